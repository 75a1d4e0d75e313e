/*
 * Shows a popup with scrolling wheels for year, month and day, plus optional hour and minute
 * wheels, and reports the chosen moment to a listener. Construction inflates the layout, fills the
 * wheels from ordered label maps, attaches scroll listeners and starts on the current clock time.
 * Scrolling updates the mCurrent fields, and changing the year or month rebuilds the day wheel so
 * its length matches that month. Callers may then preset a date through initDate and show or hide
 * the time wheels through setTimeDisplay. Confirm formats the fields, converts them to a
 * timestamp, notifies the listener and dismisses the popup.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.ixverel.bhc.base.ahwidget.loopwiew.LoopView;
import com.ixverel.bhc.base.ahwidget.loopwiew.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

public class DateTimePickerPopupWindowRebuild extends AbstractPopupWindow implements View.OnClickListener {


    private View container;
    private TextView cancel;
    private TextView confirm;

    private LoopView mLoopYear;
    private LoopView mLoopMonth;
    private LoopView mLoopDay;
    private LoopView mLoopHour;
    private LoopView mLoopMinute;

    private String yearString;
    private String monthString;
    private String dayString;
    private String hourString;
    private String minuteString;

    /**
     * Inclusive bounds of the year wheel; a year's wheel index is its value minus START, so with
     * the defaults 1900 maps to index 0 and 2050 to index 150.
     */
    private int START = 1900;
    private int END = 2050;

    /**
     * Current selection in calendar units: month and day start at 1, hour runs 0–23 and minute
     * 0–59. These fields, not the wheels, feed the confirm result.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;
    private int mCurrentHour;
    private int mCurrentMinute;

    /**
     * Each map keys a numeric value to its label; LinkedHashMap keeps insertion order, so values()
     * yields labels in the same order as the wheel indexes.
     */
    private LinkedHashMap<Integer, String> mDataYears = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> mDataMonths = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> mDataDays = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> mDataHours = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> mDataMinutes = new LinkedHashMap<>();

    /**
     * Starts false, so the hour and minute maps stay empty during construction until
     * setTimeDisplay fills them.
     */
    private boolean  timeDisplay = false;
    /**
     * Read once at construction, so the initial selection is the moment the popup was created.
     */
    private Calendar  calendar = Calendar.getInstance();

    private OnDateTimeSelectedListener  onDateTimeSelectedListener;

    public DateTimePickerPopupWindowRebuild(Context context) {
        super(context);
        init(context);
    }

    /**
     * start and end are stored before init runs because initData builds the year list from them.
     */
    public DateTimePickerPopupWindowRebuild(Context context, int start, int end) {
        super(context);
        this.START = start;
        this.END = end;
        init(context);
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener onDateTimeSelectedListener) {
        this.onDateTimeSelectedListener = onDateTimeSelectedListener;
    }

    private void init(Context context) {
        View parent = LayoutInflater.from(context).inflate(R.layout.popupwindow_date_time_picker, null);
        cancel = (TextView) parent.findViewById(R.id.layout_common_menu_cancel);
        confirm = (TextView) parent.findViewById(R.id.layout_common_menu_ok);
        mLoopYear = (LoopView) parent.findViewById(R.id.datetime_picker_loop_year);
        mLoopMonth = (LoopView) parent.findViewById(R.id.datetime_picker_loop_month);
        mLoopDay = (LoopView) parent.findViewById(R.id.datetime_picker_loop_day);
        mLoopHour = (LoopView) parent.findViewById(R.id.datetime_picker_loop_hour);
        mLoopMinute = (LoopView) parent.findViewById(R.id.datetime_picker_loop_min);
        container = parent.findViewById(R.id.datetime_picker_view_container);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // The label suffixes must be loaded before initData, which appends them to every wheel
        // entry.
        yearString = context.getString(R.string.string_year);
        monthString = context.getString(R.string.string_mongth);
        dayString = context.getString(R.string.day);
        hourString = context.getString(R.string.hour);
        minuteString = context.getString(R.string.minutes);
        initData();
        setListener();
        setContentView(parent);
    }

    /**
     * Rebuilds the hour and minute lists on every call, whether showing or hiding, and scrolls
     * them to mCurrentHour and mCurrentMinute. Because both start at 0, each value equals its
     * wheel index. Call this with true before initDate if a preset time should be applied.
     */
    public void setTimeDisplay(boolean timeDisplay) {
        this.timeDisplay = timeDisplay;
        container.setVisibility(timeDisplay ? View.VISIBLE : View.GONE);
        mLoopHour.setVisibility(timeDisplay ? View.VISIBLE : View.GONE);
        mLoopMinute.setVisibility(timeDisplay ? View.VISIBLE : View.GONE);

        mDataHours.clear();
        mDataMinutes.clear();
        for (int i = 0; i <=23; i++) {
            mDataHours.put(i, String.format("%02d", i) + hourString);
        }
        for (int i = 0; i <=59; i++) {
            mDataMinutes.put(i, String.format("%02d", i) + minuteString);
        }


        mLoopHour.setItems(new ArrayList<>(mDataHours.values()));
        mLoopMinute.setItems(new ArrayList<>(mDataMinutes.values()));

        mLoopHour.setInitPosition(mCurrentHour);
        mLoopMinute.setInitPosition(mCurrentMinute);
    }


    private void initData() {
        mCurrentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the 1–12 month keys.
        mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
        mCurrentDay = calendar.get(Calendar.DATE);
        mCurrentHour = calendar.get(Calendar.HOUR_OF_DAY);
        mCurrentMinute = calendar.get(Calendar.MINUTE);

        for (int i = START; i <= END; i++) {
            mDataYears.put(i, String.valueOf(i) + yearString);
        }
        for (int i = 1; i <= 12; i++) {
            mDataMonths.put(i, String.format("%02d", i) + monthString);
        }

        initDay(mCurrentYear, mCurrentMonth);

        if (timeDisplay) {
            for (int i = 0; i <=23; i++) {
                mDataHours.put(i, String.format("%02d", i) + hourString);
            }
            for (int i = 0; i <=59; i++) {
                mDataMinutes.put(i, String.format("%02d", i) + minuteString);
            }
        }

        mLoopYear.setItems(new ArrayList<>(mDataYears.values()));
        mLoopMonth.setItems(new ArrayList<>(mDataMonths.values()));
        mLoopDay.setItems(new ArrayList<>(mDataDays.values()));
        mLoopHour.setItems(new ArrayList<>(mDataHours.values()));
        mLoopMinute.setItems(new ArrayList<>(mDataMinutes.values()));

        // Positions the wheels on today's date; its hour and minute branch is skipped because
        // timeDisplay is still false here.
        initDate(mCurrentYear, mCurrentMonth, mCurrentDay, mCurrentHour, mCurrentMinute);
    }

    /**
     * Replaces the day list with 28 to 31 entries for the given month, then clamps the remembered
     * day so it stays inside the new list.
     */
    private void initDay(int year, int month) {
        mDataDays.clear();
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                for (int i = 1; i <= 31; i++) {
                    mDataDays.put(i, String.format("%02d", i) + dayString);
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                for (int i = 1; i <= 30; i++) {
                    mDataDays.put(i, String.format("%02d", i) + dayString);
                }
                break;
            case 2:
                boolean isLeapYear = false;
                // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; so 2000
                // gives 29 days and 1900 gives 28.
                if (year % 4 == 0 && (year % 100) != 0 || (year % 400) == 0) {
                    isLeapYear = true;
                }
                if (isLeapYear) {
                    for (int i = 1; i <= 29; i++) {
                        mDataDays.put(i, String.format("%02d", i) + dayString);
                    }
                } else {
                    for (int i = 1; i <= 28; i++) {
                        mDataDays.put(i, String.format("%02d", i) + dayString);
                    }
                }
                break;
        }
        mLoopDay.setItems(new ArrayList<>(mDataDays.values()));
        // Example: with day 31 selected, moving to February 2023 shrinks the list to 28, so
        // mCurrentDay becomes 28 and the wheel goes to index 27. A day that still fits keeps its
        // value and the wheel is not repositioned here.
        if (mCurrentDay > mDataDays.size()) {
            mCurrentDay = mDataDays.size();
            mLoopDay.setInitPosition(mCurrentDay - 1);
        }
    }

    public void initDate(int currYear, int currMonth, int currDay) {
        // Date-only form; the zero hour and minute only take effect when the time wheels are
        // enabled.
        initDate(currYear, currMonth, currDay, 0, 0);
    }

    /**
     * Each part outside its range is ignored and leaves the previous selection in place; hour and
     * minute are applied only if setTimeDisplay(true) was called first.
     */
    public void initDate(int currYear, int currMonth, int currDay, int currHour, int currMinute) {
        // For example, with START 1900, year 2024 gives index 124.
        int indexYear = currYear - START;
        if (indexYear >= 0 && indexYear < mDataYears.size()) {
            mCurrentYear = currYear;
            mLoopYear.setInitPosition(indexYear);
        }

        int indexMonth = currMonth - 1;
        if (indexMonth >= 0 && indexMonth < 12) {
            mCurrentMonth = currMonth;
            mLoopMonth.setInitPosition(indexMonth);
        }

        // The day limit here comes from the list rebuilt by initDay for the selected year and
        // month.
        initDay(mCurrentYear, mCurrentMonth);
        // If currDay is rejected, the day left by initDay's clamp stays selected.
        int indexDay = currDay - 1;
        if (indexDay >= 0 && indexDay < mDataDays.size()) {
            mCurrentDay = currDay;
            mLoopDay.setInitPosition(indexDay);
        }

        if (timeDisplay) {
            if (currHour >= 0 && currHour < 24) {
                mCurrentHour = currHour;
                mLoopHour.setInitPosition(currHour);
            }
            if (currMinute >= 0 && currMinute < 60) {
                mCurrentMinute = currMinute;
                mLoopMinute.setInitPosition(currMinute);
            }
        }

    }

    private void setListener() {
        mLoopYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index is turned back into a year by adding START, then the day wheel
                // is rebuilt because February's length depends on the year.
                mCurrentYear = START + index;
                initDay(mCurrentYear, mCurrentMonth);
            }
        });
        mLoopMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index 0 is January; the day list is rebuilt for the new month's length.
                mCurrentMonth = index + 1;
                initDay(mCurrentYear, mCurrentMonth);
            }
        });
        mLoopDay.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mCurrentDay = index + 1;
            }
        });

        mLoopHour.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mCurrentHour = index;
            }
        });

        mLoopMinute.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mCurrentMinute = index;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_common_menu_cancel:
                // Cancel closes the popup without notifying the listener.
                dismiss();
                break;
            case R.id.layout_common_menu_ok:
                // Month, day, hour and minute are zero-padded, so 5 March 2024 at 9:07 becomes
                // "2024-03-05 09:07", matching the pattern handed to dateToTimeStamp. When the
                // time wheels are hidden, hour and minute still hold their last values, starting
                // from the construction-time clock.
                String year = String.valueOf(mCurrentYear);
                String month = String.format("%02d", mCurrentMonth);
                String day = String.format("%02d", mCurrentDay);
                String hour = String.format("%02d", mCurrentHour);
                String minute = String.format("%02d", mCurrentMinute);

                String dateTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;

                // setOnDateTimeSelectedListener must have been called before confirm is tapped,
                // since the listener is invoked directly here.
                onDateTimeSelectedListener.onDateTimeSelectedListener(
                        mCurrentYear,
                        mCurrentMonth,
                        mCurrentDay,
                        mCurrentHour,
                        mCurrentMinute,
                        year,
                        month,
                        day,
                        hour,
                        minute,
                        DateTimeUtils.dateToTimeStamp(dateTime, "yyyy-MM-dd HH:mm"));
                dismiss();
                break;
        }
    }

    /**
     * Receives the selection both as numbers and as the padded strings used to build the
     * timestamp, together with the timestamp that DateTimeUtils derives from them.
     */
    public interface OnDateTimeSelectedListener {
        void onDateTimeSelectedListener(int selectYear, int selectMonth, int selectDay, int selectHour,
                                        int selectMinute, String year, String month, String day, String hour,
                                        String minute, long selectTimeStamp);
    }

}
