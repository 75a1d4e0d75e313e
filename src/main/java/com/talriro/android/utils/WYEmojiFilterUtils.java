package com.talriro.android.utils;

/**
 * 过滤Emoji工具
 */
public class WYEmojiFilterUtils {
}
