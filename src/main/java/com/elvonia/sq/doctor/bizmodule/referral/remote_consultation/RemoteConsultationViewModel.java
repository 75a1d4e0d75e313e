/*
 * Loads one page of remote consultations and publishes the outcome to observers. getData builds a
 * RemoteConsultationRequest and schedules it. The reply is wrapped either in a success response
 * carrying the bean or in a fail response carrying the network info, and is passed to setValue.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bean.RemoteConsultationBean;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

/**
 * @功能描述 远程会诊的ViewModel
 */
public class RemoteConsultationViewModel extends BaseDefaultViewModel<RemoteConsultationBean> {

    public void getData(String orderStatus, int pageNumber, int pageSize) {
        // Each call starts a new request, and nothing here cancels an earlier one still in flight.
        new RemoteConsultationRequest(orderStatus, pageNumber, pageSize).schedule(new BHCNetResponseListener<RemoteConsultationBean>() {

            @Override
            public void onSuccess(RemoteConsultationBean remoteConsultationBean) {
                setValue(new BaseSuccessResponse<>(remoteConsultationBean));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                setValue(new BaseFailResponse<>(info));
            }
        });
    }

    public RemoteConsultationViewModel(@NonNull Application application) {
        super(application);
    }
}
