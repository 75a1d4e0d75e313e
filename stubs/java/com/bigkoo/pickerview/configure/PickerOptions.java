/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: option and
 * date/time pickers shown as a bottom dialog of wheels. Only the members the app calls.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The settings of one picker; the app fills the public fields.
 */
public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /**
     * Which of year, month, day, hour, minute, second the time picker shows.
     */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = new String[]{"", "", "", "", "", ""};
    public Context context;
    public String textContentConfirm = "OK";
    public String textContentCancel = "Cancel";
    public String textContentTitle;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public boolean cancelable = true;
    public boolean cyclic;

    public PickerOptions(int buildType) {
    }
}
