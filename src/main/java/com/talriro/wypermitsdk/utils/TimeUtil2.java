package com.talriro.wypermitsdk.utils;

/**
 * The timestamp that a request sends and signs: milliseconds since the epoch, as text.
 */
public class TimeUtil2 {

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
