/*
 * Binds each guardian row by handing its bean to the item layout's data binding, so the layout
 * decides which fields are shown. The holder adds nothing to BaseViewHolder; the activity sets
 * click handling through the binder's item-click listener.
 */
package com.ixverel.bhc.resident.residentGuardianInfo;

import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ItemResidentGuardianInfoBinding;

public class ResidentGuardianInfoViewBinder extends BaseViewBinder<ResidentGuardianInfoBean, ResidentGuardianInfoViewBinder.ResidentGuardianInfoBeanViewHolder, ItemResidentGuardianInfoBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_resident_guardian_info;
    }

    @Override
    protected void onBaseBindViewHolder(ItemResidentGuardianInfoBinding binding, ResidentGuardianInfoBeanViewHolder holder, ResidentGuardianInfoBean data, int position) {
        binding.setDataBean(data);
    }

    public static class ResidentGuardianInfoBeanViewHolder extends BaseViewHolder {
        public ResidentGuardianInfoBeanViewHolder(View itemView) {
            super(itemView);
        }
    }

}
