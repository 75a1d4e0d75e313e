package com.dortano.multicriteriasdk.utils;

import android.util.Log;

/**
 * The SDK's log: every level goes to android.util.Log under the SDK's tag or the caller's.
 */
public class LogUtils {
    public static final String TAG = "multicriteriasdk";

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logMessage(String msg) {
        Log.d(TAG, msg);
    }

    public static void logMessage(String tag, String msg) {
        Log.d(tag, msg);
    }
}
