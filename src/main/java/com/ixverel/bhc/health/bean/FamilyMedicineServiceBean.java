/*
 * Plain record of a title, content text, avatar and int type.
 */
package com.ixverel.bhc.health.bean;

/**
 * Used for:家庭医生团队服务
 */
public class FamilyMedicineServiceBean {

    public String title;
    public String content;
    public String avatar;
    public int type;

}
