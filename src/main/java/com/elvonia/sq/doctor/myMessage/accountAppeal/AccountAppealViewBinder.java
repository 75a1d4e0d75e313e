/*
 * Renders one appeal record in the list. The item layout's data binding receives the whole bean
 * through setItem, so each field shown on screen is bound in the layout XML rather than set in
 * Java.
 */
package com.elvonia.sq.doctor.myMessage.accountAppeal;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.ActivityAccountAppealItemBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;

/**
 * 账号申诉item的ViewBinder
 */

public class AccountAppealViewBinder extends BaseViewBinder<AccountAppealBean, AccountAppealViewBinder.AccountAppealViewHolder, ActivityAccountAppealItemBinding> {

    @Override
    protected void onBaseBindViewHolder(ActivityAccountAppealItemBinding binding, @NonNull AccountAppealViewHolder holder,
                                        @NonNull AccountAppealBean item, int position) {
        binding.setItem(item);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_account_appeal_item;
    }

    /**
     * Adds nothing to BaseViewHolder. It is here because the binder's generic signature needs a
     * concrete holder type.
     */
    public static class AccountAppealViewHolder extends BaseViewHolder {

        public AccountAppealViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
