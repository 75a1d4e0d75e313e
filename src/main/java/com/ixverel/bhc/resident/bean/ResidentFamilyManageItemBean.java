package com.ixverel.bhc.resident.bean;

/**
 * relationType is a String here but an int in the contact beans, so convert when passing it
 * between them. isHouseholder means removable here, per its own comment.
 */
public class ResidentFamilyManageItemBean {
    /**
     * identityType : 1
     * identityName : 身份证
     * relationType : 0
     * relationShow : 本人
     * isManage : 1
     * isEdit : 1
     */
    //电话归属：1表示本人 2表示户主 3其他 4无
    public int mobileType;

    public String name;
    public String areaCode;
    //身份证号
    public String identityCard;
    //证件类型：  1：居民身份证，2：居民户口簿 6:社会保障卡 5：出生医学证明  3：港澳居住证 4：台湾居民浇注 7：其它'（目前只支持1）
    public int identityType;
    public String identityName;
    //居民编号
    public String pid;
    //与户主关系枚举
    public String relationType;
    //关系文案
    public String relationShow;
    //是否归属我服务 1：是 0：否
    public int isManage;
    //管理医生姓名
    public String manageDoctorName;
    //是否允许编辑 1 是，0 否
    public int isEdit;
    //是否出于删除置灰状态 1：是，0：否
    public int isRemove;
    //是否选择(签约选择)
    public boolean hasCheckSign;
    //是否可签约 0 否，1 是
    public int isCheckSign;
    //是否选择(移除选择)
    public boolean hasCheckRemove;
    //1:可以移除 0:不可移除
    public int isHouseholder;
    public String hospitalName;
    //副id
    public String deputyPid;
    //是否签约
    public int isSign;
    //档案状态,0:未签,1:已签,2:已解约
    public int documentState;
    //是否完善身份证信息
    public int isPerfectCard;
    //是否完善全部信息
    public int isComplete;
    public String mobile;
    public String mobileFromName;
    public String otherContacts;
}
