/*
 * Binds each PerformanceListBean to an item_performance_list row by handing the whole model to the
 * generated binding, so the layout's expressions decide what is shown. The nested holder adds
 * nothing to BaseViewHolder.
 */
package com.ixverel.bhc.health.familyPerformance;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ItemPerformanceListBinding;

public class PerformanceListViewBinder extends BaseViewBinder<PerformanceListBean, PerformanceListViewBinder.PerformanceListViewHolder, ItemPerformanceListBinding> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_performance_list;
    }

    @Override
    protected void onBaseBindViewHolder(ItemPerformanceListBinding binding, @NonNull PerformanceListViewHolder holder, @NonNull PerformanceListBean model, int adapterPosition) {
        // The position is not used; each row depends only on its model.
        binding.setPerformanceListBean(model);
    }

    public static class PerformanceListViewHolder extends BaseViewHolder {

        public PerformanceListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
