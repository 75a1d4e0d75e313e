/*
 * Forwards each click on its view to the owning income statistics activity, which then opens the
 * month picker.
 */
package com.elvonia.sq.doctor.activity;

import android.view.View;

class DateChangeClickListener implements View.OnClickListener {
    final MedicalIncomeStatisticsActivity activity;

    DateChangeClickListener(MedicalIncomeStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDateTimePicker();
    }
}
