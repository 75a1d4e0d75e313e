/*
 * Holds the thresholds for blood sugar by period, heart rate, blood pressure and CRUORIN, plus
 * static helpers that turn readings into warning strings, map time_during labels to 1-based codes,
 * build chart x-axis date labels and hide the soft keyboard. checkMeasureValueIsStandard
 * dispatches on HEALTHDATA_TYPE to one of the four *WarnConvert methods and treats a null warning
 * as within standard. Warning text comes from Android string resources through the Context passed
 * in, so every warning call needs a live Context. No state is kept; every member apart from the
 * empty constructor is static.
 */
package com.elvonia.sq.doctor.contants;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.DateTimeUtils;

import java.util.Calendar;

public class HealthDataConstants {

	/**
	 * Log tag used when the blood pressure and blood sugar warning methods log their inputs at
	 * info level.
	 */
	public static final String TAG = "HealthDataConstants";

	/**
	 * 血糖组
	 */
	public static final int BLOODSUGAR = 1;

	public static final int BLOODPRESURE = 2;

	public static final int HEART = 3;

	public static final int CRUORIN = 4;

	/**
	 * These int group codes (1 to 5) are not read in this class; checkMeasureValueIsStandard
	 * switches on the HEALTHDATA_TYPE enum instead, and STEP has no thresholds or warning method
	 * here.
	 */
	public static final int STEP = 5;

	/**
	 * 血糖标准
	 */
	public static final float SUGAR_AFTERMONING_NORMAL = 7.8f;

	/**
	 * Of the four thresholds per period, bloodSugarWarnConvert reads only LOWER, as an exclusive
	 * lower bound, and SERIOUS, as an inclusive upper bound; NORMAL and HIGHER are not read in
	 * this class.
	 */
	public static final float SUGAR_AFTERMONING_HIGHER = 10f;

	public static final float SUGAR_AFTERMONING_LOWER = 3.9f;

	public static final float SUGAR_AFTERMONING_SERIOUS = 16.7f;

	public static final float SUGAR_BEFOREMONING_NORMAL = 4.4f;

	public static final float SUGAR_BEFOREMONING_HIGHER = 7f;

	public static final float SUGAR_BEFOREMONING_LOWER = 3.9f;

	public static final float SUGAR_BEFOREMONING_SERIOUS = 11.2f;

	public static final float SUGAR_AFTERLAUNCH_NORMAL = 7.8f;

	public static final float SUGAR_AFTERLAUNCH_HIGHER = 10f;

	public static final float SUGAR_AFTERLAUNCH_LOWER = 3.9f;

	public static final float SUGAR_AFTERLAUNCH_SERIOUS = 16.7f;

	public static final float SUGAR_BEFORELAUNCH_NORMAL = 4.4f;

	public static final float SUGAR_BEFORELAUNCH_HIGHER = 7.8f;

	public static final float SUGAR_BEFORELAUNCH_LOWER = 3.9f;

	public static final float SUGAR_BEFORELAUNCH_SERIOUS = 11.2f;

	public static final float SUGAR_AFTERSINNER_NORMAL = 7.8f;

	public static final float SUGAR_AFTERSINNER_HIGHER = 10f;

	public static final float SUGAR_AFTERSINNER_LOWER = 3.9f;

	public static final float SUGAR_AFTERSINNER_SERIOUS = 16.7f;

	public static final float SUGAR_BEFORESINNER_NORMAL = 4.4f;

	public static final float SUGAR_BEFORESINNER_HIGHER = 7.8f;

	public static final float SUGAR_BEFORESINNER_LOWER = 3.9f;

	public static final float SUGAR_BEFORESINNER_SERIOUS = 11.2f;

	/**
	 * 临睡时间为：睡前加餐时间、睡前时间、睡前加餐
	 */
	public static final float SUGAR_BEFORESLEEP_NORMAL = 4.4f;

	public static final float SUGAR_BEFORESLEEP_HIGHER = 7.9f;

	public static final float SUGAR_BEFORESLEEP_LOWER = 3.9f;

	public static final float SUGAR_BEFORESLEEP_SERIOUS = 11.2f;

	/**
	 * 心率
	 */
	public static final int HEART_NORMAL = 60;
	public static final int HEART_LOWER = 30;
	public static final int HEART_HIGHER = 100;
	/**
	 * heartWarnConvert checks only HEART_SERIOUS; the NORMAL, LOWER and HIGHER values are not read
	 * here.
	 */
	public static final int HEART_SERIOUS = 160;

	/**
	 * 初压标准
	 */
	public static final int PRESURE_HIGH_NORMAL = 100;
	public static final int PRESURE_HIGH_LOWER = 30;
	public static final int PRESURE_HIGH_HIGHER = 140;
	/**
	 * In bloodPresureWarnConvert, a first reading at or above PRESURE_HIGH_SERIOUS always yields a
	 * warning, while NORMAL and HIGHER bound the first-reading bands checked when the second
	 * reading is serious.
	 */
	public static final int PRESURE_HIGH_SERIOUS = 180;

