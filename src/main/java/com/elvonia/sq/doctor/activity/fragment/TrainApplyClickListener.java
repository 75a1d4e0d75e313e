/*
 * Handles taps on one row's apply-status label, and holds the OnLineTrain item bound to that row.
 * Status 2 opens the credit application for result with request code 153, unless the course is
 * expired, in which case it only toasts. Statuses 3 and 4 open the application progress screen,
 * and any other status does nothing.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.TrainApplyForCreditActivity;
import com.elvonia.sq.doctor.activity.TrainApplyForCreditProgressActivity;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.utils.ToastUtils;

// 快速重复点击由 ClickFilterHook 切面过滤
class TrainApplyClickListener implements View.OnClickListener {
    final OnLineTrainFragment fragment;
    final OnLineTrain item;

    TrainApplyClickListener(OnLineTrainFragment fragment, OnLineTrain item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        if (item.getStudyStatus() == 2) {
            if (item.getIsExpired() == 1) { // 1 表示过期
              ToastUtils.popUpToast(fragment.getString(R.string.out_time_learning_tips));
            } else {
                Bundle exters = new Bundle();
                exters.putInt("trainId",item.getId());
                // Only the application path sets "from" to 1; the progress screen receives just
                // the course id.
                exters.putInt("from",1);
                fragment.activity.goActivityForResult(TrainApplyForCreditActivity.class, 153,exters);
            }
        }else if (item.getStudyStatus() == 3 || item.getStudyStatus() == 4){
            Bundle exters = new Bundle();
            exters.putInt("trainId",item.getId());
            fragment.activity.goActivity(exters,TrainApplyForCreditProgressActivity.class);

        }
    }
}
