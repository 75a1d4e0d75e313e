/*
 * Checks a typed payment password against the server and publishes the outcome into the single
 * observable value of BaseDefaultViewModel, which PwdManageActivity observes. Success and failure
 * both arrive through setValue, wrapped in BaseSuccessResponse or BaseFailResponse, so the
 * observer's success and failure callbacks tell the outcomes apart.
 */
package com.ixverel.bhc.my.wallet.pwd_manage;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.my.wallet.pwd_manage.request.VerifyPayPwdRequest;

public class PwdManageViewModel extends BaseDefaultViewModel<Object> {
    public PwdManageViewModel(Application application) {
        super(application);
    }

    /**
     * 验证支付密码
     */
    public void verifyPayPwd(String inputPwd) {
        // Each call schedules a new request, and the latest reply to arrive replaces the observed
        // value.
        new VerifyPayPwdRequest(inputPwd).schedule(new BHCNetResponseListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                setValue(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
