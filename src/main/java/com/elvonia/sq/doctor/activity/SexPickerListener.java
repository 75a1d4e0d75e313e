/*
 * Turns the sex picker's reported value into the activity's sex code and label.
 */
package com.elvonia.sq.doctor.activity;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SingleColumnPickerWindow;

class SexPickerListener implements SingleColumnPickerWindow.OnSingleColumnListener {
    final SexClickListener clickListener;

    SexPickerListener(SexClickListener sexClickListener) {
        this.clickListener = sexClickListener;
    }

    @Override
    public void onSingleColumn(int identityType) {
        // Adding one maps 0 to "1" (man) and 1 to "2" (woman); any other value still sets sex but
        // leaves the text unchanged.
        clickListener.activity.sex = String.valueOf(identityType + 1);
        if (clickListener.activity.sex.equals("1")) {  //男
            clickListener.activity.sexTv.setText(clickListener.activity.getString(R.string.sex_man));
        } else if (clickListener.activity.sex.equals("2")) {  //女
            clickListener.activity.sexTv.setText(clickListener.activity.getString(R.string.sex_woman));
        }
    }
}
