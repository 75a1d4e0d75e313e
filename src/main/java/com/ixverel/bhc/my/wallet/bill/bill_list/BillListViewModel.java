/*
 * Fetches one page of the bill list and publishes the result as the view model's value, for the
 * observer in BillListActivity. getBillList sends the page number as text. Success wraps the list
 * in BaseSuccessResponse, and failure wraps the NetResponseInfo in BaseFailResponse.
 */
package com.ixverel.bhc.my.wallet.bill.bill_list;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.my.wallet.bill.bill_list.request.GetBillListRequest;
import com.ixverel.bhc.my.wallet.bill.bill_list.response.BillListResponse;

import java.util.List;

public class BillListViewModel extends BaseDefaultViewModel<List<BillListResponse>> {

    public BillListViewModel(@NonNull Application application) {
        super(application);
    }

    public void getBillList(int pageNum) {
        // String.valueOf turns the int into the text the request takes; for example, page 2
        // becomes "2". Each call is a new request, and an earlier one is not cancelled.
        new GetBillListRequest(String.valueOf(pageNum)).schedule(new BHCNetResponseListener<List<BillListResponse>>() {
            @Override
            public void onSuccess(List<BillListResponse> responses) {
                setValue(new BaseSuccessResponse<>(responses));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                setValue(new BaseFailResponse<>(info));
            }
        });
    }
}
