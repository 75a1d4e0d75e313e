/*
 * Feeds the follow-up rows to OnlineDiagnosisListViewBinder through the base adapter; the activity
 * reads and edits its list by index.
 */
package com.ixverel.bhc.resident.onlineDiagnosisList;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

/**
 * Description: 互联网门诊随访列表 Adapter
 */
public class OnlineDiagnosisListAdapter extends BaseAdapter<OnlineDiagnosis.ResultsBean, OnlineDiagnosisListViewBinder> {

    public OnlineDiagnosisListAdapter(List<OnlineDiagnosis.ResultsBean> beans) {
        super(beans);
    }

}
