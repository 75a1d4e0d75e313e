package com.tencent.mars.xlog;

/**
 * Stand-in for Tencent Mars xlog's Log (its native logging library does not load here): the
 * level the IM SDK calls, handed on to android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
