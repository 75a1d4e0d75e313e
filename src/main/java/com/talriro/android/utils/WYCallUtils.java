package com.talriro.android.utils;

/**
 * 拨号工具
 */
public class WYCallUtils {
}
