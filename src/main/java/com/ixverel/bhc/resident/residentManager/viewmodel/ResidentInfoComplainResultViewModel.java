/*
 * Fetches date info for an appeal identified by its code. It posts the result, wrapped as success,
 * or the network failure info to the view model's single channel.
 */
package com.ixverel.bhc.resident.residentManager.viewmodel;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.residentManager.bean.AppealDateBean;
import com.ixverel.bhc.resident.residentManager.request.ResidentComplainDateRequest;

public class ResidentInfoComplainResultViewModel extends BaseDefaultViewModel<AppealDateBean> {

    public ResidentInfoComplainResultViewModel(Application application) {
        super(application);
    }

    public void getAppealDate(String appealCode) {
        // appealCode goes into the request unchanged; an empty or null code is not checked here
        // and is left to the request and server.
        new ResidentComplainDateRequest(appealCode).schedule(new BHCNetResponseListener<AppealDateBean>() {
            @Override
            public void onSuccess(AppealDateBean appealDateBean) {
                postValue(new BaseSuccessResponse<>(appealDateBean));

            }

            @Override
            public void onFailed(NetResponseInfo failInfo) {
                postValue(new BaseFailResponse<>(failInfo));
            }
        });
    }

}
