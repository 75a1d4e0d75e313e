/*
 * Binds each family-member row on the service-pack screen: it inflates the item layout and hands
 * the row's ChooseFamilyBean to the data-binding layout.
 */
package com.ixverel.bhc.resident.purchaseServicePack;

import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentItemChooseFamilyBinding;

/**
 * @描述 选择购买服务包家属页面布局
 * @包 com.ixverel.bhc.resident.purchaseServicePack
 */
public class ChooseFamilyViewBinder extends BaseViewBinder<ChooseFamilyBean, ChooseFamilyViewBinder.ChooseFamilyBeanViewHolder, ResidentItemChooseFamilyBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_item_choose_family;
    }

    @Override
    protected void onBaseBindViewHolder(ResidentItemChooseFamilyBinding binding, ChooseFamilyBeanViewHolder holder, ChooseFamilyBean data, int position) {
        // The layout reads the bean's fields itself, so no view is set by hand here.
        binding.setChooseFamilyBean(data);
    }

    /**
     * ChooseFamilyListActivity names this holder type in its click listener's generics; it adds
     * nothing to BaseViewHolder.
     */
    public static class ChooseFamilyBeanViewHolder extends BaseViewHolder {
        public ChooseFamilyBeanViewHolder(View itemView) {
            super(itemView);
        }
    }
}
