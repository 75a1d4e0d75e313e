/*
 * Runs the follow-up statistics request and publishes its outcome through the single value slot of
 * BaseDefaultViewModel. A success or a failure is wrapped in a response object, so observers
 * handle both through the same channel.
 */
package com.ixverel.bhc.health.workloadStatistics.healthFollowUp;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.bean.HealthFollowUpBean;

public class HealthFollowUpViewModel  extends BaseDefaultViewModel<HealthFollowUpBean> {

    public HealthFollowUpViewModel(@NonNull Application application) {
        super(application);
    }

    public void getHealthFollowUpData(String type, String globalId) {
        // Each call starts a fresh request; whichever reply arrives last overwrites the slot.
        new HealthFollowUpRequest(type, globalId).schedule(new BHCNetResponseListener<HealthFollowUpBean>() {

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                setValue(new BaseFailResponse<>(responseInfo));
            }

            @Override
            public void onSuccess(HealthFollowUpBean response) {
                setValue(new BaseSuccessResponse<>(response));
            }
        });
    }

}
