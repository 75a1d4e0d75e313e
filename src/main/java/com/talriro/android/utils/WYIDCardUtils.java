/*
 * Keeps shared ID card lookup data in static fields: two regex patterns, a weight-factor array, a
 * check-code array and an area-code map. All of them are set up once when the class loads, and the
 * static block fills the map before any caller can read it.
 */
package com.talriro.android.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class WYIDCardUtils {

    private static Pattern idCardPattern = Pattern.compile("");
    private static Pattern idCardFormatPattern = Pattern.compile("");

    /**
     * These arrays are public and mutable, so a change by any caller is seen by every other
     * caller.
     */
    public static int[] weightFactors = {};
    public static char[] checkCodes = {};
    /**
     * The initial capacity of 35 matches the number of put calls in the static block below.
     */
    public static Map<String, String> areaCodeMap = new HashMap<>(35);

    static {

        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
        areaCodeMap.put("", "");
    }
}
