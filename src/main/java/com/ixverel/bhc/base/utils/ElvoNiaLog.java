/*
 * Level-based logging over android.util.Log that writes only when ConfigServiceManager reports it
 * is initialised with logging enabled. Each v, i, d, w and e form that takes a Log_Type maps the
 * type to a fixed tag and calls the String-tag form. That form drops a null tag or message,
 * appends the throwable's toString after a newline, and hands the text to formatOutputLog.
 * formatOutputLog splits long text into byte-limited chunks, and levelLog writes each chunk at the
 * chosen level after passing it through BHCStringUtils.decodeUnicode. logAndUploadException also
 * sends the throwable to the crash-reporting library's CrashReport, whether or not logging is on.
 */
package com.ixverel.bhc.base.utils;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;

/**
 * 该类的调用分为以下几种情形：
 * <p>
 * 情况1：特定类
 * 最终调用结果会把日志内容以类型对应的Tag打印出来。
 * 对于需要上传的错误记录请使用
 * {@link #logAndUploadException(Throwable)} 方法。
 * </p>
 * 1、 {@link #v(Log_Type, String)} <br>
 * 2、 {@link #v(Log_Type, String, Throwable)} <br>
 * 3、 {@link #i(Log_Type, String)} <br>
 * 4、 {@link #i(Log_Type, String, Throwable)} <br>
 * 5、 {@link #d(Log_Type, String)} <br>
 * 6、 {@link #d(Log_Type, String, Throwable)} <br>
 * 7、 {@link #w(Log_Type, String)}<br>
 * 8、 {@link #w(Log_Type, String, Throwable)}<br>
 * 9、 {@link #e(Log_Type, String)}<br>
 * 10、{@link #e(Log_Type, String, Throwable)} <br>
 * <p>
 * 情况2：普通类
 * 如果日志需要指定Tag显示，
 * 请使用其他方法，
 * 包括v/i/d/w/e/logException等。
 */
public class ElvoNiaLog {

    private static int MSG_SPILT_LENGTH = 1487;


    /**
     * These are the fixed tags getTag returns for each Log_Type. LOG_TAG_EXCEPTION is used only by
     * logException.
     */
    private static final String LOG_TAG_NETWORK = "network_log";
    private static final String LOG_TAG_BITMAP = "bitmap_log";
    private static final String LOG_TAG_CACHE = "cache_log";
    private static final String LOG_TAG_WIDGET = "widget_log";
    private static final String LOG_TAG_SOCKET = "socket_log";
    private static final String LOG_TAG_VIDEO = "video_log";
    private static final String LOG_TAG_PUSH = "push_log";
    private static final String LOG_TAG_NOTIFICATION = "notification_log";
    private static final String LOG_TAG_COMMON = "common_log";
    private static final String LOG_TAG_EXCEPTION = "exception_log";
    private static final String LOG_TAG_LOCATION = "location_log";
    private static final String LOG_TAG_HEALTH_DATA_CONSTANTS = "health_data_constants_log";
    private static final String LOG_TAG_SOUND = "sound_log";

    /**
     * Both checks are needed: until the config manager has initialised, nothing is logged at any
     * level.
     */
    private static boolean isLogOpen() {
        return ConfigServiceManager.getInstance().hasInit() && ConfigServiceManager.getInstance().isLogOpen();
    }

    public static void v(String tag, String message) {
        v(tag, message, null);
    }

    /**
     * Only the throwable's toString, meaning its class name and message, is appended, not its
     * stack trace.
     */
    public static void v(String tag, String message, Throwable throwable) {
        if (!isLogOpen()) {
            return;
        }
        if (message == null || tag == null) {
            return;
        }
        tag += "";
        if (throwable != null) {
            StringBuffer messageBuffer = new StringBuffer(message);
            messageBuffer.append('\n');
            String throwableText = throwable.toString();
            messageBuffer.append(throwableText);
            message = messageBuffer.toString();
        }

        formatOutputLog(Log.VERBOSE, tag, message);
    }

    /**
     * A null message returns before the tag lookup; the String-tag form would drop it anyway.
     */
    public static void v(Log_Type sys, String message) {
        if (message == null) {
            return;
        }
        v(sys, message, null);
    }

    /**
     * A null type is logged under common_log.
     */
    public static void v(Log_Type sys, String message, Throwable throwable) {
        String tag = getTag(sys);
        v(tag, message, throwable);
    }

    public static void i(String tag, String message) {
        i(tag, message, null);
    }

