/*
 * Fills one bill row with a title built from the type and status names, the time, and the amount,
 * colored by the record status. A record whose status is "0" gets dark text throughout. Any other
 * status greys the amount, and when a status name is present only the bracketed status suffix is
 * tinted.
 */
package com.ixverel.bhc.my.wallet.bill.bill_list.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyItemBillBinding;
import com.ixverel.bhc.my.wallet.bill.bill_list.response.BillListResponse;

public class BillViewBinder extends BaseViewBinder<BillListResponse, BillViewBinder.BillViewHolder, MyItemBillBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.my_item_bill;
    }

    @Override
    protected void onBaseBindViewHolder(MyItemBillBinding binding, @NonNull BillViewHolder viewHolder, @NonNull BillListResponse response, int position) {
        // Only "0" gives the amount the dark color; every other value, including null, takes the
        // else branch.
        if("0".equals(response.recordStatus)){
            binding.tvBillTitle.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
            if(TextUtils.isEmpty(response.statusName)){
                binding.tvBillTitle.setText(response.typeName);
            }else{
                binding.tvBillTitle.setText(String.format("%s(%s)",response.typeName,response.statusName));
            }
            binding.tvBillMoney.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
        }else{
            if(TextUtils.isEmpty(response.statusName)){
                binding.tvBillTitle.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
                binding.tvBillTitle.setText(response.typeName);
            }else {
                // Example: typeName "Withdraw" and statusName "Failed" give "Withdraw(Failed)".
                // The span starts at index 8, the type name's length, and runs to the end, so only
                // "(Failed)" is recolored.
                SpannableString spannableString = new SpannableString(response.typeName + "(" + response.statusName + ")");
                spannableString.setSpan(new ForegroundColorSpan(BHCContextCompat.getColor(R.color.color_f17d7e)), response.typeName.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvBillTitle.setText(spannableString);
            }
            // In this branch the amount is greyed whether or not a status name is present.
            binding.tvBillMoney.setTextColor(BHCContextCompat.getColor(R.color.color_d8d8d8));
        }
        // Time and amount are set the same way for every status.
        binding.tvBillTime.setText(response.time);
        binding.tvBillMoney.setText(response.money);
    }

    public static class BillViewHolder extends BaseViewHolder {

        public BillViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
