/*
 * Moves to the next record: if no total is known (mAllMum 0) or mIndex has reached it, it shows a
 * last-record toast; otherwise it increments mIndex and reloads while keeping the current rows
 * visible.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import android.view.View;

import com.ixverel.bhc.base.utils.BHCToastUtils;

class NextClickListener implements View.OnClickListener {
    final MedicalDataCenterDetailActivity activity;

    NextClickListener(MedicalDataCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mAllMum == 0 || activity.mAllMum <= activity.mIndex) {
            BHCToastUtils.popUpToast("这是最后一条数据");
        } else {
            activity.mIndex++;
            activity.getDataList(false);
        }
    }
}
