/*
 * Binds each ChronicBean in a list to the item_chronic row layout by handing the model to the
 * generated data binding; the holder class adds nothing beyond BaseViewHolder.
 */
package com.elvonia.sq.doctor.bizmodule.chronic.viewbinder;

import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicBean;
import com.elvonia.sq.doctor.databinding.ItemChronicBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;

public class ChronicViewBinder extends BaseViewBinder<ChronicBean, ChronicViewBinder.ChronicBeanViewHolder, ItemChronicBinding> {

    @Override
    protected void onBaseBindViewHolder(ItemChronicBinding binding, ChronicBeanViewHolder holder, ChronicBean model, int Position) {
        // The position argument is unused, so row content depends only on the model given to the
        // binding.
        binding.setChronicBean(model);
    }

    public static class ChronicBeanViewHolder extends BaseViewHolder{
        public ChronicBeanViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_chronic;
    }
}
