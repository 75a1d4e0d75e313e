/*
 * Opens the patient detail screen for a tapped search result in TeamPatientListActivity. It reads
 * the row from the activity's mListData, so positions must match the search adapter's order.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 患者列表项点击 {@link TeamPatientListActivity}
 *
 */
class TeamPatientItemClickListener implements AdapterView.OnItemClickListener{
    final TeamPatientListActivity activity;

    TeamPatientItemClickListener(TeamPatientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
        //展示患者详情
        final Bundle bundle = new Bundle();
        // isElvonia 0 sends the fid under patientFid with isUid false, and 1 sends the uid under
        // patientuid with isUid true. Any other value sends neither id, only the two flags below.
        if (activity.mListData.get(position).getIsElvonia() == 0) {
            bundle.putInt("patientFid", activity.mListData.get(position).getFid());
            bundle.putBoolean("isUid", false);
        } else if (activity.mListData.get(position).getIsElvonia() == 1) {
            bundle.putInt("patientuid", activity.mListData.get(position).getUid());
            bundle.putBoolean("isUid", true);
        }
        bundle.putBoolean("is_chat_skip", false);
        bundle.putInt("patientFrom", 4);
        activity.goActivity(bundle, PatientDetailActivity.class);
    }


}
