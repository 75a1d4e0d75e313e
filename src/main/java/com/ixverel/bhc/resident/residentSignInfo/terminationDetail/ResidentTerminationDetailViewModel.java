/*
 * Runs the two network calls for the termination screen and publishes each outcome as success or
 * failure. The detail call reports through setValue1 and the termination call through setValue2,
 * which keeps their results on separate channels for the activity's two observers. Each call
 * builds a new request, so repeated calls (such as a reload) send fresh requests.
 */
package com.ixverel.bhc.resident.residentSignInfo.terminationDetail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.bean.CancelSignBean;
import com.ixverel.bhc.resident.bean.TerminationDetailBean;

public class ResidentTerminationDetailViewModel extends BaseMulti2ViewModel<TerminationDetailBean, CancelSignBean> {

    public ResidentTerminationDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Wraps the fetched bean, or the failure info, into the first channel, so one observer handles
     * both outcomes.
     */
    public void getTerminationInfo(String pid){
        ResidentTerminationDetailRequest request = new ResidentTerminationDetailRequest(pid);
        request.schedule(new BHCNetResponseListener<TerminationDetailBean>() {
            @Override
            public void onSuccess(TerminationDetailBean response) {
                setValue1(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue1(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
    /**
     * The reason and isRemoveManage are passed through unchanged. The outcome goes to the second
     * channel, apart from the detail result.
     */
    public void getTermination(String pid, String cancelSignReason, int isRemoveManage){
        ResidentTerminationRequest residentTerminationRequest=new ResidentTerminationRequest(pid, cancelSignReason,isRemoveManage);
        residentTerminationRequest.schedule(new BHCNetResponseListener<CancelSignBean>() {
            @Override
            public void onSuccess(CancelSignBean response) {
                setValue2(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue2(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
