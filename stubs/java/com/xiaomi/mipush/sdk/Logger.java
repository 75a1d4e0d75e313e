package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/** Stand-in for MiPush's log switch: keeps the logger and whether file logging is on. */
public class Logger {

    private static LoggerInterface logger;
    private static boolean fileLog;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    public static void enablePushFileLog(Context context) {
        fileLog = true;
    }

    public static void disablePushFileLog(Context context) {
        fileLog = false;
    }
}
