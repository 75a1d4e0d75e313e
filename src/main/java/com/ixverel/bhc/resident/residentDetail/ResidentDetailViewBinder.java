/*
 * Row binder for the resident-detail menu list. It inflates resident_activity_resident_detail_item
 * and hands each MenuBean to the layout's data binding. The layout expressions then fill the row,
 * so this class holds no per-row logic.
 */
package com.ixverel.bhc.resident.residentDetail;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentDetailItemBinding;
import com.ixverel.bhc.resident.bean.ResidentDetailBean;

public class ResidentDetailViewBinder extends BaseViewBinder<ResidentDetailBean.MenuBean, ResidentDetailViewBinder.ResidentViewHolder, ResidentActivityResidentDetailItemBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_activity_resident_detail_item;
    }

    @Override
    protected void onBaseBindViewHolder(ResidentActivityResidentDetailItemBinding binding, @NonNull ResidentViewHolder viewHolder, @NonNull ResidentDetailBean.MenuBean item, int position) {
        // All row content comes from the layout's binding expressions on item. Changing what a row
        // shows means editing the layout, not this method.
        binding.setItem(item);
    }

    /**
     * Plain holder with no fields of its own; the binding object passed to onBaseBindViewHolder
     * carries the views.
     */
    public static class ResidentViewHolder extends BaseViewHolder {

        public ResidentViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
