/*
 * Binds each SignListVo row to the model_item_sign_list layout through data binding. All display
 * logic lives in the layout's expressions.
 */
package com.ixverel.bhc.health.signList;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ModelItemSignListBinding;

public class SignListViewBinder extends BaseViewBinder<SignListVo, SignListViewBinder.BeanViewHolder, ModelItemSignListBinding> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.model_item_sign_list;
    }

    @Override
    protected void onBaseBindViewHolder(ModelItemSignListBinding binding, @NonNull BeanViewHolder holder, @NonNull SignListVo data, int position) {
        // Setting the layout's signItem variable is the only binding step done in code.
        binding.setSignItem(data);
    }

    /**
     * The holder adds no views of its own. SignListActivity's item click listener receives it
     * typed as BeanViewHolder.
     */
    public static class BeanViewHolder extends BaseViewHolder {

        public BeanViewHolder(View itemView) {
            super(itemView);
        }
    }
}
