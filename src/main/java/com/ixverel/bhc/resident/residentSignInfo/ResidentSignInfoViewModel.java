/*
 * Runs ResidentSignInfoRequest for a pid and publishes each outcome through setValue, wrapped as
 * BaseSuccessResponse or BaseFailResponse, for the observer the activity registers.
 */
package com.ixverel.bhc.resident.residentSignInfo;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.bean.ResidentSignInfoBean;

public class ResidentSignInfoViewModel extends BaseDefaultViewModel<ResidentSignInfoBean> {

    public ResidentSignInfoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call schedules a new request; with several in flight, each one publishes when it
     * finishes, so the value seen last is the last to arrive.
     */
    public void getSignInfo(String pid) {
        new ResidentSignInfoRequest(pid).schedule(new BHCNetResponseListener<ResidentSignInfoBean>() {

            @Override
            public void onSuccess(ResidentSignInfoBean residentSignInfoBean) {
                // The bean reaches the activity observer's onSuccess through the success wrapper.
                setValue(new BaseSuccessResponse<>(residentSignInfoBean));
            }

            @Override
            public void onFailed(NetResponseInfo errorInfo) {
                // The error info reaches the observer's onFail, which shows its message.
                setValue(new BaseFailResponse<ResidentSignInfoBean>(errorInfo));
            }
        });
    }
}
