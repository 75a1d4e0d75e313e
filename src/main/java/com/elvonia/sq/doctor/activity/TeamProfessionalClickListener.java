/*
 * Opens the label picker with the current selection under "Tags" and request code 173. The result
 * replaces both the selection and the comma-joined professional ids.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

class TeamProfessionalClickListener implements View.OnClickListener {
    final MyDoctorTeamCreateActivity activity;

    TeamProfessionalClickListener(MyDoctorTeamCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Tags", activity.seleLabel);
        activity.goActivityForResult(MyDoctorTeamLabelActivity.class,173,bundle);
    }


}
