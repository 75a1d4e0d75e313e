/*
 * String identifiers for the three pay-password management steps: the original password, the new
 * one and the new one again.
 */
package com.ixverel.bhc.my.constant;

/**
 * 支付密码管理步骤
 */
public class ManagePayPwdStepConstant {
    public static final String MANAGE_PAY_PWD_ORIGINAL = "manage_pay_pwd_original";
    public static final String MANAGE_PAY_PWD_NEW = "manage_pay_pwd_new";
    public static final String MANAGE_PAY_PWD_NEW_AGAIN = "manage_pay_pwd_new_again";
}
