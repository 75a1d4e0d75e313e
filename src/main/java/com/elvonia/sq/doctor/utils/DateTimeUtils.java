/*
 * Converts between epoch timestamps and display strings. Most methods build a new SimpleDateFormat
 * on each call and format a Date; some take seconds and multiply them by 1000, others take
 * milliseconds, so each caller must pass the unit that method expects. A few methods go the other
 * way and parse strings into second-based timestamps, and others build relative text such as
 * elapsed time or today/yesterday labels. The static calendar field is reused by getTransferDate
 * and convertTime.
 */
package com.elvonia.sq.doctor.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils
{
	/**
	 * Created lazily by getTransferDate and replaced on every convertTime call, so its state is
	 * whatever the last of those calls left.
	 */
	private static Calendar calendar;
	
	public static String getDateString(long milliseconds)
	{
		// kk is the 1–24 hour field, so midnight prints as 24 rather than 00.
		SimpleDateFormat format = new SimpleDateFormat("MM/dd kk:mm:ss",
				Locale.getDefault());
		return format.format(new Date(milliseconds));
	}

	/**
	 * 获得中文形式的"MM月dd日"
	 * @param milliseconds
	 * @return
	 */
	public static String getChineseM_DDateString(long milliseconds)
	{
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日",
				Locale.CHINESE);
		return format.format(new Date(milliseconds));
	}

	/**
	 * 获得中文形式的"MM月dd日 kk:mm"
	 * @param milliseconds
	 * @return
	 */
	public static String getChineseM_D_H_MDateString(long milliseconds)
	{
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日 kk:mm",
				Locale.CHINESE);
		return format.format(new Date(milliseconds));
	}
	
	
	/**
	 * 获得相差时间地 格式1天 格式1小时 格式1分钟  格式 1秒
	 * @param milliseconds
	 * @return
	 */
	public static String getOffsetTime(long milliseconds)
	{
		StringBuffer sb = new StringBuffer();
		long offset = System.currentTimeMillis()-milliseconds;
		// offset/1000 is integer division, so ceil has nothing to round and second is the floor.
		// The larger units divide by a float and round up: an offset of 90,000 ms gives second 90,
		// minute 2 (1.5 rounded up), h 1 and d 1.
		long second = (long) Math.ceil(offset/1000);	//秒
		long minute = (long) Math.ceil(offset/60/1000.0f);		//分
		long h = (long) Math.ceil(offset/60/60/1000.0f);  	//小时
		long d = (long) Math.ceil(offset/60/60/24/1000.0f);	//天
		// Each test value-1>0 means at least 2 of that unit, checked from days down. The 90,000 ms
		// example reaches the minute branch and yields 2分钟前. Offsets under 2,000 ms, and negative
		// offsets, end in 刚刚.
		if(d-1>0){
			sb.append(d+"天");
		}else if(h-1>0){
			// Because h is rounded up, it can reach 24 while d is still 1 (23.5 hours gives h 24,
			// d 1), and that case prints 1天. The minute==60 and second==60 checks below do the
			// same for the next unit up.
			if(h>=24){
				sb.append("1天");
			}else{
				sb.append(h+"小时");
			}
		}else if(minute-1>0){
			if(minute==60){
				sb.append("1小时");
			}else{
				sb.append(minute+"分钟");
			}
			
		}else if(second-1>0){
			if(second==60){
				sb.append("1分钟");
			}else{
				sb.append(second+"秒");
			}
		}else{
			sb.append("刚刚");
		}
		
		// Only the 刚刚 text skips the 前 suffix.
		if(!"刚刚".equals(sb.toString())){
			sb.append("前");
		}
		return sb.toString();
	}

	public static String createTimeString(Date dt)
	{
		int hour = dt.getHours();
		int min = dt.getMinutes();
		StringBuffer sb = new StringBuffer();
		// Zero-pads hour and minute from the Date's local fields, so 9:05 becomes "09:05".
		sb.append(hour >= 10 ? (hour + "") : ("0" + hour)).append(":")
				.append(min >= 10 ? (min + "") : ("0" + min));
		return sb.toString();
	}

	/**
	 * 将秒数格式化为中文形式的"yyyy年MM月dd日"
	 * @param millioms
	 * @return
	 */
	public static String millions2Date(long millioms)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日",
				Locale.CHINESE);
		// The input is seconds and is multiplied by 1000, as in millionsToTime, millionsFormat,
		// the millionsToDateFormat variants and getMonth.
		return format.format(new Date(millioms * 1000));
	}

	/**
	 * 获得中文形式的"yyyy年MM月dd日 HH:mm"
	 * @param milliseconds
	 * @return
	 */
	public static String getChineseY_M_D_H_MDateString(long milliseconds)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
				Locale.CHINESE);
		return format.format(new Date(milliseconds));
	}

	/**
	 * 获得中文形式的"yyyy年MM月dd日"
	 * @return
	 */
	public static String getChineseY_M_DNowDate()
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日",
				Locale.CHINESE);
		return format.format(new Date());
	}

	/**
	 * 获得当前的Western日期“yyyy-MM-dd”，使用系统缺省格式化输出
	 * @return
	 */
	public static String getWesternNowDate()
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		return format.format(new Date());
	}

	/**
	 * 将秒数格式化为"yyyy-MM-dd",使用系统缺省格式化输入
	 * @param millioms
	 * @return
	 */
	public static String millionsToTime(long millioms)
	{
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		return format.format(new Date(millioms * 1000));
	}

	/**
	 * 将秒数格式化为"MM月dd日  HH:mm"
	 * @param seconds
	 * @return
	 */
	public static String millionsFormat(long seconds)
	{
		DateFormat format = new SimpleDateFormat("MM月dd日  HH:mm",
				Locale.getDefault());
		return format.format(new Date(seconds * 1000));
	}

	/**
	 * 将秒数格式化为"yyyy-MM-dd  HH:mm:ss"
	 * @param seconds
	 * @return
	 */
	public static String millionsToDateFormat(long seconds)
	{
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss",
				Locale.getDefault());
		return format.format(new Date(seconds * 1000));
	}

	/**
	 * 将秒数格式化为"yyyy-MM-dd HH:mm"
	 */
	public static String millionsToDateFormatForCase(long seconds)
	{
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.getDefault());
		return format.format(new Date(seconds * 1000));
	}
	
	/**
	 * 将秒数格式化为指定的格式
	 */
	public static String millionsToDateFormat(long seconds , String dateType)
	{
		DateFormat format = new SimpleDateFormat(dateType,
				Locale.getDefault());
		return format.format(new Date(seconds * 1000));
	}

	/**
	 * 将milliseconds格式化为"yyyy-MM-dd",使用系统缺省格式化输入,如果秒数为0则返回""
	 * @param millioms - milliseconds
	 * @return
	 */
	public static String millionsToDate(long millioms)
	{
		// Takes milliseconds, not seconds, and returns "" for 0. CrashExceptionHandler passes
		// System.currentTimeMillis() here for its mail subject.
		if (millioms == 0)
		{
			return "";
		}
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		return format.format(new Date(millioms));
	}

	/**
	 * 离线消息所用的时间格式
	 * 将milliseconds格式化为"yyyy-MM-dd kk:mm:ss"
	 * @param milliseconds
	 * @return
	 */
	public static String getOffLineDate(long milliseconds)
	{
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd kk:mm:ss", Locale.getDefault());
		return format.format(new Date(milliseconds));
	}
	
	/**
	 * 获取格式化后的时间
	 */
	public static String getYMDKM(long milliseconds)
	{
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy年MM月dd日 kk:mm", Locale.getDefault());
		return format.format(new Date(milliseconds));
	}

	/**
	 * 获取指定日期及对应的星期,形如"yyyy-MM-dd(星期三)"
	 * @return
	 */
	public static String getTransferDate(long seconds)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		// The argument is used directly as milliseconds, both for the date text and for the
		// calendar below.
		String date = format.format(new Date(seconds));
		if (calendar == null)
			calendar = Calendar.getInstance(Locale.getDefault());
		calendar.setTimeInMillis(seconds);
		// DAY_OF_WEEK picks the suffix, so a Wednesday yields "yyyy-MM-dd(星期三)".
		switch (calendar.get(Calendar.DAY_OF_WEEK))
		{
			case Calendar.SUNDAY:
				date += "(星期日)";
			break;
			case Calendar.MONDAY:
				date += "(星期一)";
			break;
			case Calendar.TUESDAY:
				date += "(星期二)";
			break;
			case Calendar.WEDNESDAY:
				date += "(星期三)";
			break;
			case Calendar.THURSDAY:
				date += "(星期四)";
			break;
			case Calendar.FRIDAY:
				date += "(星期五)";
			break;
			case Calendar.SATURDAY:
				date += "(星期六)";
			break;
			default:
			break;
		}
		return date;
	}
	