    /**
     * For example, i("net", "timeout", new IOException("x")) writes "timeout\njava.io.IOException:
     * x" under tag net at INFO level.
     */
    public static void i(String tag, String message, Throwable throwable) {
        if (!isLogOpen()) {
            return;
        }
        if (message == null || tag == null) {
            return;
        }
        tag += "";
        if (throwable != null) {
            StringBuffer messageBuffer = new StringBuffer(message);
            messageBuffer.append('\n');
            String throwableText = throwable.toString();
            messageBuffer.append(throwableText);
            message = messageBuffer.toString();
        }

        formatOutputLog(Log.INFO, tag, message);

    }

    /**
     * A null message returns before the tag lookup.
     */
    public static void i(Log_Type sys, String message) {
        if (message == null) {
            return;
        }
        i(sys, message, null);
    }

    public static void i(Log_Type sys, String message, Throwable throwable) {
        String tag = getTag(sys);
        i(tag, message, throwable);
    }

    public static void d(String tag, String message) {
        d(tag, message, null);
    }

    /**
     * Same steps at DEBUG level. With logging off, the message text is never built.
     */
    public static void d(String tag, String message, Throwable throwable) {
        if (!isLogOpen()) {
            return;
        }
        if (message == null || tag == null) {
            return;
        }
        tag += "";
        if (throwable != null) {
            StringBuffer messageBuffer = new StringBuffer(message);
            messageBuffer.append('\n');
            String throwableText = throwable.toString();
            messageBuffer.append(throwableText);
            message = messageBuffer.toString();
        }

        formatOutputLog(Log.DEBUG, tag, message);
    }

    public static void d(Log_Type sys, String message) {
        if (message == null) {
            return;
        }
        d(sys, message, null);
    }

    public static void d(Log_Type sys, String message, Throwable throwable) {
        String tag = getTag(sys);
        d(tag, message, throwable);
    }

    public static void w(String tag, String message) {
        w(tag, message, null);
    }

    /**
     * Same steps at WARN level.
     */
    public static void w(String tag, String message, Throwable throwable) {
        if (!isLogOpen()) {
            return;
        }
        if (message == null || tag == null) {
            return;
        }
        tag += "";
        if (throwable != null) {
            StringBuffer messageBuffer = new StringBuffer(message);
            messageBuffer.append('\n');
            String throwableText = throwable.toString();
            messageBuffer.append(throwableText);
            message = messageBuffer.toString();
        }

        formatOutputLog(Log.WARN, tag, message);
    }

    public static void w(Log_Type sys, String message) {
        if (message == null) {
            return;
        }
        w(sys, message, null);
    }

    public static void w(Log_Type sys, String message, Throwable throwable) {
        String tag = getTag(sys);
        w(tag, message, throwable);
    }

    public static void e(String tag, String message) {
        e(tag, message, null);
    }

    /**
     * logException and both logAndUploadException forms end here, so they face the same switch and
     * null checks.
     */
    public static void e(String tag, String message, Throwable throwable) {
        if (!isLogOpen()) {
            return;
        }
        if (message == null || tag == null) {
            return;
        }
        tag += "";
        if (throwable != null) {
            StringBuffer messageBuffer = new StringBuffer(message);
            messageBuffer.append('\n');
            String throwableText = throwable.toString();
            messageBuffer.append(throwableText);
            message = messageBuffer.toString();
        }

        formatOutputLog(Log.ERROR, tag, message);
    }

    public static void e(Log_Type sys, String message) {
        if (message == null) {
            return;
        }
        e(sys, message, null);
    }

    public static void e(Log_Type sys, String message, Throwable throwable) {
        String tag = getTag(sys);
        e(tag, message, throwable);
    }

    /**
     * A null type and LOG_COMMON both give common_log. The default branch also falls back to it
     * for any constant without its own case.
     */
    private static String getTag(Log_Type sys) {
        String tag;
        if (sys == null) {
            return LOG_TAG_COMMON;
        }

        switch (sys) {
            case LOG_NETWORK:
                tag = LOG_TAG_NETWORK;
                break;

            case LOG_BITMAP:
                tag = LOG_TAG_BITMAP;
                break;

            case LOG_CACHE:
                tag = LOG_TAG_CACHE;
                break;

            case LOG_WIDGET:
                tag = LOG_TAG_WIDGET;
                break;

            case LOG_SOCKET:
                tag = LOG_TAG_SOCKET;
                break;

            case LOG_VIDEO:
                tag = LOG_TAG_VIDEO;
                break;

            case LOG_PUSH:
                tag = LOG_TAG_PUSH;
                break;

            case LOG_NOTIFICATION:
                tag = LOG_TAG_NOTIFICATION;
                break;
            case LOG_COMMON:
                tag = LOG_TAG_COMMON;
                break;
            case LOG_LOCATION:
                tag = LOG_TAG_LOCATION;
                break;
            case LOG_HEALTH_DATA_CONSTANTS:
                tag = LOG_TAG_HEALTH_DATA_CONSTANTS;
                break;
            case LOG_SOUND:
                tag = LOG_TAG_SOUND;
                break;

            default:
                tag = LOG_TAG_COMMON;
                break;
        }

        return tag;
    }

