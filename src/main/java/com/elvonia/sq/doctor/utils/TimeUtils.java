/*
 * Parses a time string with the given SimpleDateFormat pattern, in the default time zone, into
 * epoch milliseconds, returning 0 when parsing fails.
 */
package com.elvonia.sq.doctor.utils;

import com.ixverel.bhc.base.utils.ElvoNiaLog;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间字符串与毫秒的转换
 */
public class TimeUtils {

    /** 按 pattern 解析时间字符串，得到毫秒；解析不了时为 0 */
    public static long parseStringToMillis(String time, String pattern) {
        try {
            // Locale.CHINA fixes month and weekday names regardless of the device language.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            ElvoNiaLog.logException(e);
            return 0;
        }
    }
}
