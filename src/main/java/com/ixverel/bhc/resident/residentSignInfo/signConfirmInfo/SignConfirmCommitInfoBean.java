package com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo;

import java.util.ArrayList;

/**
 * 提交信息
 */
public class SignConfirmCommitInfoBean {
    /**
     * 成员Pid
     */
    public ArrayList<String> pidS = new ArrayList<>();
    /**
     * 是否有一户一团队
     */
    public boolean hasTeam;
    /**
     * 电子签名图片
     */
    public String signPicture;
    /**
     * 是否有电子签名图片
     */
    public boolean hasSignPicture;
    /**
     * 一户一团队ID
     */
    public int teamId;
    /**
     * 医生ID
     */
    public int doctorId;
    /**
     * 退出一户一团队ID
     */
    public String deputyPid;
    /**
     * 电子协议
     */
    public String agreement;
    /**
     *  协议的url
     */
    public String agreementUrl;
    /**
     *  医生的电子签名
     */
    public String doctorEleSignImg;
    /**
     *  用户的电子签名
     */
    public String userEleSignImg;
}
