/*
 * Fetches the items of one bill and publishes the outcome as the view model's value.
 * getBillDetailList schedules a GetBillDetailRequest. A reply list is wrapped in
 * BaseSuccessResponse and a failure's NetResponseInfo in BaseFailResponse, which the observer in
 * BillDetailActivity receives as onSuccess or onFail.
 */
package com.ixverel.bhc.my.wallet.bill.bill_detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.my.wallet.bill.bill_detail.request.GetBillDetailRequest;
import com.ixverel.bhc.my.wallet.bill.bill_detail.response.GetBillDetailResponse;

import java.util.List;

public class BillDetailViewModel extends BaseDefaultViewModel<List<GetBillDetailResponse>> {

    public BillDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void getBillDetailList(String billId) {
        // Each call sends a fresh request, and nothing cancels an earlier one still in flight.
        new GetBillDetailRequest(billId).schedule(new BHCNetResponseListener<List<GetBillDetailResponse>>() {
            @Override
            public void onSuccess(List<GetBillDetailResponse> responses) {
                setValue(new BaseSuccessResponse<>(responses));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                setValue(new BaseFailResponse<>(info));
            }
        });
    }

}
