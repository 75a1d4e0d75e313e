/*
 * Runs the two network requests behind the service screen and publishes their results on the two
 * channels of BaseMulti2ViewModel. The service list goes out through postValue1 and the toggle
 * result through postValue2. Each result is wrapped as BaseSuccessResponse or BaseFailResponse, so
 * an observer of a channel checks the wrapper type to tell data from failure.
 */
package com.ixverel.bhc.my.service;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.my.service.request.MyServiceListRequest;
import com.ixverel.bhc.my.service.request.ToggleDoctorServiceRequest;

import java.util.List;

public class MyServiceViewModel extends BaseMulti2ViewModel<List<MyService>, BHCBaseResponse> {

    public MyServiceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call schedules a new request; results arrive asynchronously, and several calls post in
     * whatever order they complete.
     */
    public void getMyServiceList() {

        new MyServiceListRequest().schedule(new BHCNetResponseListener<List<MyService>>() {
            @Override
            public void onSuccess(List<MyService> myServices) {
                postValue1(new BaseSuccessResponse<>(myServices));
            }

            @Override
            public void onFailed(NetResponseInfo failInfo) {
                postValue1(new BaseFailResponse<>(failInfo));
            }
        });

    }


    /**
     * The two ints are passed unchanged to the request, and loading(activity) is called on it
     * before scheduling.
     */
    public void toggleFamilyDoctorService(Activity activity, int doctorServieType , int open) {
        ToggleDoctorServiceRequest toggleDoctorServiceRequest = new ToggleDoctorServiceRequest(doctorServieType, open);
        toggleDoctorServiceRequest.loading(activity);
        toggleDoctorServiceRequest.schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse bhcBaseResponse) {
                postValue2(new BaseSuccessResponse<>(bhcBaseResponse));
            }

            @Override
            public void onFailed(NetResponseInfo failInfo) {
                postValue2(new BaseFailResponse<>(failInfo));
            }
        });
    }
}
