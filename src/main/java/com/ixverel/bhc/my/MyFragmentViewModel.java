/*
 * Supplies AuthInfo to the account tab. On the first query it seeds the stream synchronously from
 * the locally stored Account so the screen has data at once, then requests fresh status from the
 * server. On success the response is saved through the account-state router service before being
 * posted, which keeps the stored account in step with what is shown. On failure it posts a failure
 * response that carries the network info.
 */
package com.ixverel.bhc.my;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth;
import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuthStatusRequest;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IAccountStateService;

public class MyFragmentViewModel extends BaseDefaultViewModel<AuthInfo> {
    /**
     * Makes the cached-account seed happen only once per ViewModel instance; later queries rely on
     * the network result alone.
     */
    private boolean hasInit;

    public MyFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Seeding uses setValue, which is synchronous and must run on the main thread, while the
     * network callbacks use postValue, which is safe from any thread.
     */
    public void queryAuthInfo(){
        if (!hasInit) {
            setDefaultValue();
            hasInit = true;
        }
        RefreshAuthStatusRequest request = new RefreshAuthStatusRequest();
        request.schedule(new BHCNetResponseListener<RefreshAuth>() {
            @Override
            public void onSuccess(RefreshAuth refreshAuth) {
                IAccountStateService service = (IAccountStateService) RouterUtils.getInstance().
                        navigationService("/app/AccountStateService");
                // The service is looked up by router path on each success and cast to its
                // interface; saving comes before postValue so stored state is updated first.
                service.saveAccountByRefreshAuth(refreshAuth);
                postValue(new BaseSuccessResponse<>(new AuthInfo(refreshAuth)));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                postValue(new BaseFailResponse<AuthInfo>(info));
            }
        });
    }

    /**
     * RefreshAuth carries only the status and identity fields, so level, department and hospital
     * are copied onto the AuthInfo separately.
     */
    private void setDefaultValue() {
        Account account = AccountServiceManager.getInstance().getAccount();
        RefreshAuth refreshAuth = new RefreshAuth();
        refreshAuth.frozenStatus = account.frozenStatus;
        refreshAuth.authenticationStatus = account.authenticationStatus;
        refreshAuth.modifyAuthenticationStatus = account.modifyAuthenticationStatus;
        refreshAuth.specialSigned = account.specialSigned;
        refreshAuth.setDoctorName(account.doctorname);
        refreshAuth.setAvatar(account.avatar);
        refreshAuth.inspectStatus = account.inspectStatus;

        AuthInfo authInfo = new AuthInfo(refreshAuth);
        authInfo.doctor_level = account.doctor_level;
        authInfo.department_name = account.department_name;
        authInfo.hospital_name = account.hospital_name;
        setValue(new BaseSuccessResponse<>(authInfo));
    }
}
