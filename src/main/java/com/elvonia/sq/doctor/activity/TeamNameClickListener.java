/*
 * Opens CommonInputActivity so the team name can be typed in, with a finish-type button and a
 * "please input" hint. The result returns under request code 171, where the activity stores it in
 * teamName and shows it.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.ButtonType;

class TeamNameClickListener implements View.OnClickListener {
    final MyDoctorTeamCreateActivity activity;

    TeamNameClickListener(MyDoctorTeamCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", activity.getString(R.string.doctor_team_create_name));
        bundle.putString("activity_hint", activity.getString(R.string.please_input));
        bundle.putSerializable("buttonType", ButtonType.BTN_TYPE_FINISH);
        // This is null on the first open, because teamName stays unset until a name comes back.
        bundle.putString("activity_content", activity.teamName);
        activity.goActivityForResult(CommonInputActivity.class, 171, bundle);
    }


}
