/*
 * Holds takeUpPid and takeUpName strings plus an int type.
 */
package com.ixverel.bhc.resident.bean;

public class SendCaptchaBean {
    public String takeUpPid;
    public String takeUpName;
    //验证码类型 0 字符 1 验证码
    public int type;
}
