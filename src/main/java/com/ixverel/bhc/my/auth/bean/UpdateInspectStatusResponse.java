/*
 * Three status codes as plain public ints, each 0 until assigned.
 */
package com.ixverel.bhc.my.auth.bean;

/**
 * 更新个人信息审核状态的返回
 **/
public class UpdateInspectStatusResponse {
    public int authenticationStatus;

    public int inspectStatus;

    public int modifyAuthenticationStatus;
}
