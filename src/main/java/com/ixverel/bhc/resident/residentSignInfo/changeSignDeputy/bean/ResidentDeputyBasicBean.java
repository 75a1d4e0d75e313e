/*
 * Plain data holder for a deputy's name and mobile number, with no logic.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean;

public class ResidentDeputyBasicBean {

    /**
     // 代理人姓名
     */
    public String deputyName;
    /**
     // 代理人手机号
     */
    public String deputyMobile;
}
