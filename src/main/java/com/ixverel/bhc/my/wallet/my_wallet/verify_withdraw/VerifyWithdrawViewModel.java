/*
 * Runs the two withdraw network calls and publishes each outcome into one of the two result slots
 * of the base view model. The info request goes to slot 1 and the submit request to slot 2. The
 * activity subscribes to these with observe1 and observe2. Each result is wrapped as a success or
 * a failure response so that one observer can handle both.
 */
package com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.request.GetVerifyWithdrawRequest;
import com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.request.SubmitWithdrawRequest;
import com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.response.GetVerifyWithdrawResponse;
import com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.response.SubmitWithdrawResponse;

/**
 * 验证提现页的管理类
 */
public class VerifyWithdrawViewModel extends BaseMulti2ViewModel<GetVerifyWithdrawResponse, SubmitWithdrawResponse> {

    public VerifyWithdrawViewModel(Application application) {
        super(application);
    }

    /**
     * 获取验证提现页数据
     */
    public void getVerifyWithdrawBean() {
        // Each call builds a new request, so onReload simply sends the same request again.
        new GetVerifyWithdrawRequest()
                .schedule(new BHCNetResponseListener<GetVerifyWithdrawResponse>() {
                    @Override
                    public void onSuccess(GetVerifyWithdrawResponse getVerifyWithdrawResponse) {
                        // Success and failure both go to slot 1, so the observer gets either the
                        // data or the error and switches the holder view to match.
                        setValue1(new BaseSuccessResponse<>(getVerifyWithdrawResponse));
                    }

                    @Override
                    public void onFailed(NetResponseInfo err) {
                        setValue1(new BaseFailResponse<GetVerifyWithdrawResponse>(err));
                    }
                });
    }

    /**
     * 申请提现
     */
    public void submitWithdraw(String money, String pwd) {
        // money is the raw amount text and pwd the password from the popup; both are passed to the
        // request unchanged.
        new SubmitWithdrawRequest(money,pwd)
                .schedule(new BHCNetResponseListener<SubmitWithdrawResponse>() {
                    @Override
                    public void onSuccess(SubmitWithdrawResponse submitWithdrawResponse) {
                        // Submit results use slot 2 so they never reach the info observer.
                        setValue2(new BaseSuccessResponse<>(submitWithdrawResponse));
                    }

                    @Override
                    public void onFailed(NetResponseInfo err) {
                        setValue2(new BaseFailResponse<SubmitWithdrawResponse>(err));
                    }
                });
    }

}