	/**
	 * 尾压标准
	 */
	public static final int PRESURE_DOWN_NORMAL = 60;
	public static final int PRESURE_DOWN_LOWER = 30;
	public static final int PRESURE_DOWN_HIGHER = 90;
	/**
	 * The second reading is split into bands: below 60, [60,90), [90,110) and at or above 110.
	 */
	public static final int PRESURE_DOWN_SERIOUS = 110;

	/**
	 * 尿酸标准
	 */
	public static final float CRUORIN_NORMAL = 7.0f;
	public static final float CRUORIN_SERIOUS = 15.0f;
	/**
	 * cruorinWarnConvert reads only CRUORIN_HIGHER; SERIOUS, NORMAL and LOWER are not used in this
	 * class.
	 */
	public static final float CRUORIN_HIGHER = 9.0f;
	public static final float CRUORIN_LOWER = 4.0f;

	public HealthDataConstants() {

	}

	/**
	 * 将状态码转化为 偏高。。。
	 * 
	 * @param status
	 */
	public static String convertStatus(int status) {
		// Codes 1 to 4 map to the Chinese literals for low, normal, high and serious, not to
		// string resources; any other code, including 0, returns null.
		switch (status) {
		case 1:
			return "偏低";
		case 2:
			return "正常";
		case 3:
			return "偏高";
		case 4:
			return "严重";
		}
		return null;
	}

	/**
	 * Linear search of the time_during string array that returns the 1-based position of the first
	 * exact, case-sensitive match, so the third entry yields 3; an unknown or null label returns
	 * -1, since equals is called on the array entry.
	 */
	public static int convertType(Context context, String type) {
		String[] _strType = context.getResources().getStringArray(R.array.time_during);
		int length = _strType.length;
		for (int i = 0; i < length; i++) {
			if (_strType[i].equals(type)) {
				return i + 1;
			}
		}
		return -1;
	}

	public static String convertType(Context context, int type) {
		String[] _strType = context.getResources().getStringArray(R.array.time_during);
		// Inverse of the String overload, so code 1 returns the first entry; codes below 1 or past
		// the array length, including the -1 the other overload returns for an unknown label,
		// throw ArrayIndexOutOfBoundsException.
		return _strType[type - 1];
	}

	/**
	 * 获取血尿酸警告
	 * 
	 * @param context
	 * @param vlaue
	 * @return
	 */
	public static String cruorinWarnConvert(Context context, float vlaue) {
		// The comparison is strict, so 9.0 itself returns null and 9.1 returns the cruorin_warning
		// text; low values never warn here.
		if (vlaue > CRUORIN_HIGHER) {
			return context.getString(R.string.cruorin_warning);
		}
		return null;
	}

	public static String heartWarnConvert(Context context, int value) {
		// Strictly above 160: a rate of 160 returns null, 161 returns heart_warning, and low rates
		// never produce a warning here.
		if (value > HEART_SERIOUS) {
			return context.getString(R.string.heart_warning);
		}
		return null;
	}

	/**
	 * 获取血压警告
	 * 
	 * @param context
	 * @param first
	 * @param second
	 * @return
	 */
	public static String bloodPresureWarnConvert(Context context, int first, int second) {
		Log.i(TAG, first + " , " + second);
		// When first is at least 180, the four branches on second cover every int, so the method
		// always returns from this block; for example 185/95 falls in [90,110) and yields
		// blood_presure_serious_higher.
		if (first >= HealthDataConstants.PRESURE_HIGH_SERIOUS) {
			if (second >= HealthDataConstants.PRESURE_DOWN_NORMAL && second < HealthDataConstants.PRESURE_DOWN_HIGHER) {
				return context.getString(R.string.blood_presure_serious_normal);
			} else if (second >= HealthDataConstants.PRESURE_DOWN_HIGHER
					&& second < HealthDataConstants.PRESURE_DOWN_SERIOUS) {
				return context.getString(R.string.blood_presure_serious_higher);
			} else if (second < HealthDataConstants.PRESURE_DOWN_NORMAL) {
				return context.getString(R.string.blood_presure_serious_low);
			} else if (second >= HealthDataConstants.PRESURE_DOWN_SERIOUS) {
				return context.getString(R.string.blood_presure_serious_serious);
			}
		}

		// Reached only with first below 180. A second value of at least 110 warns only if first
		// lies in [100,140) or [140,180); for example 150/115 gives blood_presure_higher_serious,
		// while 90/120 falls through to null.
		if (second >= HealthDataConstants.PRESURE_DOWN_SERIOUS) {
			if (first >= HealthDataConstants.PRESURE_HIGH_NORMAL && first < HealthDataConstants.PRESURE_HIGH_HIGHER) {
				return context.getString(R.string.blood_presure_normal_serious);
			} else if (first >= HealthDataConstants.PRESURE_HIGH_HIGHER
					&& first < HealthDataConstants.PRESURE_HIGH_SERIOUS) {
				return context.getString(R.string.blood_presure_higher_serious);
			}
		}

		// Any pair with first below 180 and second below 110, such as 150/100, counts as no
		// warning.
		return null;
	}

