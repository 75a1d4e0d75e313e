/*
 * Runs the inspection list request and republishes its outcome as this view model's observed
 * value. A success wraps the page bean in a BaseSuccessResponse, and a failure wraps the network
 * info in a BaseFailResponse. The fragment's BaseObserver receives these through its onSuccess and
 * onFail callbacks.
 */
package com.ixverel.bhc.health.health_data.home.home2.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.bean.CommonPageDataBean2;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.health_data.home.home2.bean.HealthDataInspectBean;
import com.ixverel.bhc.health.health_data.home.home2.request.HealthDataInspectRequest;

public class HealthDataHome2ViewModel extends BaseDefaultViewModel<CommonPageDataBean2<HealthDataInspectBean>> {

    public HealthDataHome2ViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadData(String pid, int inspectType, int pageNumber) {
        // Each call schedules a new request and does not cancel any earlier one. Overlapping
        // calls, such as a refresh during a load-more, each post their own result.
        new HealthDataInspectRequest(pid, inspectType, pageNumber).schedule(new BHCNetResponseListener<CommonPageDataBean2<HealthDataInspectBean>>() {
            @Override
            public void onSuccess(CommonPageDataBean2<HealthDataInspectBean> commonPageDataBean2) {
                HealthDataHome2ViewModel.this.postValue(new BaseSuccessResponse<>(commonPageDataBean2));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

}
