package com.dortano.multicriteriasdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Test times for the app as "yyyy-MM-dd HH:mm:ss", and the device clock as the protocols send it:
 * six hex bytes, year less 2000, month, day, hour, minute, second.
 */
public class TimeUtils {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(int year, int month, int day, int hour, int minute, int second) {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }

    public static String formatTime(int year, int month, int day, int hour, int minute, int second) {
        return format(year, month, day, hour, minute, second);
    }

    public static String formatDateTime(int year, int month, int day, int hour, int minute, int second) {
        return format(year, month, day, hour, minute, second);
    }

    public static String buildDate(int year, int month, int day, int hour, int minute, int second) {
        return format(year, month, day, hour, minute, second);
    }

    public static String buildTime(int year, int month, int day, int hour, int minute, int second) {
        return format(year, month, day, hour, minute, second);
    }

    public static String of(int year, int month, int day, int hour, int minute, int second) {
        return format(year, month, day, hour, minute, second);
    }

    /** Bytes year less 2000, month, day, hour, minute and, when there, second. */
    public static String bytesToTime(byte[] bytes) {
        return format((bytes[0] & 0xff) + 2000, bytes[1] & 0xff, bytes[2] & 0xff, bytes[3] & 0xff,
                bytes[4] & 0xff, bytes.length > 5 ? bytes[5] & 0xff : 0);
    }

    public static String format(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(millis));
    }

    public static String now() {
        return format(System.currentTimeMillis());
    }

    public static String getNow() {
        return now();
    }

    public static String getCurrentTime() {
        return now();
    }

    /** The millis of a "yyyy-MM-dd HH:mm:ss" text; 0 when it is not one. */
    public static long parseMillis(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseDateTime(String time) {
        return parseMillis(time);
    }

    /** The device clock frame for a time: 2024-05-06 07:08:09 gives "180506070809". */
    public static String toFrameTime(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return String.format(Locale.US, "%02X%02X%02X%02X%02X%02X", c.get(Calendar.YEAR) - 2000,
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    public static String toDeviceTime(long millis) {
        return toFrameTime(millis);
    }

    public static String formatTimestamp(long millis) {
        return toFrameTime(millis);
    }

    public static String formatMillis(long millis) {
        return toFrameTime(millis);
    }

    public static String formatDeviceTime(long millis) {
        return toFrameTime(millis);
    }
}
