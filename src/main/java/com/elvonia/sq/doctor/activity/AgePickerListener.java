/*
 * Receives the age picker's selection and stores the number as a string in the activity's age
 * field and age text view, where onSuccess later reads it for the submitted JSON.
 */
package com.elvonia.sq.doctor.activity;

import com.elvonia.sq.doctor.widget.dialog.popupwindow.SingleColumnPickerWindow;

class AgePickerListener implements SingleColumnPickerWindow.OnSingleColumnListener {

    final AgeClickListener clickListener;

    AgePickerListener(AgeClickListener ageClickListener) {
        this.clickListener = ageClickListener;
    }

    @Override
    public void onSingleColumn(int singleColumnType) {
        clickListener.activity.age = String.valueOf(singleColumnType);
        clickListener.activity.ageTv.setText(clickListener.activity.age);
    }

}
