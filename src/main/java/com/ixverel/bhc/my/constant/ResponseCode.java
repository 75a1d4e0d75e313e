/*
 * Server response codes kept as strings, both with the "C_" prefix.
 */
package com.ixverel.bhc.my.constant;

public class ResponseCode {

    //未设置支付密码
    public static final String NO_PAY_PWD = "C_1001";

    //原密码与新密码不能相同
    public static final String ORIGINAL_NEW_PWD_SAME = "C_1003";
}
