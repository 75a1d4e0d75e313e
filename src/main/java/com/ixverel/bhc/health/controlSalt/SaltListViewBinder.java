/*
 * Binds each SaltListBean row of the salt list to the item_salt_list layout, handing the whole
 * bean to the data-binding object.
 */
package com.ixverel.bhc.health.controlSalt;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.SaltListBean;
import com.ixverel.bhc.health.databinding.ItemSaltListBinding;

public class SaltListViewBinder extends BaseViewBinder<SaltListBean,SaltListViewBinder.SaltListViewHolder, ItemSaltListBinding> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_salt_list;
    }

    @Override
    protected void onBaseBindViewHolder(ItemSaltListBinding binding, @NonNull SaltListViewHolder viewHolder, @NonNull SaltListBean item, int position) {
        // Only the bean is set, so what the row shows comes from the layout's binding expressions;
        // a new field needs a layout change, not code here.
        binding.setSaltListBean(item);
    }

    /**
     * Holder with no extra state, used as the typed holder that row click listeners receive.
     */
    public static class  SaltListViewHolder extends BaseViewHolder {

        public SaltListViewHolder(View view) {
            super(view);
        }
    }
}
