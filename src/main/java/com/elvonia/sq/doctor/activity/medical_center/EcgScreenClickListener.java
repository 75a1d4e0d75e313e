/*
 * Forwards taps on the filter icon to EcgExaminationActivity.onScreenType, which opens the status
 * picker and reloads the list.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import android.view.View;

class EcgScreenClickListener implements View.OnClickListener {

    final EcgExaminationActivity activity;


    EcgScreenClickListener(EcgExaminationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onScreenType();
    }
}
