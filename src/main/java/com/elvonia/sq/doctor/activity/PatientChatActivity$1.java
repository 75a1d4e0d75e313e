package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.ChatMenuItemInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PatientChatActivity$1 implements android.widget.AdapterView.OnItemClickListener {
    final PatientChatActivity activity;
    final List gridList;

    PatientChatActivity$1(PatientChatActivity patientChatActivity, List list) {
        this.activity = patientChatActivity;
        this.gridList = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle extras = new Bundle();
        switch (((ChatMenuItemInfo) this.gridList.get(position)).getId()) {
            case 1:
                this.activity.goGalleryActivityBySingle(100);
                break;
            case 2:
                this.activity.requestCameraPermissions(null);
                break;
            case 3:
                extras.putInt("uid", this.activity.patientUid);
                extras.putInt("from", 4);
                this.activity.goActivityForResult(PatientFollowPlanListActivity.class, 184, extras);
                break;
            case 4:
                this.activity.postToast(R.string.invitation_to_evaluate);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("doctorName", this.activity.account.doctorname);
                    this.activity.sendMessage(this.activity.createMessage(jsonObject.toString(), "", "", 0, 32), false, false);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                this.activity.server = 5;
                this.activity.judgePerfectInfor();
                break;
            case 6:
                this.activity.server = 6;
                this.activity.judgePerfectInfor();
                break;
            case 7:
                this.activity.postToast(R.string.being_developed);
                break;
            case 8:
                this.activity.postToast(R.string.being_developed);
                break;
            case 10:
                extras.putString("from", "patient_chat");
                this.activity.goActivityForResult(VipServiceActivity.class, 159, extras);
                break;
            case 11:
                extras.putString("patientuid", String.valueOf(this.activity.patientUid));
                this.activity.goActivityForResult(AddPrescriptionActivity.class, 160, extras);
                break;
            case 12:
                extras.putString("patientuid", String.valueOf(this.activity.patientUid));
                extras.putString("patientname", this.activity.patientName);
                this.activity.goActivity(extras, ExpertListActivity.class);
                break;
            case 13:
                this.activity.getPatientInfor();
                break;
            case 14:
                extras.putInt("patientuid", this.activity.patientUid);
                this.activity.goActivity(extras, RegistrationPatientActivity.class);
                break;
        }
    }
}
