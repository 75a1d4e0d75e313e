/*
 * Parses trimmed text with the JDK parsers and turns every exception, including the one from a
 * null argument, into zero. Overflow counts too: "3000000000" gives 0 from String2Int.
 */
package com.ixverel.bhc.base.utils;

/**
 * Number parsing that gives 0 for null or text that is not a number.
 */
public class BHCNumberConvertUtils {

    public static int String2Int(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long String2Long(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static double String2Double(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0D;
        }
    }

    public static boolean isInteger(String str) {
        // Does not trim and has no length limit, so " 12" is false though String2Int gives 12, and
        // "99999999999" is true though String2Int gives 0.
        return str != null && str.matches("^[-+]?\\d+$");
    }
}
