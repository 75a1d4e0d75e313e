package com.talriro.android.utils;

/**
 * 键盘工具
 */
public class WYKeyBoardUtils {
}
