/*
 * Fills one consultation record row. The bean is handed to the item's data binding, then the
 * reason and opinion text views are set explicitly so that blank values show placeholder strings
 * instead of nothing. The adapter pairs this binder with its list, and
 * ConsultationRecordViewHolder is the holder type it binds into.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_record;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean;
import com.elvonia.sq.doctor.databinding.ActivityConsultationRecordItemBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCStringUtils;

public class ConsultationRecordViewBinder extends BaseViewBinder<ConsultationRecordAndMemberBean, ConsultationRecordViewBinder.ConsultationRecordViewHolder,
        ActivityConsultationRecordItemBinding> {
    @Override
    protected void onBaseBindViewHolder(ActivityConsultationRecordItemBinding binding,
                                        @NonNull ConsultationRecordViewHolder holder,
                                        @NonNull ConsultationRecordAndMemberBean m, int position) {
        binding.setBean(m);

        // Both fields follow one rule: they show their own text unless BHCStringUtils.isNull flags
        // it. For example, a null consultateReason shows the remote_consultation_reason_no string
        // resource.
        if (BHCStringUtils.isNull(m.consultateReason)) {
            binding.consultationRecordItemTvReason.setText(R.string.remote_consultation_reason_no);
        } else {
            binding.consultationRecordItemTvReason.setText(m.consultateReason);
        }

        if (BHCStringUtils.isNull(m.consultateSuggest)) {
            binding.consultationRecordItemTvOpinion.setText(R.string.remote_consultation_opinion_no);
        } else {
            binding.consultationRecordItemTvOpinion.setText(m.consultateSuggest);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_consultation_record_item;
    }

    /**
     * Adds nothing to BaseViewHolder. It only supplies the binder's holder type parameter.
     */
    public static class ConsultationRecordViewHolder extends BaseViewHolder {

        public ConsultationRecordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
