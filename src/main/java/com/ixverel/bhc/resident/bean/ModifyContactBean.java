/*
 * Holds the values for a contact change: who the resident and householder are, phone numbers, a
 * verify code, relation data and several int and boolean flags. relationType is the only field
 * given an explicit start value. Its -1 lets an untouched object be told apart from relation code
 * 0.
 */
package com.ixverel.bhc.resident.bean;

public class ModifyContactBean {
    //是否户籍成员
    public int isHouseHolder;
    //户主身份证，非户主必传
    public String mobileFromPid;
    //户主名称
    public String mobileFromName;
    public String name;
    //居民身份证
    public String pid;
    //立即投诉（json值）-true/false
    public boolean isMobileComplain;
    //操作类型1更新详情2保存联系电话3更新家庭档案
    public int mobileType;
    public String mobileSelf;
    public String mobileFamily;
    //验证码
    public String verifyCode;
    //关系描述
    public String relationDesc;
    //是否点击过家庭关系
    public boolean isClickFamilyShip;
    //是否接收短信推送的关注微信公众号（值：0或者1） 0为不推送短信，1为推动短信
    public int isSms;
    //户籍关系，默认 -1
    public int relationType = -1;
    public String relationShow;
    public String areaCode;
    public String otherContacts;
    
}
