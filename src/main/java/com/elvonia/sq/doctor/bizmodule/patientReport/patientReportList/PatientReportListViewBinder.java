/*
 * Renders one report row. On each bind it sets the row's red marker from the status, then hands
 * the item to the row's data binding.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportList;

import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.MainItemPatientReportListBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;

public class PatientReportListViewBinder extends BaseViewBinder<PatientReport, PatientReportListViewBinder.PatientReportViewHolder, MainItemPatientReportListBinding> {
    // override ------------------------------------------------------------------------------

    @Override
    protected int getItemLayoutId() {
        return R.layout.main_item_patient_report_list;
    }

    @Override
    protected void onBaseBindViewHolder(MainItemPatientReportListBinding binding, PatientReportViewHolder holder, PatientReport baseBinderBean, int position) {
        // Shown only for pending reports (status 0). It is set on every bind because recycled rows
        // would otherwise keep the previous item's marker.
        binding.mainItemPatientReportListRedHot.setVisibility(baseBinderBean.status == 0 ? View.VISIBLE : View.GONE);
        binding.setPatientReport(baseBinderBean);
    }

    // function ------------------------------------------------------------------------------

    public static class PatientReportViewHolder extends BaseViewHolder {
        public PatientReportViewHolder(View convertView) {
            super(convertView);
        }

    }
}
