/*
 * Binds one consultation group member to a row of the activity_consultation_member_item layout.
 * All row content comes from the data binding through setItemBean, so the layout's binding
 * expressions decide which fields appear. The view holder adds nothing to the base holder.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_member;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean;
import com.elvonia.sq.doctor.databinding.ActivityConsultationMemberItemBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;

/**
 * @功能描述 会诊组成员
 */
public class ConsultationMemberViewBinder extends BaseViewBinder<ConsultationRecordAndMemberBean,
        ConsultationMemberViewBinder.ConsultationMemberViewHolder, ActivityConsultationMemberItemBinding> {

    @Override
    protected void onBaseBindViewHolder(ActivityConsultationMemberItemBinding binding, @NonNull ConsultationMemberViewHolder holder, @NonNull ConsultationRecordAndMemberBean bean, int position) {
        binding.setItemBean(bean);

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_consultation_member_item;
    }

    public static class ConsultationMemberViewHolder extends BaseViewHolder {
        public ConsultationMemberViewHolder(View view) {
            super(view);
        }
    }
}
