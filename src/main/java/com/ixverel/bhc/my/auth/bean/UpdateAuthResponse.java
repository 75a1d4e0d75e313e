/*
 * Status codes returned after an auth update; frozenStatus starts at 1, the others at 0.
 */
package com.ixverel.bhc.my.auth.bean;

/**
 * 修改认证信息的返回
 */
public class UpdateAuthResponse {

    public int authenticationStatus;

    public int modifyAuthenticationStatus;
    public int inspectStatus;
    public int frozenStatus = 1;

}
