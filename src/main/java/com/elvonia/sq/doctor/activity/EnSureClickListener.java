/*
 * Used by PaySuccessActivity's confirm button: it passes the same eight purchase-flow activity
 * classes that onBackPressed passes to app.finishActivity, then finishes the payment-success
 * screen itself.
 */
package com.elvonia.sq.doctor.activity;

import android.view.View;

class EnSureClickListener implements View.OnClickListener {
    final PaySuccessActivity activity;

    EnSureClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.app.finishActivity(ExpertBuyActivity.class,PaymentRecordDetailActivity.class,ExpertBookingInforActivity.class,
                ExpertServiceWebActivity.class,ExpertDetailActivity.class,ExpertHospitalDetailActivity.class,
                ExpertHospitalActivity.class,ExpertListActivity.class);
        activity.finish();
    }
}
