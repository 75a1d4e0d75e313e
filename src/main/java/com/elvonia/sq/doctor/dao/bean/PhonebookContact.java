package com.elvonia.sq.doctor.dao.bean;

/**
 * 系统通信录的存储信息
 */
public class PhonebookContact {
    /**
     * 联系人id
     */
    public int id;
    /**
     * 联系人名称
     */
    public String name;
    /**
     * 联系人的电话
     */
    public String mobile;
}
