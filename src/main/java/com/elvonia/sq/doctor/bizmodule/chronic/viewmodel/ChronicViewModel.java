/*
 * Loads two independent data sets for a patient id and posts each result, success or failure, to
 * its own channel of the two-value base view model. Chronic records go to channel one and chronic
 * tags to channel two, so callers observe those channels instead of getting return values. The
 * records request object is kept and reused across calls, while a new tag request is built on
 * every call.
 */
package com.elvonia.sq.doctor.bizmodule.chronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicBeanContainer;
import com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicTagBeanContainer;
import com.elvonia.sq.doctor.bizmodule.chronic.request.ChronicRequest;
import com.elvonia.sq.doctor.bizmodule.chronic.request.ChronicTagRequest;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

public class ChronicViewModel extends BaseMulti2ViewModel<ChronicBeanContainer, ChronicTagBeanContainer> {

    /**
     * Kept between calls so getChronicList can reset and refill the same request instead of
     * creating a new one each time.
     */
    private ChronicRequest chronicRequest;

    public ChronicViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The type argument goes to setPage unchanged, so whatever the caller passes here becomes the
     * request's page value.
     */
    public void getChronicList(String pid, int type){
        if (chronicRequest == null){
            chronicRequest = new ChronicRequest();
        }else {
            // Only a reused request is reset before the new pid and page are set on it; a newly
            // created one skips this step.
            chronicRequest.reset();
        }
        chronicRequest.setPid(pid);
        chronicRequest.setPage(type);
        chronicRequest.schedule(new BHCNetResponseListener<ChronicBeanContainer>() {
            @Override
            public void onSuccess(ChronicBeanContainer response) {
                postValue1(new BaseSuccessResponse<>(response));
                // Both callbacks post the result first and reset the shared request afterwards, so
                // the request is reset once any response has been handled.
                chronicRequest.reset();
            }

            @Override
            public void onFailed(NetResponseInfo failBizInfo) {
                postValue1(new BaseFailResponse<>(failBizInfo));
                chronicRequest.reset();
            }
        });
    }

    public void getChronicTagList(String pid){
        ChronicTagRequest chronicTagRequest = new ChronicTagRequest(pid);
        chronicTagRequest.schedule(new BHCNetResponseListener<ChronicTagBeanContainer>() {
            @Override
            public void onSuccess(ChronicTagBeanContainer response) {
                postValue2(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo failBizInfo) {
                postValue2(new BaseFailResponse<>(failBizInfo));
            }
        });
    }
}
