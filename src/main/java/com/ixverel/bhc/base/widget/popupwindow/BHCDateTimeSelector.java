/*
 * Shows a popup with scrolling wheels for year, month, day and optionally hour and minute, and
 * reports the confirmed choice to a listener. Each wheel is fed from a SparseArray whose keys are
 * the numeric values and whose values are the display labels, optionally with Chinese unit
 * suffixes; a wheel position is an index into that array. A caller sets options with the setters,
 * then calls initData to build the arrays and place the wheels. Picking a year rebuilds months and
 * days, and picking a month rebuilds days. When a range limit is set, entries outside it are left
 * out and the selection jumps to the first allowed entry; confirm maps each wheel's clamped
 * position back to its key.
 */
package com.ixverel.bhc.base.widget.popupwindow;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahwidget.dialog.popupwindow.AbstractPopupWindow;
import com.ixverel.bhc.base.ahwidget.loopwiew.LoopView;
import com.ixverel.bhc.base.ahwidget.loopwiew.OnItemSelectedListener;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.base.utils.BHCSparseArrayUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class BHCDateTimeSelector extends AbstractPopupWindow implements View.OnClickListener {
    /**
     * Kept only to read the display density when initData sizes the column padding.
     */
    private Context context;
    private TextView dialogDatePickerCancle;
    private TextView dialogDatePickerConfirm;
    private LoopView datetimePickerLoopYear;
    private LoopView datetimePickerLoopMonth;
    private LoopView datetimePickerLoopDay;
    private LoopView datetimePickerLoopHour;
    private LoopView datetimePickerLoopMin;

    /**
     * The select fields hold the current value itself, not a wheel index. Hour and minute stay 0
     * unless the five-argument setInitializeData sets them.
     */
    private int selectHour;
    private int selectMinute;
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    /**
     * Working bounds for the entries that are built. The generate methods overwrite them on every
     * rebuild, so the defaults only matter before the first build.
     */
    private int startYear = 1970;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2050;
    private int endMonth = 12;
    private int endDay = 31;
    private boolean suffixOfChinese = true;
    private boolean displayHourAndMinute = false;
    private boolean displayDay = true;
    private boolean useRangeLimit = false;
    /**
     * Inclusive bounds, read only while useRangeLimit is true. The generate methods clamp the
     * month and day fields in place, so the stored limits can change after setRangeLimit.
     */
    private int lowerLimitYear = 1920;
    private int lowerLimitMonth = 1;
    private int lowerLimitDay = 1;
    private int upperLimitYear = 2050;
    private int upperLimitMonth = 12;
    private int upperLimitDay = 31;
    /**
     * Read once here, so a later rotation or width change does not affect the padding worked out
     * in initData.
     */
    private int screenWidth;

    /**
     * SparseArray keeps its keys in ascending order, so index i matches the i-th wheel row. For
     * example, with months 3 to 12, key 3 sits at index 0.
     */
    private SparseArray<String> sparseArrayYear = new SparseArray<>();
    private SparseArray<String> sparseArrayMonth = new SparseArray<>();
    private SparseArray<String> sparseArrayDay = new SparseArray<>();
    private SparseArray<String> sparseArrayHour = new SparseArray<>();
    private SparseArray<String> sparseArrayMinute = new SparseArray<>();

    private OnDateTimeSelectedListener dateTimeSelectedListener;

    public BHCDateTimeSelector(Context context) {
        super(context);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.picker_view_date_time_picker_pop, null);
        dialogDatePickerCancle = view.findViewById(R.id.dialog_date_picker_cancle);
        dialogDatePickerConfirm = view.findViewById(R.id.dialog_date_picker_confirm);
        datetimePickerLoopYear = view.findViewById(R.id.datetime_picker_loop_year);
        datetimePickerLoopMonth = view.findViewById(R.id.datetime_picker_loop_month);
        datetimePickerLoopDay = view.findViewById(R.id.datetime_picker_loop_day);
        datetimePickerLoopHour = view.findViewById(R.id.datetime_picker_loop_hour);
        datetimePickerLoopMin = view.findViewById(R.id.datetime_picker_loop_min);

        datetimePickerLoopYear.setNotLoop();
        datetimePickerLoopMonth.setNotLoop();
        datetimePickerLoopDay.setNotLoop();
        datetimePickerLoopHour.setNotLoop();
        datetimePickerLoopMin.setNotLoop();

        setContentView(view);

        dialogDatePickerCancle.setOnClickListener(this);
        dialogDatePickerConfirm.setOnClickListener(this);

        // Defaults the selection to today's date; Calendar.MONTH counts from 0, so 1 is added to
        // get 1 to 12.
        Calendar calendar = Calendar.getInstance();
        selectYear = calendar.get(Calendar.YEAR);
        selectMonth = calendar.get(Calendar.MONTH) + 1;
        selectDay = calendar.get(Calendar.DATE);

        // Listeners are attached before any items exist; they only run once the wheels report a
        // selection.
        setListener();

        datetimePickerLoopYear.setTextSize(17.0f);
        datetimePickerLoopMonth.setTextSize(17.0f);
        datetimePickerLoopDay.setTextSize(17.0f);
        datetimePickerLoopHour.setTextSize(17.0f);
        datetimePickerLoopMin.setTextSize(17.0f);

        screenWidth = BHCScreenUtils.getScreenWidth();
    }

    /**
     * Only year and month get listeners. Day, hour and minute are read back from the wheels when
     * confirm is pressed.
     */
    private void setListener() {
        datetimePickerLoopYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Clamps a wheel index that falls outside the current array, e.g. index 12 with 12
                // months becomes 11, so keyAt always gets a valid position.
                if (index >= sparseArrayYear.size()) {
                    index = sparseArrayYear.size() - 1;
                }
                if (index < 0) {
                    index = 0;
                }
                selectYear = BHCSparseArrayUtils.keyAt(sparseArrayYear, index % sparseArrayYear.size());
                // Month must be rebuilt before day, because generateDayArray reads selectMonth,
                // which generateMonthArray(false) resets to the first allowed month under a range
                // limit.
                generateMonthArray(false);
                generateDayArray(false);
            }
        });

        datetimePickerLoopMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index >= sparseArrayMonth.size()) {
                    index = sparseArrayMonth.size() - 1;
                }
                if (index < 0) {
                    index = 0;
                }
                selectMonth = BHCSparseArrayUtils.keyAt(sparseArrayMonth, index % sparseArrayMonth.size());
                generateDayArray(false);

                // Under a range limit the day list can start later than 1, so the day selection is
                // moved to the first allowed entry, e.g. day 15 when the lower limit is that year
                // and month on the 15th.
                if (useRangeLimit) {
                    selectDay = BHCSparseArrayUtils.keyAt(sparseArrayDay, 0);
                    datetimePickerLoopDay.setInitPosition(0);
                    datetimePickerLoopDay.setSelectedItem(0);
                }
            }
        });
    }

    /**
     * Under a range limit the year bounds come from the limits, which replaces anything passed to
     * setStartAndEndYear.
     */
    private void generateYearArray() {
        if (useRangeLimit) {
            startYear = lowerLimitYear;
            endYear = upperLimitYear;
        }
        sparseArrayYear.clear();
        if (suffixOfChinese) {
            // Inclusive range: startYear 1970 and endYear 2050 give 81 entries.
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
     * Picks the month bounds from where selectYear sits in the range. With limits 2020-03 to
     * 2022-08: 2020 gives 3 to 12, 2022 gives 1 to 12 capped at 8, and 2021 gives 1 to 12. If both
     * limits share one year, the months run from the lower to the upper limit month.
     */
    private void generateMonthArray(boolean isInitialize) {
        if (useRangeLimit) {
            if (selectYear == lowerLimitYear && selectYear == upperLimitYear) {
                startMonth = lowerLimitMonth;
                endMonth = upperLimitMonth;
            } else {
                if (selectYear == lowerLimitYear) {
                    // Clamps the stored lower limit month into 1 to 12 before it is used as a
                    // bound.
                    lowerLimitMonth = lowerLimitMonth < 1 ? 1 : lowerLimitMonth;
                    lowerLimitMonth = lowerLimitMonth > 12 ? 12 : lowerLimitMonth;
                    startMonth = lowerLimitMonth;
                    endMonth = 12;
                } else if (selectYear == upperLimitYear) {
                    upperLimitMonth = upperLimitMonth < 1 ? 1 : upperLimitMonth;
                    upperLimitMonth = upperLimitMonth > 12 ? 12 : upperLimitMonth;
                    startMonth = 1;
                    endMonth = upperLimitMonth;
                } else {
                    startMonth = 1;
                    endMonth = 12;
                }
            }
        } else {
            startMonth = 1;
            endMonth = 12;
        }
        sparseArrayMonth.clear();
        if (suffixOfChinese) {
            for (int i = startMonth; i < endMonth + 1; i++) {
                // Months below 10 get a leading zero, e.g. 3 becomes "03月", or "03" without the
                // suffix.
                sparseArrayMonth.put(i, i < 10 ? "0" + i + "月" : i + "月");
            }
        } else {
            for (int i = startMonth; i < endMonth + 1; i++) {
                sparseArrayMonth.put(i, i < 10 ? "0" + i : String.valueOf(i));
            }
        }
        // Wheel positioning here happens only under a range limit. At initialization the wheel is
        // placed on the existing selectMonth; after a year change the selection resets to the
        // first allowed month.
        if (useRangeLimit) {
            if (isInitialize) {
                // indexOfKey gives a negative result when selectMonth is outside the built range.
                int monthIndex = sparseArrayMonth.indexOfKey(selectMonth);
                datetimePickerLoopMonth.setPreCurrentIndex(0);
                datetimePickerLoopMonth.setInitPosition(monthIndex);
                datetimePickerLoopMonth.setSelectedItem(monthIndex);
            } else {
                selectMonth = BHCSparseArrayUtils.keyAt(sparseArrayMonth, 0);
                datetimePickerLoopMonth.setPreCurrentIndex(0);
                datetimePickerLoopMonth.setInitPosition(0);
                datetimePickerLoopMonth.setSelectedItem(0);
            }
        }
        datetimePickerLoopMonth.setItems(convertSparseArray(sparseArrayMonth));
    }

    /**
     * The day count comes from the current year and month, so selectYear and selectMonth must be
     * final before this runs.
     */
    private void generateDayArray(boolean isInitialize) {
        int day = computeDayNumberOfMonth(selectYear, selectMonth);
        if (useRangeLimit) {
            // When both limits fall in the same year and month, both ends are clamped to that
            // month's length. For example, limits on the 5th and the 31st in February 2021 give
            // days 5 to 28.
            if (selectYear == lowerLimitYear && selectYear == upperLimitYear && selectMonth == lowerLimitMonth && selectMonth == upperLimitMonth) {
                lowerLimitDay = lowerLimitDay < 1 ? 1 : lowerLimitDay;
                lowerLimitDay = lowerLimitDay > day ? day : lowerLimitDay;
                upperLimitDay = upperLimitDay < 1 ? 1 : upperLimitDay;
                upperLimitDay = upperLimitDay > day ? day : upperLimitDay;
                startDay = lowerLimitDay;
                endDay = upperLimitDay;
            } else {
                // Only the lower limit month starts late; the upper limit month ends early; any
                // other month runs from 1 to its full length.
                if (selectYear == lowerLimitYear && selectMonth == lowerLimitMonth) {
                    lowerLimitDay = lowerLimitDay < 1 ? 1 : lowerLimitDay;
                    lowerLimitDay = lowerLimitDay > day ? day : lowerLimitDay;
                    startDay = lowerLimitDay;
                    endDay = day;
                } else if (selectYear == upperLimitYear && selectMonth == upperLimitMonth) {
                    upperLimitDay = upperLimitDay < 1 ? 1 : upperLimitDay;
                    upperLimitDay = upperLimitDay > day ? day : upperLimitDay;
                    startDay = 1;
                    endDay = upperLimitDay;
                } else {
                    startDay = 1;
                    endDay = day;
                }
            }
        } else {
            startDay = 1;
            endDay = day;
        }
        sparseArrayDay.clear();
        if (suffixOfChinese) {
            for (int i = startDay; i < endDay + 1; i++) {
                sparseArrayDay.put(i, i < 10 ? "0" + i + "日" : i + "日");
            }
        } else {
            for (int i = startDay; i < endDay + 1; i++) {
                sparseArrayDay.put(i, i < 10 ? "0" + i : String.valueOf(i));
            }
        }
        // Same positioning rule as for months: keep selectDay at initialization, otherwise jump to
        // the first allowed day.
        if (useRangeLimit) {
            if (isInitialize) {
                int dayIndex = sparseArrayDay.indexOfKey(selectDay);
                datetimePickerLoopDay.setPreCurrentIndex(0);
                datetimePickerLoopDay.setInitPosition(dayIndex);
                datetimePickerLoopDay.setSelectedItem(dayIndex);
            } else {
                selectDay = BHCSparseArrayUtils.keyAt(sparseArrayDay, 0);
                datetimePickerLoopDay.setPreCurrentIndex(0);
                datetimePickerLoopDay.setInitPosition(0);
                datetimePickerLoopDay.setSelectedItem(0);
            }
        }
        datetimePickerLoopDay.setItems(convertSparseArray(sparseArrayDay));
    }

    /**
     * SparseArray.put replaces an existing key, so repeated calls refill the same 24 hour and 60
     * minute entries without duplicates. The hour and minute wheels are made visible here.
     */
    private void generateHourAndMinute() {
        if (suffixOfChinese) {
            for (int i = 0; i < 24; i++) {
                sparseArrayHour.put(i, i < 10 ? "0" + i + "时" : i + "时");
            }
            for (int i = 0; i < 60; i++) {
                sparseArrayMinute.put(i, i < 10 ? "0" + i + "分" : i + "分");
            }
        } else {
            for (int i = 0; i < 24; i++) {
                sparseArrayHour.put(i, i < 10 ? "0" + i : String.valueOf(i));
            }
            for (int i = 0; i < 60; i++) {
                sparseArrayMinute.put(i, i < 10 ? "0" + i : String.valueOf(i));
            }
        }
        datetimePickerLoopHour.setVisibility(View.VISIBLE);
        datetimePickerLoopMin.setVisibility(View.VISIBLE);
        datetimePickerLoopHour.setItems(convertSparseArray(sparseArrayHour));
        datetimePickerLoopMin.setItems(convertSparseArray(sparseArrayMinute));
    }

    /**
     * Returns labels in ascending key order; the keys stay in the SparseArray and are looked up by
     * index when confirm is pressed.
     */
    private ArrayList<String> convertSparseArray(SparseArray<String> sparseArray) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            arrayList.add(BHCSparseArrayUtils.valueAt(sparseArray, i));
        }
        return arrayList;
    }

    /**
     * Gregorian rule: a year divisible by 4 is a leap year unless it is divisible by 100 but not
     * by 400. So 2024 and 2000 give 29 days in February, and 1900 gives 28. Any month outside the
     * listed cases, including values outside 1 to 12, gets 30.
     */
    private int computeDayNumberOfMonth(int year, int month) {
        int day;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    public void setHourVisibility(int visibility) {
        datetimePickerLoopHour.setVisibility(visibility);
    }

    public void setMinVisibility(int visibility) {
        datetimePickerLoopMin.setVisibility(visibility);
    }

    /**
     * Only takes effect on the next generateYearArray, i.e. the next initData, and only while no
     * range limit is set.
     */
    public void setStartAndEndYear(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSuffixOfChinese(boolean is) {
        suffixOfChinese = is;
    }

    public void setDiaplayHourAndMinute(boolean is) {
        displayHourAndMinute = is;
    }

    public void setDisplayDay(boolean displayDay) {
        this.displayDay = displayDay;
    }

    /**
     * The index lookups only find entries once initData has built the arrays. If called earlier,
     * only the select fields are stored, and initData then uses them to place the wheels.
     */
    public void setInitializeData(int year, int month, int day) {
        selectYear = year;
        selectMonth = month;
        selectDay = day;

        int yearIndex = sparseArrayYear.indexOfKey(year);
        if (yearIndex > -1) {
            datetimePickerLoopYear.setInitPosition(yearIndex);
            datetimePickerLoopYear.setSelectedItem(yearIndex);
        }
        int monthIndex = sparseArrayMonth.indexOfKey(month);
        if (monthIndex > -1) {
            datetimePickerLoopMonth.setInitPosition(monthIndex);
            datetimePickerLoopMonth.setSelectedItem(monthIndex);
        }
        int dayIndex = sparseArrayDay.indexOfKey(day);
        if (dayIndex > -1) {
            datetimePickerLoopDay.setInitPosition(dayIndex);
            datetimePickerLoopDay.setSelectedItem(dayIndex);
        }
        // This is where a day wheel hidden by setDisplayDay(false) is actually hidden.
        if (displayDay) {
            datetimePickerLoopDay.setVisibility(View.VISIBLE);
        } else {
            datetimePickerLoopDay.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the three-argument version, this one leaves day visibility alone. Hour and minute
     * entries are built here only when displayHourAndMinute is set.
     */
    public void setInitializeData(int year, int month, int day, int hour, int min) {
        selectYear = year;
        selectMonth = month;
        selectDay = day;
        selectHour = hour;
        selectMinute = min;

        // Year and month only get an initial position here, while day is also selected, matching
        // how the three-argument version treats day.
        int yearIndex = sparseArrayYear.indexOfKey(year);
        if (yearIndex > -1) {
            datetimePickerLoopYear.setInitPosition(yearIndex);
        }
        int monthIndex = sparseArrayMonth.indexOfKey(month);
        if (monthIndex > -1) {
            datetimePickerLoopMonth.setInitPosition(monthIndex);
        }
        int dayIndex = sparseArrayDay.indexOfKey(day);
        if (dayIndex > -1) {
            datetimePickerLoopDay.setInitPosition(dayIndex);
            datetimePickerLoopDay.setSelectedItem(dayIndex);
        }
        // The hour and minute entries, and their wheel positions, are only set up when the display
        // flag was set before this call.
        if (displayHourAndMinute) {
            generateHourAndMinute();
            int hourIndex = sparseArrayHour.indexOfKey(hour);
            if (hourIndex > -1) {
                datetimePickerLoopHour.setInitPosition(hourIndex);
            }
            int minIndex = sparseArrayMinute.indexOfKey(min);
            if (minIndex > -1) {
                datetimePickerLoopMin.setInitPosition(minIndex);
            }
        }
    }

    /**
     * Turns range mode on; nothing in this class sets useRangeLimit back to false. The bounds are
     * inclusive and take effect at the next initData.
     */
    public void setRangeLimit(int lowerLimitYear, int lowerLimitMonth, int lowerLimitDay, int upperLimitYear, int upperLimitMonth, int upperLimitDay) {
        useRangeLimit = true;
        this.lowerLimitYear = lowerLimitYear;
        this.lowerLimitMonth = lowerLimitMonth;
        this.lowerLimitDay = lowerLimitDay;
        this.upperLimitYear = upperLimitYear;
        this.upperLimitMonth = upperLimitMonth;
        this.upperLimitDay = upperLimitDay;
    }

    /**
     * The order matters: years first, then months for the selected year, then days for that year
     * and month, because each step reads the selection the step before settled.
     */
    public void initData() {
        generateYearArray();
        generateMonthArray(true);
        generateDayArray(true);

        // A selection outside the built range leaves the wheel where it was, since indexOfKey is
        // negative.
        int yearIndex = sparseArrayYear.indexOfKey(selectYear);
        if (yearIndex > -1) {
            datetimePickerLoopYear.setPreCurrentIndex(0);
            datetimePickerLoopYear.setInitPosition(yearIndex);
        }
        int monthIndex = sparseArrayMonth.indexOfKey(selectMonth);
        if (monthIndex > -1) {
            datetimePickerLoopMonth.setPreCurrentIndex(0);
            datetimePickerLoopMonth.setInitPosition(monthIndex);
        }
        int dayIndex = sparseArrayDay.indexOfKey(selectDay);
        if (dayIndex > -1) {
            datetimePickerLoopDay.setPreCurrentIndex(0);
            datetimePickerLoopDay.setInitPosition(dayIndex);
        }

        // Split the width left over by the column texts evenly as padding on both sides of each column
        if (displayHourAndMinute) {
            generateHourAndMinute();
            int hourIndex = sparseArrayHour.indexOfKey(selectHour);
            if (hourIndex > -1) {
                datetimePickerLoopHour.setPreCurrentIndex(0);
                datetimePickerLoopHour.setInitPosition(hourIndex);
            }
            int minIndex = sparseArrayMinute.indexOfKey(selectMinute);
            if (minIndex > -1) {
                datetimePickerLoopMin.setPreCurrentIndex(0);
                datetimePickerLoopMin.setInitPosition(minIndex);
            }
            // Takes the 17 used for text size and converts it to pixels with the display density.
            // For example, density 2 gives 34 px.
            float textSize = (17 * context.getResources().getDisplayMetrics().density);
            // With five columns, 16 text widths are set aside for the labels. On a 1080 px screen
            // at density 2 that is 544 px, leaving (1080 - 544) / 10 = 53 px of padding on each
            // side of each column.
            int itemWidth = (int) (textSize * 16);
            int padding = (screenWidth - itemWidth) / (5 * 2);
            datetimePickerLoopYear.setViewPadding(padding, 0, padding, 0);
            datetimePickerLoopMonth.setViewPadding(padding, 0, padding, 0);
            datetimePickerLoopDay.setViewPadding(padding, 0, padding, 0);
            datetimePickerLoopHour.setViewPadding(padding, 0, padding, 0);
            datetimePickerLoopMin.setViewPadding(padding, 0, padding, 0);
        } else {
            float textSize = (17 * context.getResources().getDisplayMetrics().density);
            // With three columns, 10 text widths are set aside. At the same density and width that
            // is 340 px, giving (1080 - 340) / 6 = 123 px per side; the hidden hour and minute
            // wheels get the same padding.
            int itemWidth = (int) (textSize * 10);
            int padding = (screenWidth - itemWidth) / (3 * 2);
            datetimePickerLoopYear.setViewPadding(padding, 0, padding, 0);
            datetimePickerLoopMonth.setViewPadding(padding, 0, padding, 0);
            datetimePickerLoopDay.setViewPadding(padding, 0, padding, 0);
            datetimePickerLoopHour.setViewPadding(padding, 0, padding, 0);
            datetimePickerLoopMin.setViewPadding(padding, 0, padding, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.dialog_date_picker_cancle == id) {
            dismiss();
        } else if (R.id.dialog_date_picker_confirm == id) {
            if (dateTimeSelectedListener != null) {
                // Each value is the key at the wheel's clamped position, so the listener gets real
                // years, months and days, not indexes. The hour and minute keys are taken even
                // when those wheels were never filled.
                dateTimeSelectedListener.onDateTimeSelectedListener(BHCSparseArrayUtils.keyAt(sparseArrayYear, getSelectedIndex(datetimePickerLoopYear, sparseArrayYear))
                        , BHCSparseArrayUtils.keyAt(sparseArrayMonth, getSelectedIndex(datetimePickerLoopMonth, sparseArrayMonth))
                        , BHCSparseArrayUtils.keyAt(sparseArrayDay, getSelectedIndex(datetimePickerLoopDay, sparseArrayDay))
                        , BHCSparseArrayUtils.keyAt(sparseArrayHour, getSelectedIndex(datetimePickerLoopHour, sparseArrayHour))
                        , BHCSparseArrayUtils.keyAt(sparseArrayMinute, getSelectedIndex(datetimePickerLoopMin, sparseArrayMinute)));
            }
            // The popup closes on confirm whether or not a listener is set.
            dismiss();
        }
    }

    /**
     * Clamps the wheel's reported row into the array bounds. An index past the end becomes the
     * last entry, and an empty array gives size - 1 = -1, which then becomes 0.
     */
    private int getSelectedIndex(LoopView viewId, SparseArray<String> sparseArray) {
        int index = viewId.getSelectedItem();
        if (index >= sparseArray.size()) {
            index = sparseArray.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        return index;
    }

    public void setDateTimeSelectedListener(OnDateTimeSelectedListener dateTimeSelectedListener) {
        this.dateTimeSelectedListener = dateTimeSelectedListener;
    }

    /**
     * Called once per confirm with the chosen values: month from 1 to 12, hour from 0 to 23 and
     * minute from 0 to 59.
     */
    public interface OnDateTimeSelectedListener {
        void onDateTimeSelectedListener(int year, int month, int day, int hour, int min);
    }
}
