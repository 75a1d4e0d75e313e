package com.talriro.android.utils;

/**
 * 图片地址工具类
 */
public class WYImagePathUtils {
}
