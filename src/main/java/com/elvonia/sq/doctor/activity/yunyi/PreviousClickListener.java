/*
 * Steps back one record: at index 1 or below it shows a first-record toast, otherwise it
 * decrements mIndex and reloads the detail while keeping the current rows visible.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import android.view.View;

import com.ixverel.bhc.base.utils.BHCToastUtils;

class PreviousClickListener implements View.OnClickListener {
    final MedicalDataCenterDetailActivity activity;

    PreviousClickListener(MedicalDataCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mIndex <= 1) {
            BHCToastUtils.popUpToast("这是第一条数据");
        } else {
            activity.mIndex--;
            activity.getDataList(false);
        }
    }
}
