/*
 * String flags for whether a payment password is unset or set.
 */
package com.ixverel.bhc.my.constant;

public class WalletPwdConstant {

    //未设置支付密码
    public static final String PWD_UNSET = "0";

    //已设置支付密码
    public static final String PWD_SETED = "1";
}
