/*
 * Fetches the list of certificate types from the server. It posts either that list, wrapped as
 * success, or the network failure info to the view model's single channel. Each call sends one
 * request, and the list is passed on without filtering or sorting, whether or not it is empty.
 */
package com.ixverel.bhc.resident.residentManager.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.residentManager.bean.ResudentCertificateTypeBean;
import com.ixverel.bhc.resident.residentManager.request.ResidentCertificateTypeRequest;

import java.util.List;

public class ResidentCertificateTypeViewModel extends BaseDefaultViewModel<List<ResudentCertificateTypeBean>> {
    public ResidentCertificateTypeViewModel(@NonNull Application application) {
        super(application);
    }

    public void getCertificateType() {
        // Both outcomes share one channel, so the observer tells them apart by the wrapper type.
        new ResidentCertificateTypeRequest().schedule(new BHCNetResponseListener<List<ResudentCertificateTypeBean>>() {
            @Override
            public void onSuccess(List<ResudentCertificateTypeBean> resudentCertificateTypeBeans) {
                postValue(new BaseSuccessResponse<>(resudentCertificateTypeBeans));
            }

            @Override
            public void onFailed(NetResponseInfo failInfo) {
                postValue(new BaseFailResponse<>(failInfo));
            }
        });
    }
}
