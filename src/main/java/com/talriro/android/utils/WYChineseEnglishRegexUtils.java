/*
 * Holds four regex patterns, each compiled once when the class loads and kept private for reuse
 * inside this class.
 */
package com.talriro.android.utils;

import java.util.regex.Pattern;

/**
 * 中英文正则匹配工具
 */
public class WYChineseEnglishRegexUtils {

    private static Pattern chineseOnlyPattern = Pattern.compile("");
    private static Pattern englishOnlyPattern = Pattern.compile("");
    private static Pattern chineseEnglishPattern = Pattern.compile("");
    private static Pattern mixedPattern = Pattern.compile("");
}
