package com.ixverel.bhc.resident.module;

/**
 * 居民页面推送跳转常量参数对象
 */
public class ResidentMsgPushConstants {

    /**
     * 添加家庭成员
     */
    public static final String MODULE_ADD_RESIDENT = "module.add.resident";
}
