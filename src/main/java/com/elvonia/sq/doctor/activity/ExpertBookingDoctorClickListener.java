/*
 * Opens the expert-selection screen under request code 166, passing the current expert, department
 * ID and hospital ID only when each is set. Case 166 of the activity's onActivityResult reads the
 * choice back or clears the expert.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

class ExpertBookingDoctorClickListener implements View.OnClickListener{
    final ExpertBookingInforActivity activity;

    ExpertBookingDoctorClickListener(ExpertBookingInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        if (activity.expertVo != null) {
            bundle.putSerializable("select_expert_doctor", activity.expertVo);
        }
        if(!TextUtils.isEmpty(activity.departmentId)){
            bundle.putString("department_id",activity.departmentId);
        }
        if(!TextUtils.isEmpty(activity.hospitalidId)){
            bundle.putString("hospital_id",activity.hospitalidId);
        }
        activity.goActivityForResult(ExpertSelectExpertActivity.class, 166, bundle);
    }
}
