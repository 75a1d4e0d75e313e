package com.ixverel.bhc.base.utils.MPChartUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * X轴标签：按坐标值取列表中的文字。The axis value is read as an index into the labels (the line
 * managers put point i at x = i); a value outside the list, or between two indices, has no label.
 */
public class StringAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> mStrs;

    public StringAxisValueFormatter(List<String> strs) {
        this.mStrs = strs;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        if (mStrs == null || index < 0 || index >= mStrs.size() || index != value) {
            return "";
        }
        return mStrs.get(index);
    }
}
