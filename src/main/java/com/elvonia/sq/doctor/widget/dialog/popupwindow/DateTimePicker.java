/*
 * Shows a popup with five scroll wheels for year, month, day, hour and minute, and keeps the label
 * of each selected item in the mCurrent fields. The constructor inflates the layout and fills the
 * label lists in initData. It then calls setListener, which attaches the wheel listeners and moves
 * every wheel to the current date and time. A change of year or month swaps a prebuilt 28-, 29-,
 * 30- or 31-day list into the day list and reloads the day wheel. OK passes the five current
 * labels to the listener set through setOnDateTimeSelectedListener and then dismisses the popup.
 * Callers can move the wheels afterwards with setInitData, setHourData or setMinData.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahwidget.loopwiew.LoopView;
import com.ixverel.bhc.base.ahwidget.loopwiew.OnItemSelectedListener;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("ALL")
public class DateTimePicker extends AbstractPopupWindow implements View.OnClickListener{
    private Context context;
    private List<String> mDataYear;
    private List<String> mDataMonth;
    private List<String> mDataDay;
    private List<String> mDataHour;
    private List<String> mDataMin;

    private TextView cancel;
    private TextView mSubmit;
    private LoopView mLoopYear;
    private LoopView mLoopMonth;
    private LoopView mLoopDay;
    private LoopView mLoopHour;
    private LoopView mLoopMin;
    private View mViewContainer;

    /**
     * Position of the selected day, kept across rebuilds of the day list so that reLoadDay can
     * restore it or clamp it.
     */
    private int mDayIndex;
    /**
     * Selected labels keep their unit suffix, e.g. "1990年", "05月", "09日"; hour and minute labels
     * are plain two-digit strings.
     */
    private String mCurrentYear;
    private String mCurrentMonth;
    private String mCurrentDay;
    private String mCurrentHour;
    private String mCurrentMin;

    /**
     * Numeric forms of the selected year and of the 1-based month, used only to choose how many
     * days to list.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * START is also the index offset of the year wheel: year 1990 sits at index 1990 - 1900 = 90.
     */
    private static final int START = 1900;
    private static final int END = 2050;

    /**
     * Prebuilt day lists that are copied into mDataDay whenever the year or month changes.
     */
    private List<String> mDay28;
    private List<String> mDay29;
    private List<String> mDay30;
    private List<String> mDay31;

    /**
     * Read once, at construction, to supply the default position of every wheel.
     */
    private Calendar calendar = Calendar.getInstance();

    private  OnDateTimeSelectedListener onDateTimeSelectedListener;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_common_menu_cancel:
                dismiss();
                break;

            case R.id.layout_common_menu_ok:
                // The listener must have been set before OK is tapped; it receives the labels with
                // their suffixes, not numbers.
                this.onDateTimeSelectedListener.onDateTimeSelectedListener(mCurrentYear, mCurrentMonth, mCurrentDay,
                        mCurrentHour, mCurrentMin);
                dismiss();
                break;
        }
    }

    public DateTimePicker(Context context) {
        super(context);
        this.context = context;

        mDataYear = new ArrayList<>();
        mDataMonth = new ArrayList<>();
        mDataDay = new ArrayList<>();
        mDataHour = new ArrayList<>();
        mDataMin = new ArrayList<>();
        mDay28 = new ArrayList<>();
        mDay29 = new ArrayList<>();
        mDay30 = new ArrayList<>();
        mDay31 = new ArrayList<>();

        View parentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_datetime_picker, null);

        cancel = (TextView) parentView.findViewById(R.id.layout_common_menu_cancel);
        mSubmit = (TextView) parentView.findViewById(R.id.layout_common_menu_ok);
        cancel.setOnClickListener(this);
        mSubmit.setOnClickListener(this);

        mLoopYear = (LoopView) parentView.findViewById(R.id.datetime_picker_loop_year);
        mLoopMonth = (LoopView) parentView.findViewById(R.id.datetime_picker_loop_month);
        mLoopDay = (LoopView) parentView.findViewById(R.id.datetime_picker_loop_day);
        mLoopHour = (LoopView) parentView.findViewById(R.id.datetime_picker_loop_hour);
        mLoopMin = (LoopView) parentView.findViewById(R.id.datetime_picker_loop_min);
        mViewContainer = parentView.findViewById(R.id.datetime_picker_view_container);

        // initData must run before setListener, because setListener reads the year, day, hour and
        // minute lists by index.
        initData();
        setListener();

        setContentView(parentView);
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener onDateTimeSelectedListener){//这里是监听器
        this.onDateTimeSelectedListener = onDateTimeSelectedListener;
    }


    /**
     * 初始化数据
     */
    private void initData() {
        //年月日时分
        for (int i = START; i <= END; i++) {
            mDataYear.add(i + "年");
        }
        for (int i = 1; i <= 12; i++) {
            // Month labels are zero-padded, so setInitData only matches "05月", not "5月".
            mDataMonth.add(i < 10 ? "0" + i + "月" : i + "月");
        }

        Calendar time = Calendar.getInstance();
        // Setting the day to 1 and then rolling it back by one wraps within the same month to its
        // last day, which gives the length of the current month.
        time.set(Calendar.DAY_OF_MONTH, 1);
        time.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDate = time.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= maxDate; i++) {
            mDataDay.add(i < 10 ? "0" + i + "日" : i + "日");
        }

        for (int i = 0; i <= 23; i++) {
            mDataHour.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        for (int i = 0; i <= 59; i++) {
            mDataMin.add(i < 10 ? "0" + i : String.valueOf(i));
        }

        // The first 28 days are shared by all four lists; the extra days are appended below.
        for (int i = 1; i <= 28; i++) {
            mDay28.add(i < 10 ? "0" + i + "日" : i + "日");
            mDay29.add(i < 10 ? "0" + i + "日" : i + "日");
            mDay30.add(i < 10 ? "0" + i + "日" : i + "日");
            mDay31.add(i < 10 ? "0" + i + "日" : i + "日");
        }
        mDay29.add("29日");
        mDay30.add("29日");
        mDay30.add("30日");
        mDay31.add("29日");
        mDay31.add("30日");
        mDay31.add("31日");

        // Each wheel gets the same list objects that the listeners later read by index; mDataDay
        // is refilled in place and handed to the wheel again in reLoadDay.
        mLoopYear.setItems(mDataYear);
        mLoopMonth.setItems(mDataMonth);
        mLoopDay.setItems(mDataDay);
        mLoopHour.setItems(mDataHour);
        mLoopMin.setItems(mDataMin);
    }

    /**
     * 设置初始数据
     *
     * @param mCurrentYear
     * @param mCurrentMonth
     * @param mCurrentDay
     * @param mCurrentHour
     * @param mCurrentMinute
     */
    public void setInitData(String mCurrentYear, String mCurrentMonth, String mCurrentDay,
                            String mCurrentHour, String mCurrentMinute){
        // The date is set first, because the day list it builds depends on the year and month.
        setInitData(mCurrentYear, mCurrentMonth, mCurrentDay);
        setInitData(mCurrentHour, mCurrentMinute);
    }

    public void setInitData(String mCurrentYear, String mCurrentMonth, String mCurrentDay){

        // A value not found in the list is ignored and the previous selection stays; matching is
        // exact string equality, e.g. "1990年".
        if (mDataYear.contains(mCurrentYear)){
            int positionY = getValuePosition(mCurrentYear, mDataYear);
            mLoopYear.setInitPosition(positionY);
            this.mCurrentYear = mCurrentYear;
            // Drops the last character, the unit suffix, so "1990年" becomes 1990.
            currentYear = BHCNumberConvertUtils.String2Int(this.mCurrentYear.substring(0,this.mCurrentYear.length() - 1));
        }

        if (mDataMonth.contains(mCurrentMonth)){
            int positionM = getValuePosition(mCurrentMonth, mDataMonth);
            mLoopMonth.setInitPosition(positionM);
            this.mCurrentMonth = mCurrentMonth;
            currentMonth = BHCNumberConvertUtils.String2Int(this.mCurrentMonth.substring(0,this.mCurrentMonth.length() - 1));
        }

        Calendar time = Calendar.getInstance();
        // Calendar months are 0-based, hence currentMonth - 1; e.g. year 2000, month 2 gives a
        // maximum of 29. If the year or month was rejected above, the earlier numeric value is
        // used.
        time.set(currentYear, (currentMonth - 1), 1);
        int maxDate = time.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDataDay.clear();//每次设置值的时候都是从1号到本月的最后一天,比如8月则只显示31天,而不会一直累下去
        for (int i = 1; i <= maxDate; i++) {
            mDataDay.add(i < 10 ? "0" + i + "日" : i + "日");
        }
        // The day is matched against the rebuilt list, so "31日" is rejected for a 30-day month.
        if (mDataDay.contains(mCurrentDay)){
            int positionD = getValuePosition(mCurrentDay, mDataDay);
            mLoopDay.setInitPosition(positionD);
            this.mCurrentDay = mCurrentDay;
            mDayIndex = positionD;
        }
    }

    /**
     * Expects the two-digit labels of the hour and minute lists, e.g. "08".
     */
    public void setInitData(String mCurrentHour, String mCurrentMinute){
        if (mDataHour.contains(mCurrentHour)){
            int positionH = getValuePosition(mCurrentHour, mDataHour);
            mLoopHour.setInitPosition(positionH);
            this.mCurrentHour = mCurrentHour;
        }

        if (mDataMin.contains(mCurrentMinute)){
            int positionMin = getValuePosition(mCurrentMinute, mDataMin);
            mLoopMin.setInitPosition(positionMin);
            this.mCurrentMin = mCurrentMinute;
        }
    }

    //获取value在list集合中的位置,主要用于setInitData时候获取localDate的位置
    private int getValuePosition(String key, List<String> list){
        // Returns -1 when the key is absent; every caller checks contains first.
        int i = -1;
        for (int j = 0; j < list.size(); j++) {
            if (key.equals(list.get(j))){
                i = j;
                break;
            }
        }
        return i;
    }

    /**
     * 设置小时
     * @param list
     */
    public void setHourData(List<String> list) {
        // The list is replaced in place and the middle entry selected, e.g. 5 entries select index
        // 2; the list must not be empty.
        mDataHour.clear();
        mDataHour.addAll(list);
        mLoopHour.setInitPosition(mDataHour.size() / 2);
        mCurrentHour = mDataHour.get(mDataHour.size() / 2);
    }

    /**
     * 设置分钟
     * @param list
     */
    public void setMinData(List<String> list) {
        // Same scheme as setHourData: in-place replacement, middle entry selected, non-empty list
        // required.
        mDataMin.clear();
        mDataMin.addAll(list);
        mLoopMin.setInitPosition(mDataMin.size() / 2);
        mCurrentMin = mDataMin.get(mDataMin.size() / 2);
    }

    private void setListener() {
        mLoopYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //设置全局时间
                mCurrentYear = mDataYear.get(index);
                currentYear = BHCNumberConvertUtils.String2Int(mCurrentYear.substring(0, mCurrentYear.length() - 1));

                mDataDay.clear();
                // February gets 29 or 28 days depending on the leap rule, 31-day months get 31,
                // and all others 30.
                if (isLeepYear(currentYear)) {
                    mDataDay.addAll(currentMonth == 2 ? mDay29 : (isBigMonth(currentMonth) ? mDay31 : mDay30));
                } else {
                    mDataDay.addAll(currentMonth == 2 ? mDay28 : (isBigMonth(currentMonth) ? mDay31 : mDay30));
                }
                reLoadDay();
            }
        });
        // Index equals year minus START, e.g. 1990 gives index 90.
        mLoopYear.setInitPosition(calendar.get(Calendar.YEAR) - START);
        mCurrentYear = mDataYear.get(calendar.get(Calendar.YEAR) - START);
        currentYear = BHCNumberConvertUtils.String2Int(mCurrentYear.substring(0, mCurrentYear.length() - 1));

        mLoopMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mCurrentMonth = mDataMonth.get(index);
                currentMonth = BHCNumberConvertUtils.String2Int(mCurrentMonth.substring(0, mCurrentMonth.length() - 1));

                mDataDay.clear();
                if (isLeepYear(currentYear)) {
                    mDataDay.addAll(currentMonth == 2 ? mDay29 : (isBigMonth(currentMonth) ? mDay31 : mDay30));
                } else {
                    mDataDay.addAll(currentMonth == 2 ? mDay28 : (isBigMonth(currentMonth) ? mDay31 : mDay30));
                }
                reLoadDay();
            }
        });
        // Calendar.MONTH is 0-based, which matches the list index; adding 1 gives the numeric
        // month.
        mLoopMonth.setInitPosition(calendar.get(Calendar.MONTH));
        mCurrentMonth = mDataMonth.get(calendar.get(Calendar.MONTH));
        currentMonth = calendar.get(Calendar.MONTH) + 1;

        mLoopDay.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mCurrentDay = mDataDay.get(index);
                mDayIndex = index;
            }
        });
        // mDataDay still holds the current month's days from initData, so index day - 1 exists.
        mLoopDay.setInitPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        mCurrentDay = mDataDay.get(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        mDayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;

        mLoopHour.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mCurrentHour = mDataHour.get(index);
            }
        });
        // The hour and minute lists start at 00, so the index equals the value.
        mLoopHour.setInitPosition(calendar.get(Calendar.HOUR_OF_DAY));
        mCurrentHour = mDataHour.get(calendar.get(Calendar.HOUR_OF_DAY));

        mLoopMin.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mCurrentMin = mDataMin.get(index);
            }
        });
        mLoopMin.setInitPosition(calendar.get(Calendar.MINUTE));
        mCurrentMin = mDataMin.get(calendar.get(Calendar.MINUTE));
    }

    private void reLoadDay() {
        // Keeps the previous day where possible: index 30 ("31日") moved to a 30-day month is
        // clamped to 29 ("30日").
        mDayIndex = mDayIndex > mDataDay.size() - 1 ? mDataDay.size() - 1 : mDayIndex;
        mCurrentDay = mDataDay.get(mDayIndex);
        mLoopDay.setItems(mDataDay);
        // Resets the wheel's previous index before the clamped position is applied.
        mLoopDay.setPreCurrentIndex(0);
        mLoopDay.setInitPosition(mDayIndex);
        mLoopDay.invalidate();
    }

    private boolean isLeepYear(int year) {
        // Gregorian rule: 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000
        // is divisible by 400, so it is.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * Item codes 1 to 5 select the year to minute wheels and 6 the container view; any other code
     * does nothing.
     */
    public void setVisibility(int item, int visibility) {
        switch (item) {
            case 1:
                mLoopYear.setVisibility(visibility);
                break;
            case 2:
                mLoopMonth.setVisibility(visibility);
                break;
            case 3:
                mLoopDay.setVisibility(visibility);
                break;
            case 4:
                mLoopHour.setVisibility(visibility);
                break;
            case 5:
                mLoopMin.setVisibility(visibility);
                break;
            case 6:
                mViewContainer.setVisibility(visibility);
                break;
        }
    }

    /**
     * Returns true for the seven 31-day months and logs the month on every check.
     */
    private boolean isBigMonth(int month) {
        ElvoNiaLog.i("TAG", "月份判断："+ month);
        return month == 1 || month == 3 || month == 5 || month == 10 || month == 12 || month == 7 || month == 8;
    }


    /**
    *
     * 对外接口 获取数据
     */
    public interface OnDateTimeSelectedListener{
        /**
         * Receives the five selected labels in order, with the suffixes described for the mCurrent
         * fields.
         */
        void onDateTimeSelectedListener(String Year,
                                    String Month,
                                    String Day,
                                    String Hour,
                                    String Minute);
    }
}
