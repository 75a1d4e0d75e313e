/*
 * Turns epoch timestamps into display strings and parses date strings back into epoch seconds.
 * Methods that take seconds multiply by 1000 before formatting; millisecond2TimeString also takes
 * seconds despite its name. Each call builds a new SimpleDateFormat, which formats in the default
 * time zone. The static mCalendar is the only shared state: millisecond2IMFormat replaces it on
 * every call, and seconds2yyyyMMdd_Week_Chinese reuses it.
 */
package com.ixverel.bhc.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class BHCDateTimeUtils {
    //月份转中文
    public static String millisecond2MMdd_Chinese(long millisecond) {
        // The pattern is numeric, so Locale.CHINESE changes nothing visible; for example, the
        // fifth of March prints as "03月05日".
        final String DateSégate = "MM月dd日";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DateSégate, Locale.CHINESE);
        return dateFormat.format(new Date(millisecond));
    }

    //月份转中文 月份 时分
    public static String millisecond2MMdd_HHmm_Chinese(long millisecond) {
        final String DateSégate = "MM月dd日 HH:mm";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DateSégate, Locale.CHINESE);
        return dateFormat.format(new Date(millisecond));
    }

    /**
     * 时分年月日 年月日 时间格式化
     */
    public static String millisecond2yyyyMMdd_HHmm_Chinese(long millisecond) {
        final String DateSégate = "yyyy年MM月dd日 HH:mm";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DateSégate, Locale.CHINESE);
        return dateFormat.format(new Date(millisecond));
    }

    /**
     * 距离现在多久
     */
    public static String millisecond2OffsetString(long millisecond) {
        StringBuffer sb = new StringBuffer();

        //取时间差
        millisecond = System.currentTimeMillis() - millisecond;
        // millisecond / 1000L is long division and is truncated before Math.ceil, so second is the
        // floor of the elapsed seconds. The other three end with a float division and round up;
        // for 90,500 ms they give minute 2, hour 1 and day 1.
        long second = (long) Math.ceil(millisecond / 1000L);
        long minute = (long) Math.ceil((millisecond / 60L / 1000.0f));
        long hour = (long) Math.ceil((millisecond / 60L / 60L / 1000.0f));
        long day = (long) Math.ceil((millisecond / 24L / 60L / 60L / 1000.0f));

        // Each test is value - 1 > 0, so a unit is used only when its rounded-up count exceeds 1.
        // With 90,500 ms, day and hour are both 1, so minute 2 is chosen and the result is "2分钟前".
        if (day - 1 > 0) {
            sb.append(day + "天");
        } else if (hour - 1 > 0) {
            // Between 23 and 24 hours the rounded-up hour is 24 while day is still 1, so this
            // prints "1天" instead of "24小时".
            if (hour >= 24) {
                sb.append("1天");
            } else {
                sb.append(hour + "小时");
            }

        } else if (minute - 1 > 0) {
            // A rounded-up minute of exactly 60 means the hour count is still 1, so it is shown as
            // one hour.
            if (minute == 60) {
                sb.append("1小时");
            } else {
                sb.append(minute + "分钟");
            }

        } else if (second - 1 > 0) {
            if (second == 60) {
                sb.append("1分钟");
            } else {
                sb.append(second + "秒");
            }

        } else {
            sb.append("刚刚");
        }
        // Every result except "刚刚" gets the trailing "前".
        if (!"刚刚".equals(sb.toString())) {
            sb.append("前");
        }
        return sb.toString();
    }

    /**
     * Holds whatever time the last caller set; millisecond2IMFormat and
     * seconds2yyyyMMdd_Week_Chinese both overwrite it.
     */
    private static Calendar mCalendar;


    /***
     * 日期格式化
     */
    public static String millisecond2IMFormat(long millisecond) {
        //今天0点
        mCalendar = Calendar.getInstance(Locale.getDefault());
        // MILLISECOND is reset as well, so the boundary is exactly midnight.
        mCalendar.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE), 0, 0, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        // posFirst is today's midnight in the default time zone.
        long posFirst = mCalendar.getTimeInMillis();
        //昨天0点
        mCalendar.add(Calendar.DATE, -1);
        mCalendar.set(Calendar.HOUR, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        // After stepping back one calendar day, hour and minute are still 0 from the earlier set,
        // so posSecond is yesterday's midnight.
        long posSecond = mCalendar.getTimeInMillis();
        // The comparisons are strict: a timestamp exactly at today's midnight goes to the "昨天"
        // branch, and one exactly at yesterday's midnight gets the full date. A future timestamp
        // also lands here and shows only HH:mm.
        if (millisecond > posFirst) {
            //"今天HH:mm"
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millisecond));
        } else if (millisecond > posSecond) {
            //"昨天HH:mm"
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millisecond));
        }

        // Anything at or before yesterday's midnight gets the full date and time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millisecond));
    }

    /**
     * 日期格式化
     *
     * @param millisecond 毫秒单位
     * @return String
     */
    public static String millisecond2MMdd_HHmmss(long millisecond) {
        return new SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault()).format(new Date(millisecond));
    }

    public static String millisecond2yyyyMM(long millisecond) {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(millisecond));
    }

    public static String millisecond2yyyyMMdd_HHmm(long millisecond) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(millisecond));
    }

    /**
     * 日期格式化
     *
     * @param millisecond 毫秒单位
     * @return String
     */
    public static String millisecond2yyyyMMdd(long millisecond) {
        // Zero is treated as unset and gives "" instead of the epoch date.
        if (millisecond == 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millisecond));
    }

    public static String millisecond2yyyyMMdd_HHmmss(long millisecond) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millisecond));
    }

    /**
     * @param millisecond 毫秒单位
     * @return String
     */
    public static String millisecond2MMPointdd(long millisecond) {
        return new SimpleDateFormat("MM.dd", Locale.getDefault()).format(new Date(millisecond));
    }

    public static String millisecond2HHmm(long millisecond) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millisecond));
    }

    /***
     * 日期格式化
     */
    public static String millisecond2IMFormat_Compatible(long millisecond) {
        // A 14-digit value is taken as a millisecond value with one extra digit and divided by 10;
        // for example, 12345678901234 becomes 1234567890123. Every other length passes through
        // unchanged.
        if (String.valueOf(millisecond).length() == 14) {
            millisecond = millisecond / 10;
        }
        return millisecond2IMFormat(millisecond);
    }

    public static String second2yyyyMMdd_Chinese(String second) {
        if (TextUtils.isEmpty(second)) {
            return "";
        }
        // Scales the parsed seconds to milliseconds and prints yyyy-MM-dd, unlike the long
        // overload below, which uses Chinese separators. A parsed 0 yields "" through
        // millisecond2yyyyMMdd.
        return millisecond2yyyyMMdd(BHCNumberConvertUtils.String2Long(second) * 1000);
    }

    public static String second2yyyyMMdd_Chinese(long second) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
        return sdf.format(new Date(second * 1000));
    }

    public static String seconds2yyyyMMdd_Week_Chinese(long second) {
        long millisecond = second * 1000;
        String result = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millisecond));
        // If millisecond2IMFormat created mCalendar earlier, that instance is reused and its time
        // is replaced here.
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance(Locale.getDefault());
        }
        mCalendar.setTimeInMillis(millisecond);
        int week = mCalendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK is always one of the seven constants, so every result gets a weekday suffix.
        switch (week) {
            case Calendar.SUNDAY:
                result += "(星期日)";
                break;
            case Calendar.MONDAY:
                result += "(星期一)";
                break;
            case Calendar.TUESDAY:
                result += "(星期二)";
                break;
            case Calendar.WEDNESDAY:
                result += "(星期三)";
                break;
            case Calendar.THURSDAY:
                result += "(星期四)";
                break;
            case Calendar.FRIDAY:
                result += "(星期五)";
                break;
            case Calendar.SATURDAY:
                result += "(星期六)";
                break;
        }
        return result;
    }

    public static String second2yyyyMM_Chinese(long second) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
        return sdf.format(new Date(second * 1000));
    }

    public static String seconds2MMdd__HHmm_Chinese(long second) {
        // The pattern puts two spaces between the date and the time.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日  HH:mm", Locale.getDefault());
        return sdf.format(new Date(second * 1000));
    }

    public static String currentTime2yyyyMMdd_Chinese() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
        return sdf.format(new Date());
    }

    public static String second2yyyyMMdd(long second) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date(second * 1000));
    }

    public static String seconds2yyyyMMdd__HHmmss(long second) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(second * 1000));
    }

    public static String seconds2yyyyMMdd_HHmm(long second) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(new Date(second * 1000));
    }

    public static String seconds2yyyyMMdd__HHmmss(long second, String patternString) {
        SimpleDateFormat sdf = new SimpleDateFormat(patternString, Locale.getDefault());
        return sdf.format(new Date(second * 1000));
    }

    /**
     * 将时间戳转为{年，月，日}
     */
    public static int[] second2YearMonthDay_Array(long second) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(second * 1000);
        int[] result = new int[3];
        result[0] = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        result[1] = c.get(Calendar.MONTH) + 1;
        result[2] = c.get(Calendar.DATE);
        return result;
    }

    public static long getCurrentTime_Second_Of_FirstDay_Of_Month() {
        Calendar c = Calendar.getInstance();
        // Adding 0 months leaves the date unchanged. Only the day moves to 1 and the current time
        // of day is kept, so the result is not midnight.
        c.add(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        return c.getTimeInMillis() / 1000;
    }

    /**
     * 日期格式化
     *
     * @return String
     */
    public static String currentTime2yyyyMMdd() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    //日期转化为相应的纪元量
    public static long yyyyMMdd2Second(String yyyyMMdd) {
        // Parse failures yield 0 rather than the current time.
        return yyyyMMdd2Second(yyyyMMdd, false);
    }

    //日期转化为相应的纪元量
    public static long yyyyMMdd2Second(String yyyyMMdd, boolean isCreateCurrentIfError) {
        // No locale is given, so the default applies. The lenient default lets out-of-range fields
        // roll over (a month of 13 moves into the next year), and text after the date is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A null argument makes parse throw a NullPointerException, which the generic handler
            // below catches with the same fallback.
            Date date = sdf.parse(yyyyMMdd);
            return date.getTime() / 1000;
        } catch (ParseException e) {
            ElvoNiaLog.logException(e);
            if (isCreateCurrentIfError) {
                //当解析失败时，返回当前时间
                return System.currentTimeMillis() / 1000;
            } else {
                return 0;
            }

        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            if (isCreateCurrentIfError) {
                //当解析失败时，返回当前时间
                return System.currentTimeMillis() / 1000;
            } else {
                return 0;
            }

        }
    }

    //Calendar转换MM/dd
    public static String calendar2MMdd(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd", Locale.CHINA);
        // Only the instant is taken from the calendar; its own time zone is ignored and the
        // default zone is used.
        return sdf.format(new Date(calendar.getTimeInMillis()));
    }


    //按给定格式解析日期字符串, 输出秒级时间戳, 失败返回0
    public static long date2SecondByFormat(String dateString, String pattern) {
        long curInMillis = 0;
        try {
            // An invalid pattern makes the constructor throw, which the catch also absorbs, so the
            // result stays 0.
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            Date date = df.parse(dateString);
            curInMillis = date.getTime();
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
        // Integer division drops the millisecond part.
        return curInMillis / 1000;
    }

    /**
     * 按给定格式格式化日期
     */
    public static String dateToTimeString(Date time, String patternString) {
        SimpleDateFormat sdf = new SimpleDateFormat(patternString);
        // A null time throws from format; nothing here catches it.
        return sdf.format(time);
    }

    public static String millisecond2TimeString(long second, String patternString) {
        SimpleDateFormat sdf = new SimpleDateFormat(patternString, Locale.getDefault());
        // The argument is treated as seconds and scaled by 1000.
        return sdf.format(new Date(second * 1000));
    }
}
