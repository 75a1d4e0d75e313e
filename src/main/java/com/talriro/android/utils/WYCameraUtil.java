package com.talriro.android.utils;

/**
 * 调用相机工具
 */
public class WYCameraUtil {
}
