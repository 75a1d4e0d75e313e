/*
 * Shows each CommonIdName on a wheel row by its name instead of its string form.
 */
package com.elvonia.sq.doctor.adapter;

import android.content.Context;

import com.elvonia.sq.doctor.bean.CommonIdName;

import java.util.List;

/**
 * 滚轮适配器：one line per CommonIdName, showing its name.
 */
public class ArrayIdNameWheelAdapter extends ArrayWheelAdapter<CommonIdName> {
    private final List<CommonIdName> data;

    public ArrayIdNameWheelAdapter(Context context, List<CommonIdName> data) {
        // Row count comes from this array copy, made once here, while row text is read from the
        // list at the same index.
        super(context, data.toArray(new CommonIdName[0]));
        this.data = data;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return data.get(index).getName();
    }
}
