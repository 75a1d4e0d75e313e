/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: option and
 * date/time pickers shown as a bottom dialog of wheels. Only the members the app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
