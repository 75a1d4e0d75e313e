package com.ixverel.bhc.my.constant;

/**
 * 信息认证状态
 */
public class MyAuthStatus {

    //未审核
    public static final int UNAUTH = 0;
    //已审核
    public static final int AUTH_SUCCESS = 1;

    //审核中
    public static final int AUTHING = 2;

    //审核失败
    public static final int AUTH_FAIL = 3;
}