    /**
     * Splits on the platform-default byte length, not on character count, at up to 4000 bytes per
     * entry and never inside a character. Messages up to 4000 bytes keep the plain tag. Longer ones
     * are written in chunks tagged tag0, tag1, and so on. For example, 9000 bytes of ASCII gives
     * 4000, 4000 and 1000 bytes under tag0, tag1 and tag2.
     */
    private static void formatOutputLog(int type, String tag, String message) {
        try {
            // getBytes and the new String call below both use the platform default charset, so
            // each chunk is decoded with the encoding it was measured in.
            byte[] bytes = message.getBytes();
            int length = bytes.length;
            int spiltLength = 4000;

            // A message of exactly 4000 bytes is still logged whole under the plain tag.
            if (length <= spiltLength) {
                levelLog(type, tag, message);
            } else {
                int start = 0;
                for (int i = 0; start < length; i++) {
                    // end is capped at length, so the last chunk may be shorter than 4000 bytes.
                    int end = Math.min(start + spiltLength, length);
                    // A chunk never ends inside a multi-byte UTF-8 character; the split point
                    // moves back to the first byte of that character.
                    while (end < length && end > start + 1 && (bytes[end] & 0xC0) == 0x80) {
                        end--;
                    }
                    String outputStr = new String(bytes, start, end - start);
                    // end is always past start, so each pass consumes at least one byte and the
                    // loop terminates.
                    start = end;

                    // Chunk tags are numbered from 0, so a split message never appears under the
                    // plain tag.
                    String tagName = tag + i;
                    levelLog(type, tagName, outputStr);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unknown levels are dropped. Each chunk is passed through decodeUnicode on its own, after the
     * split.
     */
    private static void levelLog(int level, String tag, String outputStr) {
        if (tag == null || outputStr == null) {
            return;
        }

        switch (level) {
            case Log.VERBOSE:
                Log.v(tag, BHCStringUtils.decodeUnicode(outputStr));
                break;

            case Log.INFO:
                Log.i(tag, BHCStringUtils.decodeUnicode(outputStr));
                break;

            case Log.DEBUG:
                Log.d(tag, BHCStringUtils.decodeUnicode(outputStr));
                break;

            case Log.WARN:
                Log.w(tag, BHCStringUtils.decodeUnicode(outputStr));
                break;

            case Log.ERROR:
                Log.e(tag, BHCStringUtils.decodeUnicode(outputStr));
                break;

            default:
                break;
        }

    }

    /**
     * Writes only throwable.toString() under exception_log at ERROR level, with no stack trace.
     */
    public static void logException(Throwable throwable) {
        if (throwable == null) {
            return;
        }

        if (!isLogOpen()) {
            return;
        }

        String message = throwable.toString();
        e(LOG_TAG_EXCEPTION, message);
    }

    /**
     * The upload is attempted first and is not gated by the log switch or by a null tag or
     * message. A failed upload is logged under the tag Exception.
     */
    public static void logAndUploadException(String tag, String message, Throwable throwable) {
        try {
            CrashReport.postCatchedException(throwable);
        } catch (Throwable tr) {
            // getMessage may be null, in which case e drops this entry.
            e("Exception", tr.getMessage(), tr);
        }
        if (tag == null || message == null) {
            return;
        }

        if (!isLogOpen()) {
            return;
        }

        // Both branches reach the same three-argument e, the first passing a null throwable.
        if (throwable == null) {
            e(tag, message);
        } else {
            e(tag, message, throwable);
        }
    }


    /**
     * A null throwable returns before anything is uploaded or logged.
     */
    public static void logAndUploadException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        try {
            CrashReport.postCatchedException(throwable);
        } catch (Throwable tr) {
            e("Exception", tr.getMessage(), tr);
        }
        if (!isLogOpen()) {
            return;
        }
        // The text is getMessage, so a throwable without a message is uploaded but not logged
        // locally.
        e("logException", throwable.getMessage(), throwable);
    }

    /**
     * 日志显示类型
     *
     */
    public enum Log_Type {
        /**
         * Each constant has its own tag in getTag. LOG_COMMON shares common_log with a null type.
         */
        LOG_NETWORK,
        LOG_BITMAP,
        LOG_CACHE,
        LOG_WIDGET,
        LOG_SOCKET,
        LOG_VIDEO,
        LOG_PUSH,
        LOG_NOTIFICATION,
        LOG_LOCATION,
        LOG_HEALTH_DATA_CONSTANTS,
        LOG_SOUND,
        LOG_COMMON
    }
}
