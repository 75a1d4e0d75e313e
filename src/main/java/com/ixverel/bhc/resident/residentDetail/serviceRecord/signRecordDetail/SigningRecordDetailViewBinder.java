/*
 * Binds each SigningRecordDetailBean to one row of the signing-detail list by handing the bean to
 * the row's generated data binding. The binder sets no click handling and keeps no state of its
 * own, so a row's look depends only on the bean and its layout.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord.signRecordDetail;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivitySigningRecordDetailItemBinding;

public class SigningRecordDetailViewBinder extends BaseViewBinder<SigningRecordDetailBean, SigningRecordDetailViewBinder.SigningRecordDetailViewHolder, ActivitySigningRecordDetailItemBinding> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_signing_record_detail_item;
    }

    @Override
    protected void onBaseBindViewHolder(ActivitySigningRecordDetailItemBinding binding, @NonNull SigningRecordDetailViewHolder holder, @NonNull SigningRecordDetailBean item, int position) {
        // The row's content comes only from the bean set on the binding; nothing else changes with
        // the position.
        binding.setItem(item);
    }

    /**
     * ViewHolder
     */
    public static class SigningRecordDetailViewHolder extends BaseViewHolder {

        public SigningRecordDetailViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
