/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart library no registry serves:
 * what the x and y axes share: range, label count and step, formatter, lines and limit lines.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;

    /** The label values of the range last computed by the renderer. */
    public float[] mEntries = new float[]{};
    public int mEntryCount;
    public int mDecimals;

    private int mLabelCount = 6;
    protected float mGranularity = 1.0f;
    protected boolean mGranularityEnabled = false;
    protected boolean mForceLabels = false;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mCenterAxisLabels = false;
    protected List<LimitLine> mLimitLines = new ArrayList<>();
    protected boolean mDrawLimitLineBehindData = false;

    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;
    protected float mSpaceMin = 0f;
    protected float mSpaceMax = 0f;

    public AxisBase() {
        mTextSize = Utils.convertDpToPixel(10f);
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(5f);
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels && mEntryCount > 0;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = Utils.convertDpToPixel(width);
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = Utils.convertDpToPixel(width);
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /** Label count, kept between 2 and 25; the labels fall on round steps. */
    public void setLabelCount(int count) {
        if (count > 25) {
            count = 25;
        }
        if (count < 2) {
            count = 2;
        }
        mLabelCount = count;
        mForceLabels = false;
    }

    /** With force, exactly count labels are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    /**
     * Adds any number of lines silently, whereas the library logs an error once more than six
     * limit lines are on an axis.
     */
    public void addLimitLine(LimitLine l) {
        mLimitLines.add(l);
    }

    public void removeLimitLine(LimitLine l) {
        mLimitLines.remove(l);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLineBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLineBehindData;
    }

    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < mEntries.length && i < mEntryCount; i++) {
            String text = getFormattedLabel(i);
            if (text != null && longest.length() < text.length()) {
                longest = text;
            }
        }
        return longest;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) {
            return "";
        }
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f == null ? new DefaultAxisValueFormatter(mDecimals) : f;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null || (mAxisValueFormatter instanceof DefaultAxisValueFormatter
                && ((DefaultAxisValueFormatter) mAxisValueFormatter).getDecimalDigits() != mDecimals)) {
            mAxisValueFormatter = new DefaultAxisValueFormatter(mDecimals);
        }
        return mAxisValueFormatter;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    /** A fixed minimum; the data no longer moves it. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    /** A fixed maximum; the data no longer moves it. */
    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    @Deprecated
    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    @Deprecated
    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    /** Sets the range from the data's range, keeping a fixed minimum or maximum. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : (dataMin - mSpaceMin);
        float max = mCustomAxisMax ? mAxisMaximum : (dataMax + mSpaceMax);
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }
}