	/**
	 * 判断测量值是否在标准内
	 * 
	 * @param context
	 * @param healthdata_type
	 *            测量数据类型
	 * @params args 数组，参数个数
	 * @return
	 */
	public static boolean checkMeasureValueIsStandard(Context context, HEALTHDATA_TYPE healthdata_type, float... args) {
		String result = null;
		boolean boolVal = true;
		// The meaning of args depends on the type: blood sugar takes period then value, blood
		// pressure first then second, and heart and CRUORIN one value. Too few args throw
		// ArrayIndexOutOfBoundsException, a null type throws NullPointerException, and the int
		// casts truncate, so a heart rate of 160.9 is checked as 160.
		switch (healthdata_type) {
		case BLOOD_SUGAR:
			result = HealthDataConstants.bloodSugarWarnConvert(context, (int) args[0], args[1]);
			break;
		case BLOOD_PRESURE:
			result = HealthDataConstants.bloodPresureWarnConvert(context, (int) args[0], (int) args[1]);
			break;
		case HEART:
			result = HealthDataConstants.heartWarnConvert(context, (int) args[0]);
			break;
		case CRUORIN:
			result = HealthDataConstants.cruorinWarnConvert(context, args[0]);
			break;
		// Types with no case leave result null and are therefore reported as standard.
		default:
			break;
		}

		// The result is true exactly when no warning text was produced; the initial value of
		// boolVal is always overwritten here.
		if (result == null) {
			boolVal = true;
		} else {
			boolVal = false;
		}

		return boolVal;
	}

	/**
	 * 获取血糖警告信息
	 * 
	 * @param context
	 * @param period
	 * @param vlaue
	 * @return
	 */
	public static String bloodSugarWarnConvert(Context context, int period, float vlaue) {
		Log.i(TAG, period + " , " + vlaue);
		String result = null;
		// Periods 1 to 7 select the BEFOREMONING, AFTERMONING, BEFORELAUNCH, AFTERLAUNCH,
		// BEFORESINNER, AFTERSINNER and BEFORESLEEP sets in that order. For example, period 1 with
		// 12.0 is at least 11.2 and gives blood_sugar_serious_high, while period 2 with 12.0 is
		// below 16.7 and returns null.
		switch (period) {
		case 1:
			if (vlaue < SUGAR_BEFOREMONING_LOWER) {
				result = context.getString(R.string.blood_sugar_serious_low);
			} else if (vlaue >= SUGAR_BEFOREMONING_SERIOUS) {
				result = context.getString(R.string.blood_sugar_serious_high);
			}
			break;
		case 2:
			if (vlaue < SUGAR_AFTERMONING_LOWER) {
				result = context.getString(R.string.blood_sugar_serious_low);
			} else if (vlaue >= SUGAR_AFTERMONING_SERIOUS) {
				result = context.getString(R.string.blood_sugar_serious_high);
			}
			break;
		case 3:
			if (vlaue < SUGAR_BEFORELAUNCH_LOWER) {
				result = context.getString(R.string.blood_sugar_serious_low);
			} else if (vlaue >= SUGAR_BEFORELAUNCH_SERIOUS) {
				result = context.getString(R.string.blood_sugar_serious_high);
			}
			break;
		case 4:
			if (vlaue < SUGAR_AFTERLAUNCH_LOWER) {
				result = context.getString(R.string.blood_sugar_serious_low);
			} else if (vlaue >= SUGAR_AFTERLAUNCH_SERIOUS) {
				result = context.getString(R.string.blood_sugar_serious_high);
			}
			break;
		case 5:
			if (vlaue < SUGAR_BEFORESINNER_LOWER) {
				result = context.getString(R.string.blood_sugar_serious_low);
			} else if (vlaue >= SUGAR_BEFORESINNER_SERIOUS) {
				result = context.getString(R.string.blood_sugar_serious_high);
			}
			break;
		case 6:
			if (vlaue < SUGAR_AFTERSINNER_LOWER) {
				result = context.getString(R.string.blood_sugar_serious_low);
			} else if (vlaue >= SUGAR_AFTERSINNER_SERIOUS) {
				result = context.getString(R.string.blood_sugar_serious_high);
			}
			break;
		case 7:
			if (vlaue < SUGAR_BEFORESLEEP_LOWER) {
				result = context.getString(R.string.blood_sugar_serious_low);
			} else if (vlaue >= SUGAR_BEFORESLEEP_SERIOUS) {
				result = context.getString(R.string.blood_sugar_serious_high);
			}
			break;
		// Periods outside 1 to 7 produce no warning, including the 0 that convertTimeToPeriodType
		// returns for early hours.
		default:

			break;
		}
		return result;
	}

