/*
 * Refreshes the doctor's authentication state and asks the server to update the inspect status.
 * Each request reports on its own channel of the two-channel base view model: getAuthStatus posts
 * a RefreshAuth on channel 1, and updateInspectStatus posts its response on channel 2. A failure
 * posts a BaseFailResponse with the NetResponseInfo on the same channel as that request's success,
 * so an observer of one channel never receives the other request's results. The two calls share no
 * state here and can run in either order.
 */
package com.ixverel.bhc.my.auth_status.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth;
import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuthStatusRequest;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.my.auth.bean.UpdateInspectStatusResponse;
import com.ixverel.bhc.my.auth_status.request.UpdateInspectStatusRequest;

/**
 * @Description 我的认证状态ViewModel
 **/
public class MyAuthStatusViewModel extends BaseMulti2ViewModel<RefreshAuth, UpdateInspectStatusResponse> {
    public MyAuthStatusViewModel(@NonNull Application application) {
        super(application);
    }

    public void getAuthStatus() {
        new RefreshAuthStatusRequest().schedule(new BHCNetResponseListener<RefreshAuth>() {
            @Override
            public void onSuccess(RefreshAuth refreshAuth) {
                // Every account field is written to the AccountServiceManager singleton before
                // postValue1, so an observer that reads the account store on success already sees
                // the refreshed name, avatar and status values.
                AccountServiceManager.getInstance().setDoctorName(refreshAuth.getDoctorName());
                AccountServiceManager.getInstance().setAvatar(refreshAuth.getAvatar());
                AccountServiceManager.getInstance().setAuthenticationStatus(refreshAuth.authenticationStatus);
                AccountServiceManager.getInstance().setModifyAuthenticationStatus(refreshAuth.modifyAuthenticationStatus);
                AccountServiceManager.getInstance().setSpecialSigned(refreshAuth.specialSigned);
                AccountServiceManager.getInstance().setEleSignImg(refreshAuth.isElesignImgPass);
                AccountServiceManager.getInstance().setFrozenStatus(refreshAuth.frozenStatus);
                AccountServiceManager.getInstance().setInspectStatus(refreshAuth.inspectStatus);
                postValue1(new BaseSuccessResponse<>(refreshAuth));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue1(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    public void updateInspectStatus() {
        new UpdateInspectStatusRequest().schedule(new BHCNetResponseListener<UpdateInspectStatusResponse>() {
            @Override
            public void onSuccess(UpdateInspectStatusResponse updateInspectStatusResponse) {
                postValue2(new BaseSuccessResponse<>(updateInspectStatusResponse));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue2(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
