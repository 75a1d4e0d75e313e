/*
 * Opens the patient-selection screen under request code 164 with the current patient, which is
 * null before a patient is loaded or picked; result 164 replaces the selection and refreshes the
 * patient views.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

class ExpertBookingPatientClickListener implements View.OnClickListener{

    final ExpertBookingInforActivity activity;

    ExpertBookingPatientClickListener(ExpertBookingInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("patient_info", activity.selePatient);
        activity.goActivityForResult(ExpertServicePatientActivity.class, 164,bundle);
    }
}
