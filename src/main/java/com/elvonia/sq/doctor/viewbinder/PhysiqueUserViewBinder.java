/*
 * Binds one PhysiqueUser to a row inflated from item_physique_user. The item is handed to the
 * generated data binding, which fills the row's views from its layout expressions.
 */
package com.elvonia.sq.doctor.viewbinder;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PhysiqueUser;
import com.elvonia.sq.doctor.databinding.ItemPhysiqueUserBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;

public class PhysiqueUserViewBinder extends BaseViewBinder<PhysiqueUser, PhysiqueUserViewBinder.PhysiqueUserViewHolder, ItemPhysiqueUserBinding> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_physique_user;
    }

    @Override
    protected void onBaseBindViewHolder(ItemPhysiqueUserBinding binding, @NonNull PhysiqueUserViewHolder holder, @NonNull PhysiqueUser item, int position) {
        // Only the binding variable is set; the layout's expressions read the row's values from
        // this item.
        binding.setPhysiqueUser(item);
    }

    /**
     * Adds nothing to BaseViewHolder; it gives the binder a concrete holder type for its type
     * parameter.
     */
    public static class PhysiqueUserViewHolder extends BaseViewHolder {

        public PhysiqueUserViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
