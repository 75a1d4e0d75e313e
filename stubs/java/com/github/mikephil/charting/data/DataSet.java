/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart library no registry serves:
 * a data set that keeps its entries and their range.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    protected List<T> mValues;
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    public DataSet(List<T> values, String label) {
        super(label);
        mValues = values == null ? new ArrayList<T>() : values;
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        // The range is reset before the list is looked at, so an empty or cleared set reads back
        // -Float.MAX_VALUE and Float.MAX_VALUE here, while the library returns early on an empty
        // list and keeps the last range.
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        if (mValues == null) {
            return;
        }
        for (T e : mValues) {
            if (e == null) {
                continue;
            }
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
        }
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    public List<T> getValues() {
        return mValues;
    }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<T>() : values;
        notifyDataSetChanged();
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    public boolean addEntry(T e) {
        if (e == null) {
            return false;
        }
        mValues.add(e);
        calcMinMax();
        return true;
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public int getEntryIndex(T e) {
        return mValues.indexOf(e);
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }
}
