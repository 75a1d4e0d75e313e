/*
 * Loads pages of health publicity entries through PublicityNoticeRequest and publishes each list
 * or failure, wrapped, to the single result slot of the default base view model. Its items have
 * the same HealthPublicityBean type as the publicity list model.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.request.PublicityNoticeRequest;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

public class PublicityNoticeViewModel extends BaseDefaultViewModel<List<HealthPublicityBean>> {
    /**
     * Holds 0 until setParam runs. It is read at each query, so a change affects only later
     * requests.
     */
    private int mPageSize;

    public PublicityNoticeViewModel(@NonNull Application application) {
        super(application);
    }

    public void setParam(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * Sends the given page number with the stored size. For example, setParam(10) followed by
     * queryHealthPublicityList(2) asks for page 2 with size 10. Success and failure both post to
     * the one slot.
     */
    public void queryHealthPublicityList(int pageNum) {
        PublicityNoticeRequest publicityNoticeRequest = new PublicityNoticeRequest(pageNum, mPageSize);
        publicityNoticeRequest.schedule(new BHCNetResponseListener<List<HealthPublicityBean>>() {
            @Override
            public void onSuccess(List<HealthPublicityBean> result) {
                postValue(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
