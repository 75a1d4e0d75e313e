/*
 * Binds one new-resident row: the Resident goes to the data-binding layout, and the signed label
 * is shown or hidden according to the isSign flag.
 */
package com.ixverel.bhc.resident.rebuild;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentNewResidentItemBinding;
import com.ixverel.bhc.resident.bean.Resident;

/**
 * @描述 最近三天新居民RecyclerView中Item的布局
 */
public class NewResidentViewBinder extends BaseViewBinder<Resident, NewResidentViewBinder.ResidentViewHoder, ResidentNewResidentItemBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_new_resident_item;
    }

    @Override
    protected void onBaseBindViewHolder(ResidentNewResidentItemBinding binding, @NonNull ResidentViewHoder hoder, @NonNull Resident data, int position) {
        binding.setResident(data);
        // Only the exact string "0" hides the label; any other value, null included, shows it.
        // Both branches set the visibility because a recycled row may still carry the state of an
        // earlier item.
        if ("0".equals(data.isSign)) {
            binding.residentItemTvSign.setVisibility(View.GONE);
        } else {
            binding.residentItemTvSign.setVisibility(View.VISIBLE);
        }
    }

    public static class ResidentViewHoder extends BaseViewHolder {

        public ResidentViewHoder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
