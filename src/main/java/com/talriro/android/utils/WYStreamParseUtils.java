package com.talriro.android.utils;

/**
 * 解析流工具
 */
public class WYStreamParseUtils {
}
