/*
 * Holds a resident's pid and appeal date, the reply type of the appeal requests.
 */
package com.ixverel.bhc.resident.residentManager.bean;

public class AppealDateBean {
    /**
     * 用户主键id
     */
    public String pid;

    /**
     * 申诉日期
     */
    public String appealDate;
}
