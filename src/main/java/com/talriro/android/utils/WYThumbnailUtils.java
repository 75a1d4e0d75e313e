package com.talriro.android.utils;

/**
 * 缩略图工具
 */
public class WYThumbnailUtils {
}
