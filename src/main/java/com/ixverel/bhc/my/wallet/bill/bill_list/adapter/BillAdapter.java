/*
 * Pairs a list of bill records with BillViewBinder through the base adapter, adding no logic
 * beyond passing the items to the superclass.
 */
package com.ixverel.bhc.my.wallet.bill.bill_list.adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.my.wallet.bill.bill_list.response.BillListResponse;

import java.util.List;

public class BillAdapter extends BaseAdapter<BillListResponse, BillViewBinder> {

    public BillAdapter(@NonNull List<BillListResponse> items) {
        super(items);
    }

}
