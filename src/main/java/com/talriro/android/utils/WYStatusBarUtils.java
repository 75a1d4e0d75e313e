package com.talriro.android.utils;

/**
 * 状态栏工具
 */
public class WYStatusBarUtils {
}
