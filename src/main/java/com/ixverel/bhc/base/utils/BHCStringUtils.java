/*
 * Static helpers for null and blank checks, unicode-escape decoding, a certificate-code format
 * test and joining. Both patterns are compiled once and shared by every call.
 */
package com.ixverel.bhc.base.utils;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BHCStringUtils {
    /**
     * Matches a backslash, the letter u and exactly four hex digits, and captures the digits.
     */
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
    /**
     * A birth medical certificate number: one capital letter and nine digits.
     */
    private static final Pattern CHILD_CODE = Pattern.compile("^[A-Z]\\d{9}$");

    /**
     * Null, empty or the text "null".
     */
    public static boolean isNull(CharSequence str) {
        // contentEquals compares characters, so any CharSequence holding exactly "null" counts,
        // while "NULL" does not.
        return str == null || str.length() == 0 || "null".contentEquals(str);
    }

    public static boolean isNotNull(CharSequence str) {
        return !isNull(str);
    }

    /**
     * Null, empty or only whitespace.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            // Uses Character.isWhitespace, so the empty string is blank, and so is a string made
            // only of spaces and tabs.
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /**
     * Turns "\\uXXXX" escapes into their characters.
     */
    public static String decodeUnicode(String str) {
        if (str == null) {
            return null;
        }
        Matcher matcher = UNICODE.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // Each escape becomes one char from its 16-bit hex value; for example, the digits 0041
            // become A. quoteReplacement stops a resulting $ or backslash from being read as a
            // group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static boolean whetherToCodeForChildren(String code) {
        // Null gives false, and matches needs the whole string to fit, so a lowercase letter or a
        // tenth digit fails.
        return code != null && CHILD_CODE.matcher(code).matches();
    }

    public static String join(Iterator<?> iterator, String separator) {
        StringBuilder sb = new StringBuilder();
        // A null iterator gives "". A null item adds nothing but still gets its separator, so [a,
        // null, b] with "," gives "a,,b".
        while (iterator != null && iterator.hasNext()) {
            Object item = iterator.next();
            if (item != null) {
                sb.append(item);
            }
            if (iterator.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
