package com.talriro.wypermitsdk.utils;

import android.util.Log;

/**
 * The SDK's log, written only while it is enabled (PermitSdk enables it in debug).
 */
public class LogUtils2 {

    private static boolean logEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void log(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, msg);
        }
    }
}
