/*
 * Draws one bill detail row. getItemLayoutId names the row layout, and onBaseBindViewHolder copies
 * an item's name into the title view and its value into the money view.
 */
package com.ixverel.bhc.my.wallet.bill.bill_detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyItemBillDetailBinding;
import com.ixverel.bhc.my.wallet.bill.bill_detail.response.GetBillDetailResponse;

public class BillDetailViewBinder extends BaseViewBinder<GetBillDetailResponse, BillDetailViewBinder.BillDetailViewHolder, MyItemBillDetailBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.my_item_bill_detail;
    }

    @Override
    protected void onBaseBindViewHolder(MyItemBillDetailBinding binding, @NonNull BillDetailViewHolder holder, @NonNull GetBillDetailResponse item, int index) {
        binding.tvBillTitle.setText(item.name);
        // The value is shown exactly as received, with no number formatting here.
        binding.tvBillMoney.setText(item.value);
    }

    /**
     * Adds nothing to BaseViewHolder; it only gives the binder a named holder type.
     */
    public static class BillDetailViewHolder extends BaseViewHolder {

        public BillDetailViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

}
