/*
 * Holds two private password regex patterns, each compiled once when the class loads.
 */
package com.talriro.android.utils;

import java.util.regex.Pattern;

/**
 * 密码验证工具
 */
public class WYPasswordUtils {

    private static Pattern passwordPattern = Pattern.compile("");
    private static Pattern passwordStrengthPattern = Pattern.compile("");

}
