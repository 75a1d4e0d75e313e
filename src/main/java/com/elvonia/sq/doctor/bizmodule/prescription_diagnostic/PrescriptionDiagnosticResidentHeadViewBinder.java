/*
 * Binds the header row of the prescription diagnostic list. For a ResidentBean item it gives the
 * new-prescription text a click listener that opens DoctorPrescriptionDiagnosticNewActivity, and
 * it supplies the header layout. The bean and position are not read, so every header bound behaves
 * the same.
 */
package com.elvonia.sq.doctor.bizmodule.prescription_diagnostic;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.prescription.DoctorPrescriptionDiagnosticNewActivity;
import com.elvonia.sq.doctor.databinding.ActivityDoctorPrescriptionDiagnosticHeadViewBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.resident.ActivityUtils;
import com.ixverel.bhc.resident.bean.ResidentBean;

/**
 * 头部
 */
public class PrescriptionDiagnosticResidentHeadViewBinder extends BaseViewBinder<ResidentBean,
        PrescriptionDiagnosticResidentHeadViewBinder.PrescriptionDiagnosticResidentViewHolder,
        ActivityDoctorPrescriptionDiagnosticHeadViewBinding> {

    @Override
    protected void onBaseBindViewHolder(ActivityDoctorPrescriptionDiagnosticHeadViewBinding binding,
                                        @NonNull PrescriptionDiagnosticResidentViewHolder holder,
                                        @NonNull ResidentBean bean, int position) {
        //设置事件
        binding.tvPrescriptionNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The root view's context must be an Activity for this cast to succeed when the
                // user taps.
                ActivityUtils.goToActivity((Activity) binding.getRoot().getContext(), DoctorPrescriptionDiagnosticNewActivity.class);

            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        // The header layout, whose generated binding class is the third type argument of this
        // binder.
        return R.layout.activity_doctor_prescription_diagnostic_head_view;
    }

    /**
     * Adds nothing to BaseViewHolder, since the views are reached through the binding.
     */
    public static class PrescriptionDiagnosticResidentViewHolder extends BaseViewHolder {
        public PrescriptionDiagnosticResidentViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
