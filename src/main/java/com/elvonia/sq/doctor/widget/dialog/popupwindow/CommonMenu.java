/*
 * Turns up to three string arrays into wheels placed side by side inside this popup. setData
 * rebuilds the content on each call and records the wheels in a three-slot array. The OK click
 * dismisses the popup and reads each slot's current position, giving -1 for a slot whose array was
 * null; the three trailing values are always -1. The OK button is added before the wheel row, so
 * it sits above the wheels.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ArrayWheelAdapter;
import com.elvonia.sq.doctor.widget.wheelview.WheelView;

/**
 * 通用选择菜单：up to three wheels side by side, one per array given to setData (a null array has
 * no wheel). OK hands the chosen positions to the listener, -1 for a column that is not there.
 */
public class CommonMenu extends AbstractPopupWindow {
    private final Context context;
    private final WheelView[] wheels = new WheelView[3];
    private OnMenuSelectedListener onMenuSelectedListener;

    public CommonMenu(Context context) {
        super(context);
        this.context = context;
    }

    public interface OnMenuSelectedListener {
        void onMenuSelected(int pos1, int pos2, int pos3, int pos4, int pos5, int pos6);
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        onMenuSelectedListener = listener;
    }

    public void setData(String[] data1, String[] data2, String[] data3) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout columns = new LinearLayout(context);
        String[][] data = {data1, data2, data3};
        for (int i = 0; i < data.length; i++) {
            // Cleared first so that a column dropped in a later setData call does not report a
            // stale position.
            wheels[i] = null;
            if (data[i] != null) {
                wheels[i] = new WheelView(context);
                wheels[i].setViewAdapter(new ArrayWheelAdapter<>(context, data[i]));
                // Zero width with weight 1 splits the row evenly among whichever wheels exist.
                columns.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        Button ok = new Button(context);
        ok.setText(R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onMenuSelectedListener != null) {
                    onMenuSelectedListener.onMenuSelected(position(0), position(1), position(2), -1, -1, -1);
                }
            }
        });
        content.addView(ok);
        content.addView(columns);
        setContentView(content);
    }

    private int position(int column) {
        // Returns -1 for a missing column, otherwise the wheel's current index into its array.
        return wheels[column] == null ? -1 : wheels[column].getCurrentItem();
    }
}
