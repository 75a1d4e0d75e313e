/*
 * Opens the team service agreement in WebActivity when the agreement text is tapped. The bundle
 * carries the agreement title, the help page address and reset_title set to true. The activity
 * reference is used only to read strings and to navigate.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;

class TeamAgreementClickListener implements View.OnClickListener {
    final MyDoctorTeamCreateActivity activity;

    TeamAgreementClickListener(MyDoctorTeamCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", activity.getString(R.string.doctor_team_agreement_title));
        bundle.putString("loading_weburl", "https://mobi.doctorapp.example/help/?id=17");
        bundle.putBoolean("reset_title",true);
        activity.goActivity(bundle, WebActivity.class);
    }


}
