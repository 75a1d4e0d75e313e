/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: option and
 * date/time pickers shown as a bottom dialog of wheels. Only the members the app calls.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of options; confirm reports the index of the chosen one.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> mItems = new ArrayList<>();
    private int mSelected;
    private NumberPicker mWheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> items) {
        mItems = items == null ? new ArrayList<T>() : items;
    }

    public void setSelectOptions(int option) {
        mSelected = option;
    }

    @Override
    protected View createWheels() {
        mWheel = new NumberPicker(mOptions.context);
        mWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (!mItems.isEmpty()) {
            String[] names = new String[mItems.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = String.valueOf(mItems.get(i));
            }
            mWheel.setMinValue(0);
            mWheel.setMaxValue(names.length - 1);
            mWheel.setDisplayedValues(names);
            mWheel.setValue(Math.max(0, Math.min(mSelected, names.length - 1)));
            mWheel.setWrapSelectorWheel(mOptions.cyclic);
        }
        return mWheel;
    }

    @Override
    protected void onConfirm(View confirmButton) {
        mSelected = mWheel.getValue();
        if (mOptions.optionsSelectListener != null && !mItems.isEmpty()) {
            mOptions.optionsSelectListener.onOptionsSelect(mSelected, 0, 0, confirmButton);
        }
    }
}
