/*
 * Adapter for the report list; it only passes the initial items to the base adapter, and
 * PatientReportListViewBinder renders each row.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportList;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class PatientReportListAdapter extends BaseAdapter<PatientReport, PatientReportListViewBinder> {

    // constructor ------------------------------------------------------------------------------

    public PatientReportListAdapter(List<PatientReport> data) {
        super(data);
    }
}
