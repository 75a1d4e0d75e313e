/*
 * Binds one ListBean row. It sets the item on the generated binding and hides the drill-down
 * button for items of type 3. Clicks on both buttons go to the listener the fragment installs,
 * with the clicked view's id, so one callback can tell the buttons apart.
 */
package com.ixverel.bhc.health.workloadStatistics.regionalDetails;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.RegionalDetailsBean;
import com.ixverel.bhc.health.databinding.ActivityRegionalDetailsItemBinding;

public class RegionalDetailsViewBinder extends BaseViewBinder<RegionalDetailsBean.ListBean, RegionalDetailsViewBinder.RegionalDetailsViewHolder,
        ActivityRegionalDetailsItemBinding> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_regional_details_item;
    }

    @Override
    protected void onBaseBindViewHolder(ActivityRegionalDetailsItemBinding binding, @NonNull RegionalDetailsViewHolder holder, @NonNull RegionalDetailsBean.ListBean item, int position) {
        binding.setData(item);
        // Both branches set visibility because rows are recycled, and a row reused from a type-3
        // item would otherwise keep its button hidden.
        if (item.type == 3) {
            binding.tvRegionalDetails.setVisibility(View.GONE);
        } else {
            binding.tvRegionalDetails.setVisibility(View.VISIBLE);
        }
        // The listener is installed again on every bind so that it captures this row's item and
        // position. It does nothing while no inner-click listener is set.
        binding.tvRegionalDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBinderItemInnerViewClickListener != null) {
                    onBinderItemInnerViewClickListener.onBinderItemInnerViewClick(v.getId(), holder, item, position);
                }
            }
        });
        binding.tvViewOverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBinderItemInnerViewClickListener != null) {
                    onBinderItemInnerViewClickListener.onBinderItemInnerViewClick(v.getId(), holder, item, position);
                }
            }
        });
    }

    /**
     * Adds nothing to BaseViewHolder; it exists only to give the binder its holder type.
     */
    public static class RegionalDetailsViewHolder extends BaseViewHolder {
        public RegionalDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
