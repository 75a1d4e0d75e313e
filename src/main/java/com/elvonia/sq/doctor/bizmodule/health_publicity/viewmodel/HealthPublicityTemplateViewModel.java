/*
 * Fetches the detail of one health publicity template by its notice id and publishes either the
 * bean or the failure info, wrapped, to the single result slot of the default base view model.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel;

import android.app.Application;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityTemplateBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.request.HealthPublicityTemplateDetailRequest;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

public class HealthPublicityTemplateViewModel extends BaseDefaultViewModel<HealthPublicityTemplateBean> {
    public HealthPublicityTemplateViewModel(Application application) {
        super(application);
    }

    /**
     * The id is handed to the detail request as a long. Nothing is cached here, so each call
     * issues a new request and posts its own reply, success or failure, to the one slot.
     */
    public void getTemplateInfo(long noticeId) {
        HealthPublicityTemplateDetailRequest healthPublicityTemplateDetailRequest = new HealthPublicityTemplateDetailRequest(noticeId);
        healthPublicityTemplateDetailRequest.schedule(new BHCNetResponseListener<HealthPublicityTemplateBean>() {
            @Override
            public void onSuccess(HealthPublicityTemplateBean result) {
                postValue(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
