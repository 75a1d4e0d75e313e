/*
 * Binds one HealthDataTypeBean to a row inflated from item_health_data_type, loading the icon
 * through BHCImageUtils.showServiceAvatar and setting the name as text. HealthDataTypeViewHolder
 * adds nothing to BaseViewHolder.
 */
package com.ixverel.bhc.health.health_data.type_list.viewbinder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ItemHealthDataTypeBinding;
import com.ixverel.bhc.health.health_data.type_list.bean.HealthDataTypeBean;

public class HealthDataTypeViewBinder extends BaseViewBinder<HealthDataTypeBean, HealthDataTypeViewBinder.HealthDataTypeViewHolder, ItemHealthDataTypeBinding> {
    @Override
    protected void onBaseBindViewHolder(ItemHealthDataTypeBinding mBinding, @NonNull HealthDataTypeViewHolder holder, @NonNull HealthDataTypeBean item, int position) {
        // item.icon is passed as given, so how a null or empty icon is drawn is decided inside
        // BHCImageUtils.
        BHCImageUtils.showServiceAvatar(mBinding.ivHealthDataIcon, item.icon);
        // A null inspectName leaves the row's text empty, as TextView.setText treats null as empty
        // text.
        mBinding.tvHealthDataName.setText(item.inspectName);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_health_data_type;
    }

    public static class HealthDataTypeViewHolder extends BaseViewHolder {
        public HealthDataTypeViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
