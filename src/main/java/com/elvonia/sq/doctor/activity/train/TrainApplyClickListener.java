/*
 * Handles a tap on a training row's credit-application label, choosing the screen by the train's
 * study status. Status 2 opens the credit application, or only shows a toast when is_expired is 1.
 * Statuses 3 and 4 open the application progress screen. Other statuses do nothing.
 */
package com.elvonia.sq.doctor.activity.train;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;

/**
 * 描述：去参与学分申请 或者进入申请的进度界面
 */

class TrainApplyClickListener implements View.OnClickListener {

    final OnLineTrain train;
    final OnLineTrainAdapter adapter;

    TrainApplyClickListener(OnLineTrainAdapter adapter, OnLineTrain train) {
        this.adapter = adapter;
        this.train = train;
    }

    @Override
    public void onClick(View v) {
        if (train.getStudyStatus() == 2) {
            if (train.getIsExpired() == 1) {
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.out_time_learning_tips));
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("trainId", train.getId());
                bundle.putInt("from", 1);
                // The activity is reached through the adapter's fragment, and the bundle carries
                // trainId and from set to 1.
                adapter.fragment.mActivity.goActivityForResult(TrainApplyForCreditActivity.class, 153, bundle);
            }
        } else if (train.getStudyStatus() == 3 || train.getStudyStatus() == 4) {
            Bundle bundle = new Bundle();
            bundle.putInt("trainId", train.getId());
            adapter.fragment.mActivity.goActivity(bundle, TrainApplyForCreditProgressActivity.class);
        }
    }
}
