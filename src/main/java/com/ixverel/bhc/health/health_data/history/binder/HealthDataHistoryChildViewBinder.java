/*
 * Binds one history reading row: the time text, the labelled value, and the value's text color
 * parsed from the bean's color string, with a fixed gray fallback. The group binder creates a
 * separate child adapter for each group, so the position here counts rows within one group only.
 */
package com.ixverel.bhc.health.health_data.history.binder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.HealthDataHistoryBean;
import com.ixverel.bhc.health.databinding.ItemHealthDataHistoryChildBinding;

public class HealthDataHistoryChildViewBinder extends BaseViewBinder<HealthDataHistoryBean.DataBean, HealthDataHistoryChildViewBinder.HealthDataHistoryChildViewHolder, ItemHealthDataHistoryChildBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_health_data_history_child;
    }

    @Override
    protected void onBaseBindViewHolder(ItemHealthDataHistoryChildBinding viewDataBinding, @NonNull HealthDataHistoryChildViewHolder viewHolder, @NonNull HealthDataHistoryBean.DataBean childBean, int position) {
        viewDataBinding.tvTime.setText(childBean.time);
        viewDataBinding.tvLabelValue.setText(childBean.labelValue);
        String color = childBean.color;
        // An empty or null color string skips parsing and goes straight to the default gray.
        if (TextUtils.isEmpty(color)) {
            viewDataBinding.tvLabelValue.setTextColor(BHCContextCompat.getColor(R.color.color_666666));
        } else {
            // Color.parseColor throws for strings it cannot read, such as an unknown color name;
            // the catch logs the error and applies the same gray, so a bad color value still
            // leaves the row readable.
            try {
                viewDataBinding.tvLabelValue.setTextColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
                viewDataBinding.tvLabelValue.setTextColor(BHCContextCompat.getColor(R.color.color_666666));
            }
        }
        // Position is relative to one group, so for rows 0, 1 and 2 the divider is hidden on row 0
        // and shown on rows 1 and 2. Both branches set visibility because a recycled row view
        // keeps whatever visibility it had before.
        if (position == 0) {
            viewDataBinding.dividerView.setVisibility(View.GONE);
        } else {
            viewDataBinding.dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows are display-only; this binder returns false for the base binder's item-click switch.
     */
    @Override
    protected boolean enableItemClick() {
        return false;
    }


    public static class HealthDataHistoryChildViewHolder extends BaseViewHolder {

        public HealthDataHistoryChildViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
