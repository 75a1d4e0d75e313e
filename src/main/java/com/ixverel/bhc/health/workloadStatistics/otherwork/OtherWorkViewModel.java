/*
 * Runs OtherWorkRequest and publishes each outcome through setValue, as a success or failure
 * wrapper that the fragment's BaseObserver splits into onSuccess and onFail.
 */
package com.ixverel.bhc.health.workloadStatistics.otherwork;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.bean.OtherWorkBean;

public class OtherWorkViewModel extends BaseDefaultViewModel<OtherWorkBean> {

    public OtherWorkViewModel(@NonNull Application application) {
        super(application);
    }

    public void getOtherWorkData(String type, String globalId) {
        // A new request is built on every call, so a reload after a failure schedules its own
        // request.
        OtherWorkRequest request = new OtherWorkRequest(type, globalId);
        request.schedule(new BHCNetResponseListener<OtherWorkBean>() {
            @Override
            public void onSuccess(OtherWorkBean response) {
                setValue(new BaseSuccessResponse<OtherWorkBean>(response));
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                setValue(new BaseFailResponse<OtherWorkBean>(responseInfo));
            }
        });
    }
}