/**
 * 将时间戳转换为今天、昨天或具体日期的显示形式
 */
	public static String tranTime(long time){
		
		// Digit count decides the unit: a 10-digit value such as 1234567890 is taken as seconds
		// and becomes 1234567890000 ms before convertTime runs.
		if((time+"").length()==10){   // 如果是10位的时间戳 表示的是秒 转换成毫秒
			time = time *1000;
		}
		
		return convertTime(time);
	}

	/**
	 * 将时间转换为今天、昨天、以及之前时间格式<br>
	 * 
	 */
	public static String convertTime(long time)
	{
		calendar = Calendar.getInstance(Locale.getDefault());
		// set(...) leaves the MILLISECOND field at the current value, so todayMill is midnight
		// plus less than one second.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		long todayMill = calendar.getTimeInMillis();	//今天日期 00:00:00
		// Steps back one day. HOUR and MINUTE are already zero from the set above, so yestdayMill
		// is the start of yesterday.
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		long yestdayMill = calendar.getTimeInMillis();
		
		// A 14-digit value is divided by 10 to get 13-digit milliseconds; any other length is used
		// as given.
		if((time+"").length()==14){ //如果是14位时间戳 则变成13位毫秒数
			time = time /10; 
		}
		
		// Comparisons are strict, so a time exactly at todayMill falls to the 昨天 branch.
		if (time > todayMill)
		{
			SimpleDateFormat format = new SimpleDateFormat("HH:mm",
					Locale.getDefault());
			return format.format(new Date(time));
		}
		else if (time > yestdayMill)
		{
			SimpleDateFormat format = new SimpleDateFormat("HH:mm",
					Locale.getDefault());
			return "昨天 " + format.format(new Date(time));
		}
		else
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
					Locale.getDefault());
			return format.format(new Date(time));
		}
	}
	
	
	
	
		/**
		 * 转换时间 为时间戳
		 * @param time  时间  例如:2015-08-04 10:24:37
		 * @param dataType 带转换时间格式 例如:"yyyy-MM-dd HH:mm:ss"
		 * @return 时间戳 如果出错则返回-1
		 */
	public static long tranTimeToMillis(String time,String dataType){
		
		SimpleDateFormat df = new SimpleDateFormat(dataType,Locale.getDefault());
		long millis= -1;
		try {
			// Only ParseException is caught, and then the method returns -1. An invalid pattern
			// throws from the constructor above, before the try.
			Date d = df.parse(time);
			  Calendar cal = Calendar.getInstance();
	            cal.setTime(d);
			// Divides by 1000, so the result is in seconds, not milliseconds.
			millis = cal.getTimeInMillis() / 1000; //得到10位的秒级时间戳
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return millis;
		
	}
	

	/**
	 * 将时间格式化为 kk:mm
	 * @return
	 */
	public static String convertMsgFloatWinTime(long milliseconds)
	{
			// kk shows midnight as 24:00, unlike the HH-based getTime_HH_MM.
			SimpleDateFormat format = new SimpleDateFormat("kk:mm", Locale.getDefault());
			return format.format(new Date(milliseconds));
	}
	
	/**
	 * 将时间格式化为  月.日    例如 01.26
	 * @param millioms
	 * @return
	 */
	public static String millionsToMonthDay(long millioms)
	{
		DateFormat format = new SimpleDateFormat("MM.dd",
				Locale.getDefault());
		return format.format(new Date(millioms));
	}
	
	/**
	 * 将时间格式化为  HH:mm   例如 17:15
	 * @param millioms
	 * @return
	 */
	public static String getTime_HH_MM(long millioms)
	{
		DateFormat format = new SimpleDateFormat("HH:mm",
				Locale.getDefault());
		return format.format(new Date(millioms));
	}
	
	
	/**
     * 取本月第一天 从1970年1月1日零点到现在时间的秒数
     * @return long seconds
     */
    public static long getMonthFirstDay(){
    	long time1=0;
    	Calendar now = Calendar.getInstance(); 
    	
		// Adding 0 months leaves the date unchanged. The fields set below make it the first
		// instant of the current month in the default time zone.
		now.add(Calendar.MONTH, 0);
		// The day of the month is set to 1 and the time of day to midnight.
		now.set(Calendar.DATE, 1);
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);
		// Returns seconds.
		time1 = now.getTimeInMillis()/1000;
		return time1;
	}
    
    
    /**
	 * 将秒数格式化为"yyyy年MM月",使用系统缺省格式化输入
	 * @param millioms
	 * @return
	 */
	public static String getMonth(long millioms)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月",
				Locale.getDefault());
		return format.format(new Date(millioms * 1000));
	}
	
	/**
	 * 传入时间戳拆分成  年 月 日 数组
	 */
	public static int[] splitDate(long timeStamp){
		// This local Calendar shadows the static field, so the shared calendar is not touched.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeStamp * 1000);
		int data [] = new int[3];
		data[0] = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to give 1–12.
		data[1] = calendar.get(Calendar.MONTH)+1;
		data[2] = calendar.get(Calendar.DATE);
		return data;
	}
	
	/**
	 * 将时间的“yyyy-MM-dd”形式转换成时间戳
	 * @param 时间如：2015-09-01
	 * @return 时间戳形式
	 */
	public static long convertYMD2millions(String yMD){
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd");
        Date date;
        long times = 0;
		try {
			date = sdf.parse(yMD);
			// Returns seconds, or 0 if parsing fails. The format uses the default locale and time
			// zone.
			times = date.getTime()/1000;//精确到秒
		} catch (ParseException e) {
			e.printStackTrace();
		}
        return times;
	}
	
	/**
	 * 取传入的日历对象格式化为  “MM/DD”形式的字符串
	 * @param calendar
	 * @return
	 */
	public static String formatMonthAndDay(Calendar calendar){
		// Locale.CHINA fixes the locale regardless of device settings. Only month and day are
		// printed.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd", Locale.CHINA);
		return sdf.format(new Date(calendar.getTimeInMillis()));
	}
	
	/**
	 * 将不同格式的时间转换成时间戳
	 * @param dateStr 待转换格式的日期例如2015-08-31
	 * @param format 转成时间的格式例如yyyy-MM-dd
	 * @return 转换后的时间戳
	 */
	public static long dateToTimeStamp(String dateStr, String format){
     Date date;
     long times = 0;
		try {
			// Creating the format inside the try and catching Exception means an invalid pattern
			// also returns 0 instead of throwing.
			SimpleDateFormat sdf = new SimpleDateFormat (format);
			date = sdf.parse(dateStr);
			times = date.getTime()/1000;//精确到秒
		} catch (Exception e) {
			e.printStackTrace();
		}
		return times;
	}
	
}
