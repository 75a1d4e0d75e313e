/*
 * Loads one page of health data history and publishes the result through the base view model's
 * postValue. A success wraps the page bean in BaseSuccessResponse, and a failure wraps the
 * NetResponseInfo in BaseFailResponse. The isLoading flag lets only one request run at a time.
 */
package com.ixverel.bhc.health.health_data.history.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.bean.CommonPageDataBean2;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.bean.HealthDataHistoryBean;
import com.ixverel.bhc.health.health_data.history.request.HealthDataHistoryRequest;

public class HealthDataHistoryViewModel extends BaseDefaultViewModel<CommonPageDataBean2<HealthDataHistoryBean>> {

    /**
     * Set before scheduling and cleared in both callbacks; it is the only guard against
     * overlapping page requests.
     */
    private boolean isLoading;

    public HealthDataHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadData(String pid, int inspectType, int pageNumber) {
        // A call made while a request is in flight is dropped, not queued, so a caller asking for
        // page 3 during a page 2 load must call again after the result arrives.
        if (isLoading) {
            return;
        }
        isLoading = true;
        new HealthDataHistoryRequest(pid, inspectType, pageNumber).schedule(new BHCNetResponseListener<CommonPageDataBean2<HealthDataHistoryBean>>() {
            @Override
            public void onSuccess(CommonPageDataBean2<HealthDataHistoryBean> commonPageDataBean2) {
                isLoading = false;
                // postValue hands the value to the main thread, so this callback may run on any
                // thread.
                postValue(new BaseSuccessResponse<>(commonPageDataBean2));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                isLoading = false;
                postValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
