/*
 * Runs the notification-setting requests and hands their outcomes to observers through the two
 * value channels of BaseMulti2ViewModel. Saving posts to the first channel and loading to the
 * second. Each outcome is a BaseSuccessResponse with the reply JSON or a BaseFailResponse with the
 * NetResponseInfo, so a screen can tell a save result from a load result.
 */
package com.ixverel.bhc.my.setting.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.my.setting.request.GetNotifySettingRequest;
import com.ixverel.bhc.my.setting.request.SetNotifySettingRequest;

import org.json.JSONObject;

public class MyNotifySettingViewModel extends BaseMulti2ViewModel<JSONObject, JSONObject> {

    public MyNotifySettingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call builds and schedules a new request, and calls are not merged, so two quick saves
     * post two results to channel 1.
     */
    public void setNotifySetting(String showDetail, String avoid, String active) {
        SetNotifySettingRequest request = new SetNotifySettingRequest(showDetail, avoid, active);
        request.schedule(new BHCNetResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                postValue1(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                postValue1(new BaseFailResponse<>(responseInfo));
            }
        });
    }

    /**
     * Uses postValue2, which keeps load results apart from save results even when both are in
     * flight.
     */
    public void getNotifySetting() {
        GetNotifySettingRequest request = new GetNotifySettingRequest();
        request.schedule(new BHCNetResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                postValue2(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                postValue2(new BaseFailResponse<>(responseInfo));
            }
        });
    }
}
