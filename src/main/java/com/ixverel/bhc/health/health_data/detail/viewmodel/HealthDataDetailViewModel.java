/*
 * Loads one health data record and publishes the outcome as a success or fail response for anyone
 * observing this view model.
 */
package com.ixverel.bhc.health.health_data.detail.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.health_data.detail.bean.HealthDataDetailBean;
import com.ixverel.bhc.health.health_data.detail.request.HealthDataDetailRequest;

import java.util.List;

public class HealthDataDetailViewModel extends BaseDefaultViewModel<List<List<HealthDataDetailBean>>> {

    public HealthDataDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call sends a new request and keeps no state here; the listener posts each result with
     * postValue, so the result can arrive on any thread and still reach observers.
     */
    public void loadData(String pid, String id, int inspectType) {
        new HealthDataDetailRequest(pid, id, inspectType).schedule(new BHCNetResponseListener<List<List<HealthDataDetailBean>>>() {
            @Override
            public void onSuccess(List<List<HealthDataDetailBean>> resultData) {
                postValue(new BaseSuccessResponse<>(resultData));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                // The NetResponseInfo is kept in the fail response so the observer can show the
                // error.
                postValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
