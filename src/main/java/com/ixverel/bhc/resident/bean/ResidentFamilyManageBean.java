package com.ixverel.bhc.resident.bean;

import java.util.ArrayList;

public class ResidentFamilyManageBean {
    /**
     * have : 1
     * addHave : 1
     * isChangeMobile:1
     * isSms : 1
     * list : [{"identityType":1,"identityName":"身份证","relationType":"0","relationShow":"本人","isManage":1,"isEdit":1}]
     */
    //是否点击了不再提示关注微信公众号
    public int isSms;
    //是否允许点击编辑
    public int isChangeMobile;
    // 1:有信息 2：无信息，1：有可添加人员 0:不可添加
    public int have;
    /**
     * addHave uses 1 for can add and 0 for cannot. The comment above also mixes in have's 1/2
     * meaning.
     */
    public int addHave;
    public int isLandlineSign;
    public int isVerifyPhone;
    public ArrayList<ResidentFamilyManageItemBean> list;
}
