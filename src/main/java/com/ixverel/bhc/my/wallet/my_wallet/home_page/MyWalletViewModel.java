/*
 * Loads the wallet home page and the monthly income curve over the network and publishes each
 * result into its own slot of the base view model. Home page outcomes, success or failure, go to
 * slot 1, and income curve outcomes go to slot 2. Each is wrapped in a success or fail response so
 * an observer can branch on the result. Nothing here cancels or orders requests, so overlapping
 * calls publish in whatever order they complete.
 */
package com.ixverel.bhc.my.wallet.my_wallet.home_page;

import android.app.Application;

import androidx.annotation.Nullable;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.request.GetMonthlyIncomeRequest;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.request.GetWalletHomePageInfoRequest;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.response.MonthCurveListResponse;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.response.WalletHomePageInfoResponse;

import java.util.List;

public class MyWalletViewModel extends BaseMulti2ViewModel<WalletHomePageInfoResponse, List<MonthCurveListResponse>> {

    public MyWalletViewModel(Application application) {
        super(application);
    }

    /**
     * The date is passed to the request as is. The activity sends null for the first load and a
     * year-month string for later refreshes.
     */
    void getWalletHomePageInfo(@Nullable String date) {
        new GetWalletHomePageInfoRequest(date).schedule(new BHCNetResponseListener<WalletHomePageInfoResponse>() {
            @Override
            public void onSuccess(WalletHomePageInfoResponse homePageInfoResponse) {
                setValue1(new BaseSuccessResponse<>(homePageInfoResponse));
            }

            @Override
            public void onFailed(NetResponseInfo failedResponse) {
                setValue1(new BaseFailResponse<>(failedResponse));
            }
        });
    }
    /**
     * The activity calls this when the user picks a new month; its result only feeds the chart.
     */
    public void getMonthlyIncome(String date) {
        new GetMonthlyIncomeRequest(date).schedule(new BHCNetResponseListener<List<MonthCurveListResponse>>() {
            @Override
            public void onSuccess(List<MonthCurveListResponse> list) {
                setValue2(new BaseSuccessResponse<>(list));
            }

            @Override
            public void onFailed(NetResponseInfo failedResponse) {
                setValue2(new BaseFailResponse<>(failedResponse));
            }
        });
    }
}
