/*
 * Handles the submit tap: when verifyInfor passes, it shows the submitting dialog and then either
 * uploads the pictures when the activity's selectedList holds any, so the container's upload
 * callback calls commitData with remote paths, or calls commitData(null) directly.
 */
package com.elvonia.sq.doctor.activity;

import android.view.View;

import com.elvonia.sq.doctor.R;

class ExpertBookingSubmitClickListener implements View.OnClickListener{
    final ExpertBookingInforActivity activity;

    ExpertBookingSubmitClickListener(ExpertBookingInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.verifyInfor()) {
            if (activity.selectedList != null && activity.selectedList.size() > 0) {
                activity.showLoadingDialog(R.string.subminting_tip);
                activity.pictureContainer.uploadPicture();
            } else {
                activity.showLoadingDialog(R.string.subminting_tip);
                activity.commitData(null);
            }
        }
    }
}
