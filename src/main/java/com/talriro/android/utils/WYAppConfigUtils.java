package com.talriro.android.utils;

/**
 * 应用配置工具
 */
public class WYAppConfigUtils {
}
