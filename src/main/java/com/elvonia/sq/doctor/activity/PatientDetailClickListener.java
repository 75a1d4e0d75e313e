/*
 * Opens the chat screen for the patient shown in PatientDetailActivity and starts it for result
 * with code 162. It reads that activity's isUid flag and parsed info directly. A user-id lookup
 * sends the patient's own name and uid; a family lookup sends the family member's name separately
 * and uses the deputy's id and name as the chat partner.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvonia.sq.doctor.R;

class PatientDetailClickListener implements View.OnClickListener {

    final PatientDetailActivity activity;

    PatientDetailClickListener(PatientDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        if (activity.isUid) {
            if (!TextUtils.isEmpty(activity.info.getRealname())) {
                bundle.putString("patientname", activity.info.getRealname());
            } else {
                bundle.putString("patientname", activity.info.getUsername());
            }
            bundle.putBoolean("isUid", true);
            bundle.putInt("patientuid", activity.info.getUid());
        } else {
            if (!TextUtils.isEmpty(activity.info.getRealname())) {
                bundle.putString("patientFamilyName", activity.info.getRealname());
            } else {
                bundle.putString("patientFamilyName", activity.info.getUsername());
            }
            bundle.putBoolean("isUid", false);
            // In family mode "patientuid" holds the deputy id, not the patient's user id.
            bundle.putInt("patientuid", activity.info.getDeputy_id());
            bundle.putString("patientname", activity.info.getDeputy_realname());
            bundle.putString("patientChatTitleDec", activity.getString(R.string.patient_family_title1));
        }
        bundle.putBoolean("selectedMode", false);
        activity.goActivityForResult(PatientChatActivity.class, 162, bundle);
    }
}
