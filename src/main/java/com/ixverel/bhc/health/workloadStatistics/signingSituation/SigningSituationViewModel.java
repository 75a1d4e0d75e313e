/*
 * Runs the signing statistics request and publishes its outcome through setValue, wrapped in a
 * success or failure response. The fragment's BaseObserver splits these into onSuccess and onFail.
 */
package com.ixverel.bhc.health.workloadStatistics.signingSituation;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.bean.SigningSituationBean;

public class SigningSituationViewModel extends BaseDefaultViewModel<SigningSituationBean> {
    public SigningSituationViewModel(@NonNull Application application) {
        super(application);
    }

    public void getSigningSituationData(String type, String globalId) {
        // Each call schedules a new request. If two calls overlap, for example onReload while a
        // load is pending, both results are published and the one that arrives last is what stays
        // shown.
        new SigningSituationRequest(type, globalId).schedule(new BHCNetResponseListener<SigningSituationBean>() {
            @Override
            public void onSuccess(SigningSituationBean result) {
                setValue(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo errorInfo) {
                setValue(new BaseFailResponse<>(errorInfo));
            }
        });
    }

}
