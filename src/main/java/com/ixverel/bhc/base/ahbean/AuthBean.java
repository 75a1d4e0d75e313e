/*
 * Holds a doctor's certification profile as public mutable fields, read and written directly with
 * no accessors. Most reviewed items come as a triple of fields side by side: the value itself, a
 * matching Pass string and a matching Tips string.
 */
package com.ixverel.bhc.base.ahbean;

public class AuthBean    {

    /**
     * Starts at 1 while every other int field starts at 0, so a new instance reads authentication
     * status 0 and inspect status 0 from the codes documented below.
     */
    public int frozenStatus=1;

    /**
     * 认证状态 0未认证 1审核已驳回  2重新认证 3审核中  4审核通过
     */
    public int authenticationStatus;

    public String certificationNumber;
    public String certificationNumberTips;
    public String certificationNumberPass;
    public String identityCard;
    public String identityCardPass;
    public String identityCardTips;
    public int status;

    /**
     * 检测状态  0待检测 1失败 2成功  3可以进行下一步
     */
    public int inspectStatus;
    public String hospitalNameTips;
    public String hospitalNamePass;
    public String hospitalName;
    public String departmentName;
    public String departmentNameTips;
    public String departmentNamePass;
    public String departmentPhone;
    public String departmentPhonePass;
    public String departmentPhoneTips;
    public int doctorLevel; //医生职称：1为主任医师,2副主任医师,3主治医师
    public String doctorLevelPass;
    public String doctorLevelTips;
    public String workStartTime;
    public String workStartTimePass;
    public String workStartTimeTips;
    public String certificationPhoto;
    public String certificationPhotoPass;
    public String certificationPhotoTips;
    public String doctorName;
    public String doctorNamePass;
    public String doctorNameTips;
    public String avatarTips;
    public String avatarPass;
    public String doctorElesignImg;
    public String doctorElesignImgPass;
    public String doctorElesignImgTips;

    public String avatar;
    public int modifyAuthenticationStatus;



}
