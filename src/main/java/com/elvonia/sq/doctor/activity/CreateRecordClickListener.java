/*
 * Handles a tap on the create-record text of PersonalFileWebActivity: when the activity's sign is
 * not 1 it only shows a toast, otherwise it opens CreateHealthRecordActivity with the activity's
 * title and add URL under request code 182, which PersonalFileWebActivity handles in
 * onActivityResult.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;

class CreateRecordClickListener implements View.OnClickListener {
    final PersonalFileWebActivity activity;

    CreateRecordClickListener(PersonalFileWebActivity activity) {
        this.activity = activity;
    }

    /**
     * 新建病历
     */
    @Override
    public void onClick(View v) {
        if (activity.sign!=1){
            activity.postToast(activity.getString(R.string.no_sign));
        }else{
            Bundle bundle1 = new Bundle();
            bundle1.putString("activity_title", activity.title);
            bundle1.putString("loading_weburl", activity.addUrl);
            bundle1.putString("from", "from");
            activity.goActivityForResult(CreateHealthRecordActivity.class, 182, bundle1);
        }
    }
}
