/*
 * Renders one patient row by inflating the item layout and giving the PatientInfo to its data
 * binding, which decides which fields appear. PatientInfoViewHolder adds nothing to
 * BaseViewHolder; it is the holder type that the fragment's row-click listener receives.
 */
package com.ixverel.bhc.resident.myPatient.patientList;

import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentItemPatientListBinding;

public class PatientListViewBinder extends BaseViewBinder<PatientInfo, PatientListViewBinder.PatientInfoViewHolder, ResidentItemPatientListBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_item_patient_list;
    }

    @Override
    protected void onBaseBindViewHolder(ResidentItemPatientListBinding binding, PatientInfoViewHolder holder, PatientInfo item, int position) {
        // All display comes from the layout's binding expressions; there is no logic per position.
        binding.setPatientInfo(item);
    }

    public static class PatientInfoViewHolder extends BaseViewHolder {

        public PatientInfoViewHolder(View view) {
            super(view);
        }
    }
}
