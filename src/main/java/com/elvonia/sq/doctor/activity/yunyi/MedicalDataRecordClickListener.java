/*
 * Opens the timeline screen for a tapped MedicalDataRecordInfo row, forwarding the list screen's
 * launch extras with the record added.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.activity.yunyi.bean.MedicalDataRecordInfo;

class MedicalDataRecordClickListener implements View.OnClickListener {
    final MedicalDataListAdapter adapter;
    final MedicalDataRecordInfo recordInfo;

    MedicalDataRecordClickListener(MedicalDataListAdapter adapter, MedicalDataRecordInfo recordInfo) {
        this.adapter = adapter;
        this.recordInfo = recordInfo;
    }

    // 快速重复点击由 ClickFilterHook 切面拦截
    @Override
    public void onClick(View v) {
        Bundle bundle=adapter.activity.getIntent().getExtras();
        // Stored as a Serializable under the class's canonical name, so the reading screen must
        // use that same key.
        bundle.putSerializable(MedicalDataRecordInfo.class.getCanonicalName(),recordInfo);
        adapter.activity.goActivity(bundle,TimeLineActivity.class);
    }
}
