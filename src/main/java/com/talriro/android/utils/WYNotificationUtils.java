package com.talriro.android.utils;

/**
 * 全局消息管理工具
 */
public class WYNotificationUtils {
}
