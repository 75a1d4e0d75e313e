package com.ixverel.bhc.resident.constant;

/**
 * @describe: 居民详情页面静态变量
 */
public class TerminationDetailConstant {
    //未移除管理医生
    public static final int NOT_REMOVE_MANAGER = 0;
    //移除管理医生
    public static final int REMOVE_MANAGER = 1;
}
