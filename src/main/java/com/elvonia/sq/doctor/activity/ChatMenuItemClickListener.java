/*
 * Turns taps on one page of the chat function grid into actions on the owning
 * QuestionChatActivity. The action is chosen by the tapped item's id, not by its position. The
 * list given here is that page's slice, so the page-relative position the grid reports indexes it
 * directly.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.ChatMenuItemInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ChatMenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Holds only one grid page's items, in the same order as the positions the GridView reports
     * for that page.
     */
    final List gridList;
    final QuestionChatActivity activity;

    ChatMenuItemClickListener(QuestionChatActivity activity, List tmpgridViewData) {
        this.activity = activity;
        gridList = tmpgridViewData;
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ids with no case do nothing, and that includes padding entries, which never get a setId
        // call. Cases 5 and 6 differ only in the server value that the transfer check later
        // forwards as transferserver.
        switch (((ChatMenuItemInfo) gridList.get(position)).getId()) {
            case 1:
                activity.goGalleryActivityBySingle(100);
                break;
            case 2:
                activity.requestCameraPermissions(null);
                break;
            case 3:
                Bundle extras = new Bundle();
                extras.putString("from", "is_chat_skip");
                extras.putInt("patientuid", activity.patientUid);
                // The activity's onActivityResult handles request code 107 and turns the returned
                // visitid and visitname into a chat message.
                activity.goActivityForResult(PatientFollowedTabActivity.class, 107, extras);
                break;
            case 4:
                activity.postToast(R.string.invitation_to_evaluate);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("doctorName", activity.account.doctorname);
                    // The payload holds only the doctor's name and is sent with method code 32.
                    activity.sendMessage(activity.createMessage(jsonObject.toString(), "", "", 0, 32), false, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                activity.server = 5;
                activity.judgePerfectInfor();
                break;
            case 6:
                activity.server = 6;
                activity.judgePerfectInfor();
                break;
            case 7:
                activity.postToast(R.string.being_developed);
                break;
            case 8:
                activity.postToast(R.string.being_developed);
                break;
            case 10:
                Bundle bundle = new Bundle();
                bundle.putString("from", "patient_chat");
                activity.goActivityForResult(VipServiceActivity.class, 159, bundle);
                break;
            case 11:
                Bundle extra = new Bundle();
                extra.putString("patientuid", String.valueOf(activity.patientUid));
                activity.goActivityForResult(AddPrescriptionActivity.class, 160, extra);
                break;
        }
    }
}
