/*
 * Lets the user choose a start and an end clock time inside one fixed band of hours and returns
 * them to the caller. The Intent may carry "time" as "HH:mm-HH:mm" and "TimeType", which selects
 * the hour band. Tapping a row opens a DateTimePicker, and a pick is kept only if start stays
 * before end; it is stored in the mStart/mEnd fields and the matching label. On back or the
 * header's left button, both labels are re-read and checked. handlerBack then returns isEnable,
 * startTime and endTime when both are set.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimePicker;

import java.util.ArrayList;
import java.util.List;

public class ConsultTimeSettingActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Incoming preset range, for example "08:00-11:30".
     */
    private String mTime;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private CheckBox mCbSettingTime;
    /**
     * Selects the hour band in initHourData; it stays 0 when no extras arrive, which gives an
     * empty hour list.
     */
    private int mType;
    /**
     * Flags passed into the picker callback so it knows which label to update.
     */
    private final int START = 4;
    private final int END = 5;
    private LinearLayout mLlSetTime;
    /**
     * With no preset, start -1:-1 and end 23:59 let almost any first pick pass. Any end beats -1,
     * and any start before 23:59 passes; a start of 23:59 is rejected.
     */
    private int mStartHour = -1;
    private int mStartMin = -1;
    private int mEndHour = 23;
    private int mEndMin = 59;
    /**
     * Filled from the labels only when leaving. An empty label keeps the previous value, initially
     * 0, so two empty labels compare as 00:00 to 00:00 and are rejected.
     */
    private int mEndDefaultMin;
    private int mEndDefaultHour;
    private int mStartDefaultMin;
    private int mStartDefaultHour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_time_set);
        initView();
    }

    @Override
    public void onBackPressed() {
        String endtime = mTvEndTime.getText().toString().trim();
        if (!TextUtils.isEmpty(endtime)) {
            // Splits on runs of colons, so "09:30" gives ["09","30"]. The label must contain a
            // colon, or times[1] throws.
            String[] times = endtime.split("[:]+");
            mEndDefaultHour = Integer.parseInt(times[0]);
            mEndDefaultMin = Integer.parseInt(times[1]);
        }
        String stime = mTvStartTime.getText().toString().trim();
        if (!TextUtils.isEmpty(stime)) {
            String[] times = stime.split("[:]+");
            mStartDefaultHour = Integer.parseInt(times[0]);
            mStartDefaultMin = Integer.parseInt(times[1]);
        }
        // Example: start 09:30 and end 09:15 have equal hours and 15 < 30, so a toast is shown; an
        // end of 10:00 goes to handlerBack.
        if (mEndDefaultHour < mStartDefaultHour) {
            postToast(R.string.error_time_set);
        } else if (mEndDefaultHour == mStartDefaultHour) {
            // Equal start and end are rejected as well, so the range must have a positive length.
            if (mEndDefaultMin < mStartDefaultMin || mEndDefaultMin == mStartDefaultMin) {
                postToast(R.string.error_time_set);
            } else {
                handlerBack();
            }
        } else {
            handlerBack();
        }
        // Runs in every branch, so back still closes the screen after the toast, with no result
        // set by this method.
        super.onBackPressed();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.includeconsulttimeset);
        headerView.setTitle(R.string.consult_hour_time);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mCbSettingTime = (CheckBox) findViewById(R.id.cb_setting_time);
        mLlSetTime = (LinearLayout) findViewById(R.id.ll_setting_time);
        findViewById(R.id.ll_setting_start_time).setOnClickListener(this);
        findViewById(R.id.ll_setting_end_time).setOnClickListener(this);
        // Same check as onBackPressed, but here a rejected range keeps the screen open, because
        // only handlerBack calls finish.
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... str) {
                switch (c) {
                    case LEFT:
                        String endtime = mTvEndTime.getText().toString().trim();
                        if (!TextUtils.isEmpty(endtime)) {
                            String[] times = endtime.split("[:]+");
                            mEndDefaultHour = Integer.parseInt(times[0]);
                            mEndDefaultMin = Integer.parseInt(times[1]);
                        }
                        String stime = mTvStartTime.getText().toString().trim();
                        if (!TextUtils.isEmpty(stime)) {
                            String[] times = stime.split("[:]+");
                            mStartDefaultHour = Integer.parseInt(times[0]);
                            mStartDefaultMin = Integer.parseInt(times[1]);
                        }
                        if (mEndDefaultHour < mStartDefaultHour) {
                            postToast(R.string.error_time_set);
                        } else if (mEndDefaultHour == mStartDefaultHour) {
                            if (mEndDefaultMin < mStartDefaultMin || mEndDefaultMin == mStartDefaultMin) {
                                postToast(R.string.error_time_set);
                            } else {
                                handlerBack();
                            }
                        } else {
                            handlerBack();
                        }
                        break;
                }
            }
        }, true);
        // getInt returns 0 when "TimeType" is missing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTime = bundle.getString("time");
            mType = bundle.getInt("TimeType");
        }
        if (!TextUtils.isEmpty(mTime)) {
            // "08:00-11:30" splits on '-' into "08:00" and "11:30", giving start 8:0 and end
            // 11:30; both labels show those parts. Both parts and both colons must be present.
            String[] split = mTime.split("[-]+");
            mStartHour = Integer.parseInt(split[0].split("[:]+")[0]);
            mStartMin = Integer.parseInt(split[0].split("[:]+")[1]);
            mEndHour = Integer.parseInt(split[1].split("[:]+")[0]);
            mEndMin = Integer.parseInt(split[1].split("[:]+")[1]);
            mTvStartTime.setText(split[0]);
            mTvEndTime.setText(split[1]);
        }
        // Looks up the same view as before, then attaches the listener.
        mCbSettingTime = (CheckBox) findViewById(R.id.cb_setting_time);
        mCbSettingTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The checkbox only shows or hides the time rows; its state is returned as
                // "isEnable".
                mLlSetTime.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_setting_start_time:
                // The label normally holds "HH:mm". With no colon, empty values are passed to the
                // picker.
                String sTime = mTvStartTime.getText().toString();
                // Example: "09:30" gives hour "09" and minute "30".
                int index = sTime.indexOf(":");
                String hour = index < 0 ? "" : sTime.substring(0, index);
                String min = index < 0 ? "" : sTime.substring(index + 1, sTime.length());
                showTimePick(START, mType, hour, min);
                break;
            case R.id.ll_setting_end_time:
                String eTime = mTvEndTime.getText().toString();
                int eindex = eTime.indexOf(":");
                String ehour = eindex < 0 ? "" : eTime.substring(0, eindex);
                String emin = eindex < 0 ? "" : eTime.substring(eindex + 1, eTime.length());
                showTimePick(END, mType, ehour, emin);
                break;
        }
    }

    private void showTimePick(final int flag, int type, String hour, String min) {
        DateTimePicker dateTimePicker = new DateTimePicker(this);
        // only the hour/minute column is shown
        dateTimePicker.setVisibility(1, View.GONE);
        dateTimePicker.setVisibility(2, View.GONE);
        dateTimePicker.setVisibility(3, View.GONE);
        dateTimePicker.setVisibility(6, View.VISIBLE);
        // Type 1 offers 08–11, type 2 offers 12–17 and type 3 offers 18–21; any other type offers
        // no hours.
        List<String> hourlist = new ArrayList<>();
        initHourData(type, hourlist);
        List<String> minlist = new ArrayList<>();
        // Minutes are padded to two digits, for example 5 becomes "05", so stored labels look like
        // "HH:mm".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minlist.add("0" + i);
            } else {
                minlist.add("" + i);
            }
        }
        dateTimePicker.setHourData(hourlist);
        dateTimePicker.setMinData(minlist);
        // The label's current parts are passed here; they are empty strings when the label has no
        // colon.
        dateTimePicker.setInitData(hour, min);
        dateTimePicker.setOnDateTimeSelectedListener(new DateTimePicker.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelectedListener(String year, String month, String day, String hour, String min) {
                // The picked value is stored only with its label. The start label changes only if it is strictly
                // before the current end, and the end label only if it is strictly after the
                // start.
                int h = Integer.parseInt(hour);
                // Parses the picker strings, so "08" becomes 8. The stored hour and minute fields
                // are then compared as numbers.
                int m = Integer.parseInt(min);
                switch (flag) {
                    case START:
                        // Example: end 11:30 and a pick of 11:45 give equal hours and 45 < 30 is
                        // false, so the pick is ignored.
                        if (h < mEndHour || (h == mEndHour && m < mEndMin)) {
                            mStartHour = h;
                            mStartMin = m;
                            mTvStartTime.setText(hour + ":" + min);
                        }
                        break;
                    case END:
                        // While no start is set, mStartHour is -1, so any end pick is accepted.
                        if (h > mStartHour || (h == mStartHour && m > mStartMin)) {
                            mEndHour = h;
                            mEndMin = m;
                            mTvEndTime.setText(hour + ":" + min);
                        }
                        break;
                }

            }
        });
        // The picker pops up at the bottom of the inherited root view.
        dateTimePicker.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    private void initHourData(int type, List<String> hourlist) {
        // Cleared so the list holds only the chosen band.
        hourlist.clear();
        switch (type) {
            case 1:
                hourlist.add("08");
                hourlist.add("09");
                hourlist.add("10");
                hourlist.add("11");
                break;
            case 2:
                hourlist.add("12");
                hourlist.add("13");
                hourlist.add("14");
                hourlist.add("15");
                hourlist.add("16");
                hourlist.add("17");
                break;
            case 3:
                hourlist.add("18");
                hourlist.add("19");
                hourlist.add("20");
                hourlist.add("21");
                break;
        }
    }

    private void handlerBack() {
        String startTime = mTvStartTime.getText().toString().trim();
        String endTime = mTvEndTime.getText().toString().trim();
        // The result is set only when both labels are filled; otherwise the screen finishes
        // without setting one.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller gets the checkbox state together with the two "HH:mm" labels.
            bundle.putBoolean("isEnable", mCbSettingTime.isChecked());
            bundle.putString("startTime", startTime);
            bundle.putString("endTime", endTime);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
