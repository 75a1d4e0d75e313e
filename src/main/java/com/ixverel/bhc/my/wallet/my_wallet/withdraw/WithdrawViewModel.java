/*
 * Fetches withdraw info and publishes each result, success or failure, wrapped into one of two
 * slots of the base ViewModel. getWithdrawInfo writes slot 1 and getWithdrawInfoForPreWithdraw
 * writes slot 2. Both send the same request, but the separate slots let the activity show the page
 * for one and route for the other.
 */
package com.ixverel.bhc.my.wallet.my_wallet.withdraw;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.my.wallet.my_wallet.withdraw.request.GetWithdrawInfoRequest;
import com.ixverel.bhc.my.wallet.my_wallet.withdraw.response.GetWithdrawInfoResponse;

public class WithdrawViewModel extends BaseMulti2ViewModel<GetWithdrawInfoResponse, GetWithdrawInfoResponse> {


    public WithdrawViewModel(Application application) {
        super(application);
    }

    /**
     * 获取提现页面信息
     */
    public void getWithdrawInfo() {
        // A new request object is built for each call, and its result goes to slot 1, which
        // observe1 watches.
        new GetWithdrawInfoRequest().schedule(new BHCNetResponseListener<GetWithdrawInfoResponse>() {
            @Override
            public void onSuccess(GetWithdrawInfoResponse response) {
                setValue1(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo record) {
                setValue1(new BaseFailResponse<>(record));
            }
        });
    }

    /**
     * 获取提现页面信息 用于提现前数据获取
     */
    public void getWithdrawInfoForPreWithdraw() {
        // Same request as above, but results go to slot 2, so they trigger routing rather than
        // page display.
        new GetWithdrawInfoRequest().schedule(new BHCNetResponseListener<GetWithdrawInfoResponse>() {
            @Override
            public void onSuccess(GetWithdrawInfoResponse response) {
                setValue2(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo record) {
                setValue2(new BaseFailResponse<>(record));
            }
        });
    }
}
