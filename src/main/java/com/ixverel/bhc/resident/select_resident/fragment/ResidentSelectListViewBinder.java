/*
 * Binds each ResidentInfo to the resident_recycler_item_resident_select layout through data
 * binding; the fragment attaches its item click listener to this binder by way of the adapter.
 */
package com.ixverel.bhc.resident.select_resident.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentRecyclerItemResidentSelectBinding;

public class ResidentSelectListViewBinder extends BaseViewBinder<ResidentInfo,
        ResidentSelectListViewBinder.ResidentSelectListViewHolder, ResidentRecyclerItemResidentSelectBinding> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_recycler_item_resident_select;
    }

    @Override
    protected void onBaseBindViewHolder(ResidentRecyclerItemResidentSelectBinding binding,
                                        @NonNull ResidentSelectListViewHolder holder,
                                        @NonNull ResidentInfo residentInfo,
                                        int position) {
        // The item's fields are filled by the layout from this binding variable; no view is set in
        // code here.
        binding.setResidentInfo(residentInfo);
    }

    /**
     * The holder adds nothing to BaseViewHolder; it gives the binder and the click listener a
     * concrete holder type.
     */
    public static class ResidentSelectListViewHolder extends BaseViewHolder {
        public ResidentSelectListViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
