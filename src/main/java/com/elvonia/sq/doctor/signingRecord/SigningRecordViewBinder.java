/*
 * Fills one signing-record row: the whole bean goes to the data binding, then tvTime is
 * overwritten with a formatted time when the bean has one. SigningRecordViewHolder adds nothing
 * beyond BaseViewHolder.
 */
package com.elvonia.sq.doctor.signingRecord;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.SigningRecordBean;
import com.elvonia.sq.doctor.databinding.ActivitySigningRecordItemBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;

public class SigningRecordViewBinder extends BaseViewBinder<SigningRecordBean.ResultsBean, SigningRecordViewBinder.SigningRecordViewHolder, ActivitySigningRecordItemBinding> {

    @Override
    protected void onBaseBindViewHolder(ActivitySigningRecordItemBinding binding, @NonNull SigningRecordViewHolder holder, @NonNull SigningRecordBean.ResultsBean bean, int position) {
        binding.setItem(bean);
        // time is parsed as a long for millisecond2IMFormat, so non-numeric text makes
        // Long.parseLong throw NumberFormatException; when the check fails, tvTime keeps whatever
        // the binding set.
        if (BHCStringUtils.isNotNull(bean.time)) {
            binding.tvTime.setText(BHCDateTimeUtils.millisecond2IMFormat(Long.parseLong(bean.time)));
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_signing_record_item;
    }

    public static class SigningRecordViewHolder extends BaseViewHolder {

        public SigningRecordViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
