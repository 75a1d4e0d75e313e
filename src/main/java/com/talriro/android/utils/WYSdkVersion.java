package com.talriro.android.utils;

/**
 * sdk版本工具
 */
public class WYSdkVersion {
}
