package com.ixverel.bhc.my.constant;

/**
 * 审核状态
 */
public class MyAuthPassStatus {

    //未审核
    public static final String UNCHECK = "0";
    //成功
    public static final String PASS_SUCCESS = "1";

    //失败
    public static final String PASS_FAIL = "2";
}
