/*
 * Binds one Physique to a row inflated from item_physique. The item is handed to the generated
 * data binding, which fills the row's views from its layout expressions.
 */
package com.elvonia.sq.doctor.viewbinder;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.Physique;
import com.elvonia.sq.doctor.databinding.ItemPhysiqueBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;

public class PhysiqueViewBinder extends BaseViewBinder<Physique, PhysiqueViewBinder.PhysiqueViewHolder, ItemPhysiqueBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_physique;
    }

    @Override
    protected void onBaseBindViewHolder(ItemPhysiqueBinding binding, @NonNull PhysiqueViewHolder holder, @NonNull Physique item, int position) {
        // Only the binding variable is set; the layout's expressions read the row's values from
        // this item.
        binding.setPhysique(item);
    }

    /**
     * Adds nothing to BaseViewHolder; it gives the binder a concrete holder type for its type
     * parameter.
     */
    public static class PhysiqueViewHolder extends BaseViewHolder {
        public PhysiqueViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
