package com.elvonia.sq.doctor.bizmodule.chronic.view;

import android.view.View;

/**
 * Handles taps on the add button for ChronicListActivity by reading the activity's fields
 * directly.
 */
class ChronicListClickListener implements View.OnClickListener {
    final ChronicListActivity activity;

    ChronicListClickListener(ChronicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 标签未加载时先请求标签列表，加载完成后再弹出选择框
        if (activity.mChronicTagBeanContainer == null) {
            // The loading dialog shown here is dismissed by the tag observer, on both success and
            // failure.
            activity.showLoadingDialog(null);
            activity.mChronicViewModel.getChronicTagList(activity.pid);
        } else activity.showDoctorTitlePickerView();
    }
}
