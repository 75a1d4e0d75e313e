package com.ixverel.bhc.resident.bean;

/**
 * Here mobileType is the phone owner (1-4), not the operation type that ModifyContactBean uses
 * under the same name.
 */
public class ModifyContactResultBean {
    //手机号
    public String mobile;
    //居民身份证号
    public String pid;
    //电话归属：1表示本人 2表示户主 3其他 4无
    public int mobileType;
    //户籍成员 0不是  1是
    public int isHouseholder;
    //户主身份证号
    public String mobileFromPid;
    // 户主名字
    public String mobileFromName;
    //和户主关系
    public int relationType;
    //和户主关系描述
    public String relationDesc;
    //居民签约医生id
    public String manageDoctorId;

}
