/*
 * Handles taps on the status screen's action button and picks the action from the check status
 * last loaded into the activity.
 */
package com.elvonia.sq.doctor.activity;

import android.view.View;

class ApplyStatusClickListener implements View.OnClickListener {

    final DoctorPrescriptionApplyStatusActivity activity;

    ApplyStatusClickListener(DoctorPrescriptionApplyStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.recipeApplyDetail == null) {
            return;
        }
        // "0" (pending) asks the user to confirm cancelling, "2" (failed) reopens the apply screen
        // and closes this one, and any other status does nothing.
        switch (activity.recipeApplyDetail.getCheck_status()) {
            case "0"://待审批
                activity.showCancelTipDialog();
                break;
            case "2"://审批失败
                activity.goActivity(DoctorPrescriptionApplyActivity.class);
                activity.finish();
                break;
        }
    }

}