	/**
	 * 根据时间获得对应的数组坐标轴
	 * 
	 * @param targetStamp
	 * @param sourceStamp
	 * @return
	 */
	public static int countDay(long targetStamp, long sourceStamp) {
		// The cast applies to the difference before the integer divisions, so the difference is
		// truncated to int, divided by 86400 and then increased by one to count both ends; a
		// difference of 172800 gives 3. A difference beyond the int range wraps in the cast.
		return (int) (sourceStamp - targetStamp) / 24 / 60 / 60 + 1;
	}

	/**
	 * 获得坐标x轴数组
	 * 
	 * @return
	 */
	public static String[] getXValues(long beginTimeStamp, long endTimeStamp) {
		// A reversed range returns null, and equal stamps give a single label.
		if (endTimeStamp < beginTimeStamp) {
			return null;
		}
		int maxDays = countDay(beginTimeStamp, endTimeStamp);
		Calendar cal = Calendar.getInstance();
		// The formatted begin time is split on '-' and parts 0 to 2 are parsed as year, month and
		// day, so it must start with a numeric year-month-day form; otherwise parseInt or the
		// array index throws here.
		String[] resultDate = DateTimeUtils.millionsToTime(beginTimeStamp).split("-");
		cal.set(Calendar.YEAR, Integer.parseInt(resultDate[0]));
		cal.set(Calendar.MONTH, Integer.parseInt(resultDate[1]) - 1);
		cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(resultDate[2]));
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);

		String[] result = null;
		// Slot i gets the month and day parts of begin plus i*86400, so a span with maxDays 3
		// yields labels for begin, begin+86400 and begin+172800.
		if (maxDays <= 7) {
			result = new String[countDay(beginTimeStamp, endTimeStamp)];
			result[0] = resultDate[1] + "/" + resultDate[2];
			for (int i = 1; i < maxDays; i++) {
				// i * 24 * 60 * 60 is computed in int before it is added to the long. countDay
				// returns at most 24856, so i stays at or below 24855 and the product, at most
				// 2147472000, fits in int.
				String[] date = DateTimeUtils.millionsToTime(i * 24 * 60 * 60 + beginTimeStamp).split("-");
				result[i] = date[1] + "/" + date[2];
			}
		} else {
			result = new String[maxDays];
			int step = maxDays / 4 + 1;
			result[0] = resultDate[1] + "/" + resultDate[2];
			for (int i = 1; i < maxDays; i++) {
				String[] date = DateTimeUtils.millionsToTime(i * 24 * 60 * 60 + beginTimeStamp).split("-");
				if (i % step == 0) {
					result[i] = date[1] + "/" + date[2];
				} else {
					result[i] = date[1] + "/" + date[2];
				}
			}
		}

		return result;
	}

	/**
	 * 将当前时分转换为时间段。
	 * 
	 * @param time
	 * @return
	 */
	public static int convertTimeToPeriodType(String time) {
		int result = 0;
		String[] hhMm = time.split(":");
		int hh = Integer.parseInt(hhMm[0]);
		// 分钟部分仅做格式校验
		Integer.parseInt(hhMm[1]);
		// Only the hour decides the period: 0–8 gives 0, 9 gives 1, 10–11 gives 2, 12–14 gives 3,
		// 15–17 gives 4, 18–20 gives 5, and 21 or more gives 6, so "13:45" gives 3. A negative
		// hour matches no branch and keeps 0.
		if (hh >= 0 && hh <= 8) {
			// 默认定义为凌晨
			result = 0;
		} else if (hh > 8 && hh < 10) {
			result = 1;
		} else if (hh >= 10 && hh < 12) {
			result = 2;
		} else if (hh >= 12 && hh < 15) {
			result = 3;
		} else if (hh >= 15 && hh < 18) {
			result = 4;
		} else if (hh >= 18 && hh < 21) {
			result = 5;
		} else if (hh >= 21) {
			result = 6;
		}
		return result;
	}

	/**
	 * 隐藏虚拟键盘
	 * 
	 * @param activity
	 */
	public static void hideSoftInput(Activity activity) {
		// 得到窗口的根视图
		View view = activity.getWindow().peekDecorView();
		// peekDecorView returns null before the window's decor view exists, in which case nothing
		// happens; otherwise the keyboard is hidden for that view's window token with flags 0.
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
