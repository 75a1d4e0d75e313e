/*
 * Ties a list of PatientInfo rows to PatientListViewBinder, which does the per-row rendering; the
 * list goes straight to the base adapter.
 */
package com.ixverel.bhc.resident.myPatient.patientList;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class PatientListAdapter extends BaseAdapter<PatientInfo, PatientListViewBinder> {
    public PatientListAdapter(List<PatientInfo> datas) {
        super(datas);
    }
}
