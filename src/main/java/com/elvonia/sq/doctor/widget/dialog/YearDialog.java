/*
 * Offers a wheel of the ten years ending with the current one, with the current year preselected.
 * OK dismisses the dialog and reports the year under the wheel. The year array is filled once in
 * the constructor. The views exist only after builder runs, so call it before show.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ArrayWheelAdapter;
import com.elvonia.sq.doctor.widget.wheelview.WheelView;

import java.util.Calendar;

/**
 * 年份选择框：a wheel of the last ten years, this year first chosen; OK hands the chosen year to
 * the listener.
 */
public class YearDialog extends Dialog {
    private static final int YEARS = 10;
    private final Integer[] years = new Integer[YEARS];
    private OnSelectedYearListener onSelectedYearListener;

    public YearDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < YEARS; i++) {
            // Ascending: if this year is Y, the array runs from Y-9 at index 0 to Y at index 9.
            years[i] = thisYear - YEARS + 1 + i;
        }
    }

    public interface OnSelectedYearListener {
        void onSelectedYear(int year);
    }

    public void setOnSelectedYearListener(OnSelectedYearListener listener) {
        onSelectedYearListener = listener;
    }

    /** Builds the dialog's views; returns this dialog. */
    public YearDialog builder() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        final WheelView wheel = new WheelView(getContext());
        wheel.setViewAdapter(new ArrayWheelAdapter<>(getContext(), years));
        // Index YEARS-1 is the last entry, which is the current year.
        wheel.setCurrentItem(YEARS - 1);
        content.addView(wheel);
        Button ok = new Button(getContext());
        ok.setText(R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSelectedYearListener != null) {
                    // The wheel's position indexes straight into the same array the adapter shows.
                    onSelectedYearListener.onSelectedYear(years[wheel.getCurrentItem()]);
                }
            }
        });
        content.addView(ok);
        setContentView(content);
        return this;
    }
}
