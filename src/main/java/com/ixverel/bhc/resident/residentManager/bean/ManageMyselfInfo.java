package com.ixverel.bhc.resident.residentManager.bean;

/**
 * 基础信息管理Bean
 */
public class ManageMyselfInfo {
    //是否完善基础1否 2是
    public int isComplete;
    //证件号
    public String identityCard;
    public int identityType;
    public String name;
    //pid
    public String pid;
    //审批状态 0 默认 1成功 2失败 -1签约
    public int documentState;
    //是否修改手机号 1否 2是
    public int isChangeMobile;
    //是否签约 1是0否
    public int isSign;

    public String deputyPid;
}
