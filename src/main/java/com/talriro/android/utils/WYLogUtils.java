package com.talriro.android.utils;

/**
 * 封装日志工具
 */
@SuppressWarnings("unused")
public class WYLogUtils {

    // enabled控制是否开启打印
    protected static boolean enabled = true;
}
