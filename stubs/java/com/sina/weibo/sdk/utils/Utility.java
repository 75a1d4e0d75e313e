/*
 * Stand-in for the Weibo SDK's Utility (com.sina.weibo.sdk.utils).
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
