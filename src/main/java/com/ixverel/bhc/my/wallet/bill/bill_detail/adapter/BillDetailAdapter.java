/*
 * List adapter for bill detail items. It adds nothing to BaseAdapter beyond fixing the item type
 * to GetBillDetailResponse and the binder type to BillDetailViewBinder.
 */
package com.ixverel.bhc.my.wallet.bill.bill_detail.adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.my.wallet.bill.bill_detail.response.GetBillDetailResponse;

import java.util.List;

public class BillDetailAdapter extends BaseAdapter<GetBillDetailResponse, BillDetailViewBinder> {

    public BillDetailAdapter(@NonNull List<GetBillDetailResponse> items) {
        super(items);
    }

}
