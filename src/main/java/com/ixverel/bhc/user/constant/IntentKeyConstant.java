/*
 * Holds one shared string key, "access_token", as a public constant.
 */
package com.ixverel.bhc.user.constant;

/**
 * @Dec IntentExtraKey 常量类
 */

public class IntentKeyConstant {
    public static final String ACCESS_TOKEN = "access_token";
}
