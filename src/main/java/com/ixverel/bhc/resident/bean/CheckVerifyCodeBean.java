/*
 * Holds four public strings: pid, mobile, verCode and takeUpPid.
 */
package com.ixverel.bhc.resident.bean;

public class CheckVerifyCodeBean {
    //身份证号
    public String pid;
    public String mobile;
    public String verCode;
    //本人身份证
    public String takeUpPid;

}
