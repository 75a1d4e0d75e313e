/*
 * Fills one inspection row of the list, putting the record's name and time into two text views.
 * The nested holder adds nothing to BaseViewHolder. It is the concrete holder type named by this
 * binder and by the fragment's click listener.
 */
package com.ixverel.bhc.health.health_data.home.viewbinder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ItemHealthDataInspectBinding;
import com.ixverel.bhc.health.health_data.home.home2.bean.HealthDataInspectBean;

public class HealthDataInspectViewBinder extends BaseViewBinder<HealthDataInspectBean, HealthDataInspectViewBinder.HealthDataInspectViewHolder, ItemHealthDataInspectBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_health_data_inspect;
    }

    @Override
    protected void onBaseBindViewHolder(ItemHealthDataInspectBinding mBinding, @NonNull HealthDataInspectViewHolder holder, @NonNull HealthDataInspectBean data, int position) {
        // Only the name and time are displayed. The id, type and h5Url are read by the fragment
        // when the row is clicked.
        mBinding.tvLabelName.setText(data.inspectName);
        mBinding.tvLabelValue.setText(data.inspectTime);
    }


    public static class HealthDataInspectViewHolder extends BaseViewHolder {

        public HealthDataInspectViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
