/*
 * Handles the commit tap. A missing team name stops with a toast; otherwise the trimmed
 * introduction is stored on the activity, and requestData builds the request from the activity's
 * fields.
 */
package com.elvonia.sq.doctor.activity;

import android.text.TextUtils;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ToastUtils;

class TeamCommitClickListener implements View.OnClickListener {
    final MyDoctorTeamCreateActivity activity;

    TeamCommitClickListener(MyDoctorTeamCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isEmpty rejects both null, when no name was ever returned, and an empty result.
        if(TextUtils.isEmpty(activity.teamName)){
            ToastUtils.popUpToast(activity.getString(R.string.doctor_team_create_name_tips));
            return;
        }
        activity.introduce = activity.etTeamIntro.getText().toString().trim();
        activity.requestData();
    }


}
