/*
 * Forwards taps on the month label to EcgExaminationActivity.showDateTimePicker, where the user
 * picks a month and the list reloads.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import android.view.View;

class EcgDateClickListener implements View.OnClickListener {

    final EcgExaminationActivity activity;


    EcgDateClickListener(EcgExaminationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDateTimePicker();
    }
}
