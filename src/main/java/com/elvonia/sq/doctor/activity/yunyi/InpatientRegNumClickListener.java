/*
 * Opens the detail screen for a tapped list row whose item is an InpatientRegNum. It takes the
 * list screen's launch extras, adds the row's registration or inpatient number and its position,
 * and picks a title for the two report types. It then starts MedicalDataCenterDetailActivity; the
 * loaded list itself is handed over through a static field, not through the bundle.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.yunyi.bean.AnalysisReportBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.InpatientRegNum;
import com.elvonia.sq.doctor.activity.yunyi.bean.InspectionReportBean;

/**
 * Built per row by MedicalDataListAdapter.initData, which passes the same object as
 * inpatientRegNum and item; item is kept as Object so its concrete report class can be tested.
 */
class InpatientRegNumClickListener implements View.OnClickListener {
    final MedicalDataListAdapter adapter;
    final InpatientRegNum inpatientRegNum;
    final int position;
    final Object item;

    InpatientRegNumClickListener(MedicalDataListAdapter adapter, InpatientRegNum inpatientRegNum,
                                 int position, Object item) {
        this.adapter = adapter;
        this.inpatientRegNum = inpatientRegNum;
        this.position = position;
        this.item = item;
    }

    // 快速重复点击由 ClickFilterHook 切面拦截
    @Override
    public void onClick(View v) {
        Bundle bundle=adapter.activity.getIntent().getExtras();
        // The same number is stored under both keys, so the detail screen can read either one.
        bundle.putString("regnumber", inpatientRegNum.getREG_OR_INPATIENT_NUMBER());
        bundle.putString("inpatientnum", inpatientRegNum.getREG_OR_INPATIENT_NUMBER());
        bundle.putInt("position", position);
        MedicalDataCenterDetailActivity.mDataList = adapter.activity.dataList;
        // Title choice: a report with a non-empty REG_NUMBER gets the plain report title and an
        // empty one gets the inpatient variant; any other item type keeps the titleRsid already
        // present in the extras.
        if (item instanceof AnalysisReportBean) {
            String regnumber = ((AnalysisReportBean)item).getREG_NUMBER();
            if (!TextUtils.isEmpty(regnumber)) {
                bundle.putInt("titleRsid",R.string.medical_data_center_analysis_report);
            } else {
                bundle.putInt("titleRsid",R.string.medical_data_center_inpatient_analysis_report);
            }
        } else if (item instanceof InspectionReportBean) {
            String regnumber = ((InspectionReportBean)item).getREG_NUMBER();
            if (!TextUtils.isEmpty(regnumber)) {
                bundle.putInt("titleRsid",R.string.medical_data_center_inspection_report);
            } else {
                bundle.putInt("titleRsid", R.string.medical_data_center_inpatient_inspection_report);
            }
        }
        adapter.activity.goActivity(bundle,MedicalDataCenterDetailActivity.class);
    }
}
