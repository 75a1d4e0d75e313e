/*
 * Shows a popup date and time picker built from five non-looping LoopView wheels for year, month,
 * day, hour and minute. Each wheel's items come from a SparseArray that maps the numeric value to
 * its display label. Callers configure ranges, suffixes and visibility through setters, then call
 * initData, which builds the lists and moves each wheel to the stored selection (today's date by
 * default, or the values given to setInitializeData). Scrolling the year wheel rebuilds the months
 * and days, and scrolling the month wheel rebuilds the days, so the day count follows the month
 * and leap years; an optional lower and upper limit trims each list. Confirm turns each wheel
 * index back into a value, passes the values to the listener and dismisses; Cancel only dismisses.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.ixverel.bhc.base.ahwidget.loopwiew.LoopView;
import com.ixverel.bhc.base.ahwidget.loopwiew.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The wheel listeners write selectYear, selectMonth and selectDay, and the generate methods read
 * them to size the month and day lists, while onClick reads the wheels' own positions instead of
 * these fields.
 */
public class DateTimeSelector extends AbstractPopupWindow
        implements View.OnClickListener {

    /**
     * Receives the confirmed values; month is 1..12 as stored in the month keys, and hour and
     * minute are 0 when those wheels were never filled.
     */
    public interface OnDateTimeSelectedListener {
        void onDateTimeSelectedListener(int year, int month, int day, int hour, int minute);
    }

    private Context context;
    private int screenWidth;

    private TextView dialogDatePickerCancle;
    private TextView dialogDatePickerConfirm;
    private LoopView datetimePickerLoopYear;
    private LoopView datetimePickerLoopMonth;
    private LoopView datetimePickerLoopDay;
    private LoopView datetimePickerLoopHour;
    private LoopView datetimePickerLoopMin;

    /**
     * Year bounds used without a range limit; generateYearArray overwrites them with the limit
     * years once setRangeLimit has been called.
     */
    private int startYear = 1970;// 开始年
    private int endYear = 2050;// 结束年
    /**
     * The month and day bounds are reassigned on every generateMonthArray and generateDayArray
     * call, so these initial values are replaced before they are used.
     */
    private int startMonth = 1;// 开始月
    private int endMonth = 12;// 结束月
    private int startDay = 1;// 开始日
    private int endDay = 31;// 结束日

    /**
     * Read only when lists are generated, so a change made after initData affects only lists
     * rebuilt later.
     */
    private boolean suffixOfChinese = true;// 是否显示中文后缀
    /**
     * Read by initData and the five-argument setInitializeData; while false the hour and minute
     * lists stay empty.
     */
    private boolean displayHourAndMinute = false;// 时间默认不显示--时
    /**
     * Applied only by the three-argument setInitializeData, which shows or removes the day wheel.
     */
    private boolean displayDay = true;// 日显示--日

    /**
     * Seeded with today's date in the constructor, updated by the wheel listeners, and used by
     * initData to position the wheels.
     */
    private int selectYear;
    private int selectMonth;
    private int selectDay;

    /**
     * Set only by the five-argument setInitializeData; otherwise they stay 0, so the wheels open
     * on hour 00 and minute 00.
     */
    private int selectHour;// 默认不会用到该参数--时
    private int selectMinute;// 默认不会用到该参数--分

    /**
     * Switched on only by setRangeLimit; generateMonthArray and generateDayArray clamp some of the
     * limit fields and write the clamped values back.
     */
    private boolean useRangeLimit = false;// range limit--范围限制开关
    private int lowerLimitYear = 1920;// lower limit year--下限年
    private int lowerLimitMonth = 1;// lower limit month--下限月份
    private int lowerLimitDay = 1;// lower limit day--下限天数
    private int upperLimitYear = 2050;// upper limit year--上限年
    private int upperLimitMonth = 12;// upper limit month--上限月份
    private int upperLimitDay = 31;// upper limit day--上限天数

    private OnDateTimeSelectedListener dateTimeSelectedListener;

    /**
     * SparseArray keeps its keys in ascending order, so wheel position i always corresponds to
     * keyAt(i), which is how positions are turned back into values.
     */
    private  SparseArray<String> sparseArrayYear = new SparseArray<>();
    private  SparseArray<String> sparseArrayMonth = new SparseArray<>();
    private  SparseArray<String> sparseArrayDay = new SparseArray<>();
    private  SparseArray<String> sparseArrayHour = new SparseArray<>();
    private  SparseArray<String> sparseArrayMinute = new SparseArray<>();

    public DateTimeSelector(Context context) {
        super(context);
        this.context = context;

        // The content view is inflated with a null root and looked up for all five wheels before
        // any listener, text size or content is set.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_time_picker_pop, null);
        dialogDatePickerCancle = (TextView) view.findViewById(R.id.dialog_date_picker_cancle);// 取消按钮
        dialogDatePickerConfirm = (TextView) view.findViewById(R.id.dialog_date_picker_confirm);// 确定按钮

        datetimePickerLoopYear = (LoopView) view.findViewById(R.id.datetime_picker_loop_year);
        datetimePickerLoopMonth = (LoopView) view.findViewById(R.id.datetime_picker_loop_month);
        datetimePickerLoopDay = (LoopView) view.findViewById(R.id.datetime_picker_loop_day);
        datetimePickerLoopHour = (LoopView) view.findViewById(R.id.datetime_picker_loop_hour);
        datetimePickerLoopMin = (LoopView) view.findViewById(R.id.datetime_picker_loop_min);

        // 设置是否循环播放
        datetimePickerLoopYear.setNotLoop();
        datetimePickerLoopMonth.setNotLoop();
        datetimePickerLoopDay.setNotLoop();
        datetimePickerLoopHour.setNotLoop();
        datetimePickerLoopMin.setNotLoop();

        setContentView(view);

        // 取消按钮
        dialogDatePickerCancle.setOnClickListener(this);
        // 确定按钮
        dialogDatePickerConfirm.setOnClickListener(this);

        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so March gives 2 and is stored as 3 to match the 1..12
        // month keys.
        selectYear = calendar.get(Calendar.YEAR);
        selectMonth = calendar.get(Calendar.MONTH)+1;
        selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The listeners are attached while the lists are still empty; they read the sparse arrays
        // only when a wheel is scrolled, which happens after initData has filled them.
        setListener();
        datetimePickerLoopYear.setTextSize(17);
        datetimePickerLoopMonth.setTextSize(17);
        datetimePickerLoopDay.setTextSize(17);
        datetimePickerLoopHour.setTextSize(17);
        datetimePickerLoopMin.setTextSize(17);

        screenWidth = SysUtils.getScreenSize(context)[0];
    }

    /**
     * Links the wheels so that a year change rebuilds months and days, and a month change rebuilds
     * days; hour and minute have no listener because nothing depends on them.
     */
    private void setListener() {
        datetimePickerLoopYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Clamps the reported index to 0..size-1; for example, with 12 months an index of
                // 13 becomes 11 and -1 becomes 0.
                int nCurIndex = index;
                if(nCurIndex>=sparseArrayYear.size()){
                    nCurIndex = sparseArrayYear.size()-1;
                }
                if(nCurIndex<0){
                    nCurIndex=0;
                }

                selectYear = sparseArrayYear.keyAt(nCurIndex % sparseArrayYear.size());

                // Months are rebuilt first because under the range limit generateMonthArray may
                // reset selectMonth, and the day count depends on both values; moving from 2024 to
                // 2023 with February selected shrinks the days from 29 to 28.
                generateMonthArray(false);
                generateDayArray(false);
            }
        });

        datetimePickerLoopMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int nCurIndex = index;
                if(nCurIndex>=sparseArrayMonth.size()){
                    nCurIndex = sparseArrayMonth.size()-1;
                }
                if(nCurIndex<0){
                    nCurIndex=0;
                }

                // Only the day list depends on the month, so the year list is left as it is.
                selectMonth = sparseArrayMonth.keyAt(nCurIndex % sparseArrayMonth.size());

                // 选择不同的月份，对应相对应的日数集合
                generateDayArray(false);

                // Day to zero
                if (useRangeLimit) {
                    // Under the range limit the day wheel returns to its first allowed day, and
                    // selectDay is set to match it.
                    selectDay = sparseArrayDay.keyAt(0);
                    datetimePickerLoopDay.setInitPosition(0);
                    datetimePickerLoopDay.setSelectedItem(0);
                }
            }
        });
    }

    /**
     * 横向滚动条year
     */
    private void generateYearArray() {
        // With the limit on, the bounds fields themselves are overwritten, so any value from
        // setStartAndEndYear no longer takes effect.
        if (useRangeLimit) {
            startYear = lowerLimitYear;
            endYear = upperLimitYear;
        }

        // Clearing first makes repeated calls replace the list instead of adding to it; the loop
        // is inclusive, so 1970..2050 gives 81 entries.
        sparseArrayYear.clear();
        if (suffixOfChinese) {
            for (int i = startYear; i < endYear + 1; i++) {
                sparseArrayYear.put(i, i + "年");
            }
        } else {
            for (int i = startYear; i < endYear + 1; i++) {
                sparseArrayYear.put(i, String.valueOf(i));
            }
        }
        datetimePickerLoopYear.setItems(convertSparseArray(sparseArrayYear));
    }

	 /**
     * 横向滚动条month
     */
    private void generateMonthArray(boolean init) {
        // init is true when called from initData, which keeps selectMonth and moves the wheel to
        // it, and false after a year change, which resets the selection to the first allowed
        // month; without a limit the list is always 1..12 and neither the selection nor the
        // position is changed.
        if (useRangeLimit) {
            // When the lower and upper years are the same, both month limits apply; for example,
            // 2020-03 to 2020-08 gives months 03 to 08.
            if (selectYear == lowerLimitYear && selectYear == upperLimitYear) {
                startMonth = lowerLimitMonth;
                endMonth = upperLimitMonth;
            } else if (selectYear == lowerLimitYear) {
                // Clamps the lower month into 1..12 and stores it back (0 becomes 1, 15 becomes
                // 12); generateDayArray later compares selectMonth against this stored value.
                lowerLimitMonth = lowerLimitMonth >= 1 ? lowerLimitMonth : 1;
                lowerLimitMonth = lowerLimitMonth <= 12 ? lowerLimitMonth : 12;

                startMonth = lowerLimitMonth;
                endMonth = 12;
            } else if (selectYear == upperLimitYear) {
                upperLimitMonth = upperLimitMonth >= 1 ? upperLimitMonth : 1;
                upperLimitMonth = upperLimitMonth <= 12 ? upperLimitMonth : 12;

                startMonth = 1;
                endMonth = upperLimitMonth;
            } else {
                startMonth = 1;
                endMonth = 12;
            }
        } else {
            startMonth = 1;
            endMonth = 12;
        }

        sparseArrayMonth.clear();
        if (suffixOfChinese) {
            for (int i = startMonth; i < endMonth + 1; i++) {
                // Months below 10 get a leading zero in the label only, so 3 shows as 03 with the
                // suffix while the key stays 3.
                sparseArrayMonth.put(i, (i < 10 ? "0" + i : i) + "月");
            }
        } else {
            for (int i = startMonth; i < endMonth + 1; i++) {
                sparseArrayMonth.put(i, String.valueOf(i < 10 ? ("0" + i) : i));
            }
        }

        if (useRangeLimit) {
            // INIT
            if (init) {
                // The month is looked up by key rather than assumed to sit at month-1, because the
                // list may start after January.
                int defaultPosition = sparseArrayMonth.indexOfKey(selectMonth);
                datetimePickerLoopMonth.setPreCurrentIndex(0);
                datetimePickerLoopMonth.setInitPosition(defaultPosition);
                datetimePickerLoopMonth.setSelectedItem(defaultPosition);
            } else {
                // NOT INIT
                selectMonth = sparseArrayMonth.keyAt(0);
                datetimePickerLoopMonth.setPreCurrentIndex(0);
                datetimePickerLoopMonth.setInitPosition(0);
                datetimePickerLoopMonth.setSelectedItem(0);
            }
        }

		// The labels are passed in key order through convertSparseArray, so the wheel positions
		// set above refer to this list.
		datetimePickerLoopMonth.setItems(convertSparseArray(sparseArrayMonth));

    }

	/**
     * 横向滚动条day
     */
    private void generateDayArray(boolean init) {
        // The day count is computed before the limits so they can be clamped to it; February 2023
        // gives 28, so a lower limit day of 30 becomes 28.
        int numOfDay = computeDayNumberOfMonth(selectYear, selectMonth);
        if (useRangeLimit) {
            // All four matches mean the whole range lies in a single month, so both day limits
            // apply; for example, 2021-05-10 to 2021-05-20 gives days 10 to 20.
            if (selectYear == lowerLimitYear && selectYear == upperLimitYear && selectMonth == lowerLimitMonth
                    && selectMonth == upperLimitMonth) {
                lowerLimitDay = lowerLimitDay >= 1 ? lowerLimitDay : 1;
                lowerLimitDay = lowerLimitDay <= numOfDay ? lowerLimitDay : numOfDay;

                upperLimitDay = upperLimitDay >= 1 ? upperLimitDay : 1;
                upperLimitDay = upperLimitDay <= numOfDay ? upperLimitDay : numOfDay;

                startDay = lowerLimitDay;
                endDay = upperLimitDay;
            } else if (selectYear == lowerLimitYear && selectMonth == lowerLimitMonth) {
                lowerLimitDay = lowerLimitDay >= 1 ? lowerLimitDay : 1;
                lowerLimitDay = lowerLimitDay <= numOfDay ? lowerLimitDay : numOfDay;

                startDay = lowerLimitDay;
                endDay = numOfDay;
            } else if (selectYear == upperLimitYear && selectMonth == upperLimitMonth) {
                upperLimitDay = upperLimitDay >= 1 ? upperLimitDay : 1;
                upperLimitDay = upperLimitDay <= numOfDay ? upperLimitDay : numOfDay;

                startDay = 1;
                endDay = upperLimitDay;
            } else {
                startDay = 1;
                endDay = numOfDay;
            }
        } else {
            startDay = 1;
            endDay = numOfDay;
        }

        sparseArrayDay.clear();
        if (suffixOfChinese) {
            for (int i = startDay; i < endDay + 1; i++) {
                sparseArrayDay.put(i, (i < 10 ? "0" + i : i) + "日");
            }
        } else {
            for (int i = startDay; i < endDay + 1; i++) {
                sparseArrayDay.put(i, String.valueOf(i < 10 ? ("0" + i) : i));
            }
        }
        if (useRangeLimit) {
            // INIT
            if (init) {
                // Moves the wheel to the stored day by key, because under the limit the list may
                // not start at day 1.
                int defaultPosition = sparseArrayDay.indexOfKey(selectDay);
                datetimePickerLoopDay.setPreCurrentIndex(0);
                datetimePickerLoopDay.setInitPosition(defaultPosition);
                datetimePickerLoopDay.setSelectedItem(defaultPosition);
            } else {
                // NOT INIT
                selectDay = sparseArrayDay.keyAt(0);
                datetimePickerLoopDay.setPreCurrentIndex(0);
                datetimePickerLoopDay.setInitPosition(0);
                datetimePickerLoopDay.setSelectedItem(0);
            }
        }

        datetimePickerLoopDay.setItems(convertSparseArray(sparseArrayDay));

    }

    /**
     * 横向滚动条Hour and Minute
     */
    private void generateHourAndMinute() {
        // These lists are never cleared, but put replaces the label for an existing key, so calls
        // from both setInitializeData and initData still leave 24 hours (0..23) and 60 minutes
        // (0..59).
        if (suffixOfChinese) {
            for (int i = 0; i < 24; i++) {
                sparseArrayHour.put(i, (i < 10 ? "0" + i : i) + "时");
            }

            for (int i = 0; i < 60; i++) {
                sparseArrayMinute.put(i, (i < 10 ? "0" + i : i) + "分");
            }
        } else {
            for (int i = 0; i < 24; i++) {
                sparseArrayHour.put(i, String.valueOf(i < 10 ? ("0" + i) : i));
            }

            for (int i = 0; i < 60; i++) {
                sparseArrayMinute.put(i, String.valueOf(i < 10 ? ("0" + i) : i));
            }
        }
        // Both wheels are made visible here, which overrides any earlier setHourVisibility or
        // setMinVisibility call made before this method runs.
        datetimePickerLoopHour.setVisibility(View.VISIBLE);// 设置是否显示

        datetimePickerLoopMin.setVisibility(View.VISIBLE);// 设置是否显示
        datetimePickerLoopHour.setItems(convertSparseArray(sparseArrayHour));
        datetimePickerLoopMin.setItems(convertSparseArray(sparseArrayMinute));
    }

    /**
     * Copies the labels by index, which is ascending key order, producing the list a LoopView
     * takes as items.
     */
    private ArrayList<String> convertSparseArray(SparseArray<String> sparseArray){
        ArrayList<String> arrayList = new ArrayList<>();

        for (int i = 0, arraySize = sparseArray.size(); i <arraySize ; i++) {
            arrayList.add(sparseArray.valueAt(i));
        }

        return arrayList;
    }

	/**
     * 每个月日数正确。
     *
     * 平年闰年 公历历法中把年分为平年和闰年，通常平年有365日，闰年有366日。 普通年份能被4整除的为闰年。（如2012年就是闰年） 但是能被100整除而不能被400整除的年份则不是闰年。（如1900年不是闰年，2000年是闰年）
     *
     * 每月的天数： 大月（天数为31的月）一、三、五、七、八、十、腊（十二） 小月（天数为30的月）四、六、九、十一 二月：平年28天，闰年29天
     */
    private int computeDayNumberOfMonth(int selectYear, int selectmonth) {
        // Feb uses the Gregorian leap rule: 2024 is divisible by 4 and not by 100, giving 29,
        // while 2023 gives 28; a month outside 1..12 falls to the default of 30.
        int dayInMonth = 0;// 本月份的天数

        switch (selectmonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayInMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                dayInMonth = 30;
                break;
            case 2:
                if (((selectYear % 4 == 0) && (selectYear % 100 != 0)) || (selectYear % 400 == 0)) {
                    dayInMonth = 29;
                } else {
                    dayInMonth = 28;
                }
                break;
            default:
                dayInMonth = 30;
                break;
        }

        return dayInMonth;
    }

    /**
     * 设置Hour是否可见
     *
     * @param visibility
     */
    public void setHourVisibility(int visibility) {
        // Takes a View visibility constant; initData and the five-argument setInitializeData set
        // the wheel visible again when hour and minute are enabled.
        datetimePickerLoopHour.setVisibility(visibility);// 设置是否显示--时
    }

    /**
     * 设置Min是否可见
     *
     * @param visibility
     */
    public void setMinVisibility(int visibility) {
        datetimePickerLoopMin.setVisibility(visibility);// 设置是否显示--分
    }

    /**
     * 设置开始的年和结束的年
     *
     * @param startYear
     * @param endYear
     */
    public void setStartAndEndYear(int startYear, int endYear) {
        // Has no effect after setRangeLimit, and must be called before initData because only
        // generateYearArray reads these values.
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /**
     * 是否显示中文后缀('年','月','日','时','分','秒')
     *
     * @param suffixOfChinese
     */
    public void setSuffixOfChinese(boolean suffixOfChinese) {
        // Must be set before initData, since labels are built only when the lists are generated.
        this.suffixOfChinese = suffixOfChinese;
    }

    /**
     * 是否显示时间
     *
     * @param diaplayHourAndMinute
     */
    public void setDiaplayHourAndMinute(boolean diaplayHourAndMinute) {
        // Must be set before initData or the five-argument setInitializeData, which are the only
        // places that read it.
        this.displayHourAndMinute = diaplayHourAndMinute;
    }

    /**
     * 是否显示‘日’
     *
     * @param displayDay
     */
    public void setDisplayDay(boolean displayDay) {
        // Takes effect only when the three-argument setInitializeData runs.
        this.displayDay = displayDay;
    }

    /**
     * 设置需要初始话的数据
     *
     * @param selectYear
     */
    public void setInitializeData(int selectYear, int selectMonth, int selectDay){
        // 初始化默认值
        this.selectYear = selectYear;
        // Stores the selection first; before initData the lists are empty, indexOfKey returns a
        // negative value and no wheel moves, so initData later positions the wheels from these
        // fields.
        this.selectMonth = selectMonth;
        this.selectDay = selectDay;
        // A negative index means the value is not in the current list, and the wheel is left where
        // it is.
        int initDefaultYear = sparseArrayYear.indexOfKey(selectYear);
        if(initDefaultYear>-1){
            datetimePickerLoopYear.setInitPosition(initDefaultYear);
            datetimePickerLoopYear.setSelectedItem(initDefaultYear);
        }
        int initDefaultMonth = sparseArrayMonth.indexOfKey(selectMonth);
        if(initDefaultMonth>-1){
            datetimePickerLoopMonth.setInitPosition(initDefaultMonth);
            datetimePickerLoopMonth.setSelectedItem(initDefaultMonth);
        }
        int initDefaultDay = sparseArrayDay.indexOfKey(selectDay);
        if(initDefaultDay>-1){
            datetimePickerLoopDay.setInitPosition(initDefaultDay);
            datetimePickerLoopDay.setSelectedItem(initDefaultDay);
        }
        // This is the only place where displayDay is applied to the day wheel.
        if (displayDay){
            datetimePickerLoopDay.setVisibility(View.VISIBLE);
        }else{
            datetimePickerLoopDay.setVisibility(View.GONE);
        }
    }

    /**
     * 设置选择的年月日和时间
     *
     * @param selectYear
     * @param selectMonth
     * @param selectDay
     * @param selectHour
     * @param selectMinute
     */
    public void setInitializeData(int selectYear, int selectMonth, int selectDay, int selectHour, int selectMinute) {
        // Unlike the three-argument form, only the day wheel also gets setSelectedItem; the year,
        // month, hour and minute wheels receive only an init position.
        this.selectYear = selectYear;
        this.selectMonth = selectMonth;
        this.selectDay = selectDay;

        this.selectHour = selectHour;
        this.selectMinute = selectMinute;

        // 初始化默认值
        int initDefaultYear = sparseArrayYear.indexOfKey(selectYear);
        if(initDefaultYear>-1) {
            datetimePickerLoopYear.setInitPosition(initDefaultYear);
        }

        int initDefaultMonth = sparseArrayMonth.indexOfKey(selectMonth);
        if(initDefaultMonth>-1) {
            datetimePickerLoopMonth.setInitPosition(initDefaultMonth);
        }

        int initDefaultDay = sparseArrayDay.indexOfKey(selectDay);
        if(initDefaultDay>-1) {
            datetimePickerLoopDay.setInitPosition(initDefaultDay);
            datetimePickerLoopDay.setSelectedItem(initDefaultDay);
        }

        // Builds the hour and minute lists here so that they can be positioned even before
        // initData; initData later rebuilds them with the same keys.
        if (displayHourAndMinute) {// 设置是否显示Hour和Minute
            generateHourAndMinute();// 添加时间工具

            int initDefaultHour = sparseArrayHour.indexOfKey(selectHour);
            if(initDefaultHour>-1) {
                datetimePickerLoopHour.setInitPosition(initDefaultHour);
            }

            int initDefaultMinute = sparseArrayMinute.indexOfKey(selectMinute);
            if(initDefaultMinute>-1) {
                datetimePickerLoopMin.setInitPosition(initDefaultMinute);
            }
        }
    }

    /**
     * 设置年月日 范围限制下限和上限
     *
     * @param lowerLimitYear
     * @param lowerLimitMonth
     * @param lowerLimitDay
     * @param upperLimitYear
     * @param upperLimitMonth
     * @param upperLimitDay
     */
    public void setRangeLimit(int lowerLimitYear, int lowerLimitMonth, int lowerLimitDay, int upperLimitYear, int upperLimitMonth, int upperLimitDay) {
        // Enables the limit for all later list generation; nothing is checked here, and the month
        // and day limits are clamped only when the lists are generated.
        useRangeLimit = true;
        this.lowerLimitYear = lowerLimitYear;
        this.lowerLimitMonth = lowerLimitMonth;
        this.lowerLimitDay = lowerLimitDay;

        this.upperLimitYear = upperLimitYear;
        this.upperLimitMonth = upperLimitMonth;
        this.upperLimitDay = upperLimitDay;
    }

    /**
     * Call after the configuration setters; the lists are built in year, month, day order because
     * each one depends on the selection above it, and each wheel's pre-current index is reset to 0
     * before its init position is set.
     */
    public void initData() {
        generateYearArray();// 添加年
        generateMonthArray(true);// 添加月
        generateDayArray(true);// 添加日

        int initDefaultYear = sparseArrayYear.indexOfKey(selectYear);
        if(initDefaultYear>-1) {
            datetimePickerLoopYear.setPreCurrentIndex(0);
            datetimePickerLoopYear.setInitPosition(initDefaultYear);
        }

        int initDefaultMonth = sparseArrayMonth.indexOfKey(selectMonth);
        if(initDefaultMonth>-1) {
            datetimePickerLoopMonth.setPreCurrentIndex(0);
            datetimePickerLoopMonth.setInitPosition(initDefaultMonth);
        }

        int initDefaultDay = sparseArrayDay.indexOfKey(selectDay);
        if(initDefaultDay>-1) {
            datetimePickerLoopDay.setPreCurrentIndex(0);
            datetimePickerLoopDay.setInitPosition(initDefaultDay);
        }

        // Only in this branch are the hour and minute lists built and positioned; otherwise those
        // wheels keep no items.
        if (displayHourAndMinute) {// 设置是否显示Hour和Minute
            generateHourAndMinute();// 添加时间工具

            int initDefaultHour = sparseArrayHour.indexOfKey(selectHour);
            if(initDefaultHour>-1) {
                datetimePickerLoopHour.setPreCurrentIndex(0);
                datetimePickerLoopHour.setInitPosition(initDefaultHour);
            }

            int initDefaultMinute = sparseArrayMinute.indexOfKey(selectMinute);
            if(initDefaultMinute>-1) {
                datetimePickerLoopMin.setPreCurrentIndex(0);
                datetimePickerLoopMin.setInitPosition(initDefaultMinute);
            }

            // Padding spreads the free width over the wheels; with a screen width of 1080 and a
            // density of 3, this gives 3*17*16 = 816, and (1080-816)/10 = 26 on each side.
            int paddingUnit = (int) (context.getResources().getDisplayMetrics().density * 17 * 16);
            paddingUnit = (screenWidth-paddingUnit)/10;

            datetimePickerLoopYear.setViewPadding(paddingUnit, 0, paddingUnit, 0);
            datetimePickerLoopMonth.setViewPadding(paddingUnit, 0, paddingUnit, 0);
            datetimePickerLoopDay.setViewPadding(paddingUnit, 0, paddingUnit, 0);
            datetimePickerLoopHour.setViewPadding(paddingUnit, 0, paddingUnit, 0);
            datetimePickerLoopMin.setViewPadding(paddingUnit, 0, paddingUnit, 0);
        }else{
            // Same calculation for three wheels; with a width of 1080 and a density of 3, this
            // gives 3*17*10 = 510, and (1080-510)/6 = 95.
            int paddingUnit = (int) (context.getResources().getDisplayMetrics().density * 17 * 10);
            paddingUnit = (screenWidth-paddingUnit)/6;

            datetimePickerLoopYear.setViewPadding(paddingUnit, 0, paddingUnit, 0);
            datetimePickerLoopMonth.setViewPadding(paddingUnit, 0, paddingUnit, 0);
            datetimePickerLoopDay.setViewPadding(paddingUnit, 0, paddingUnit, 0);
            datetimePickerLoopHour.setViewPadding(paddingUnit, 0, paddingUnit, 0);
            datetimePickerLoopMin.setViewPadding(paddingUnit, 0, paddingUnit, 0);
        }

    }

    @Override
    public void onClick(View view) {
        // Only the two buttons register this listener, so other ids fall through without action.
        switch (view.getId()) {
            case R.id.dialog_date_picker_cancle:
                dismiss();
                break;
            case R.id.dialog_date_picker_confirm:
                if (dateTimeSelectedListener != null) {
                    // Values are read from the wheel positions, not from the select fields, and
                    // each index is clamped before keyAt.
                    int nSelectIndexYear = getSelectedIndex(datetimePickerLoopYear, sparseArrayYear);
                    int nSelectIndexMonth = getSelectedIndex(datetimePickerLoopMonth, sparseArrayMonth);
                    int nSelectIndexDay = getSelectedIndex(datetimePickerLoopDay, sparseArrayDay);

                    int nSelectIndexHour = getSelectedIndex(datetimePickerLoopHour, sparseArrayHour);
                    int nSelectIndexMinute = getSelectedIndex(datetimePickerLoopMin, sparseArrayMinute);
                    // Hour and minute wheels that were never filled give 0.
                    dateTimeSelectedListener.onDateTimeSelectedListener(sparseArrayYear.keyAt(nSelectIndexYear), sparseArrayMonth.keyAt(nSelectIndexMonth), sparseArrayDay.keyAt(nSelectIndexDay), sparseArrayHour.size() == 0 ? 0 : sparseArrayHour.keyAt(nSelectIndexHour), sparseArrayMinute.size() == 0 ? 0 : sparseArrayMinute.keyAt(nSelectIndexMinute));
                }
                // Confirm dismisses the popup whether or not a listener is set.
                dismiss();
                break;
        }
    }
	
    /**
     * Used for every wheel: clamps the wheel's selected item to 0..size-1, so 15 with 12 entries
     * becomes 11, and an empty list gives 0.
     */
    private int getSelectedIndex(LoopView datetimePickerLoopDay, SparseArray<String> sparseArrayDay) {
        int nSelectItem = datetimePickerLoopDay.getSelectedItem();
        if(nSelectItem>=sparseArrayDay.size()){
            nSelectItem = sparseArrayDay.size()-1;
        }
        if(nSelectItem<0){
            nSelectItem = 0;
        }
        return nSelectItem;
    }

    /**
     * Without a listener, confirm only dismisses.
     */
    public void setDateTimeSelectedListener(OnDateTimeSelectedListener dateTimeSelectedListener) {
        this.dateTimeSelectedListener = dateTimeSelectedListener;
    }
}
