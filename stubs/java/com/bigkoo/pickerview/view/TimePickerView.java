/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: option and
 * date/time pickers shown as a bottom dialog of wheels. Only the members the app calls.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Wheels for the fields the options ask for (year to second), limited to the start and end
 * dates; confirm reports the chosen time.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected View createWheels() {
        Calendar date = mOptions.date != null ? (Calendar) mOptions.date.clone() : Calendar.getInstance();
        int startYear = mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : 2100;
        // Months always span 1–12 and days 1–31, whatever the month or the start and end dates,
        // where the library narrows both; here a choice outside them is only corrected on confirm.
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        LinearLayout row = new LinearLayout(mOptions.context);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(mOptions.context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            int value = date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            wheel.setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], value)));
            final String label = mOptions.labels[i] == null ? "" : mOptions.labels[i];
            wheel.setFormatter(v -> v + label);
            wheel.setVisibility(mOptions.type[i] ? View.VISIBLE : View.GONE);
            mWheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    @Override
    protected void onConfirm(View confirmButton) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, 1);
        // Example: 31 chosen for February 2023 gives getActualMaximum 28, so the day becomes 28.
        int day = Math.min(mWheels[2].getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
        chosen.set(Calendar.DAY_OF_MONTH, day);
        for (int i = 3; i < FIELDS.length; i++) {
            chosen.set(FIELDS[i], mOptions.type[i] ? mWheels[i].getValue() : 0);
        }
        if (mOptions.startDate != null && chosen.before(mOptions.startDate)) {
            chosen = (Calendar) mOptions.startDate.clone();
        }
        if (mOptions.endDate != null && chosen.after(mOptions.endDate)) {
            chosen = (Calendar) mOptions.endDate.clone();
        }
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(chosen.getTime(), confirmButton);
        }
    }
}
