/*
 * View model that loads a patient's record list and posts the outcome to the first of its two live
 * channels, as a success or failure wrapper.
 */
package com.ixverel.bhc.health.familyPerformance;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.bean.CreateSaltListBean;

import java.util.ArrayList;
import java.util.List;

public class PerformanceListViewModel extends BaseMulti2ViewModel<PerformanceListBeanContainer, List<CreateSaltListBean>> {

    public PerformanceListViewModel(Application application) {
        super(application);
    }


    /**
     * Schedules PerformanceListGetRequest for the given pid. On success the first channel receives
     * a success wrapper around a PerformanceListBeanContainer created in the callback. On failure
     * it receives the NetResponseInfo in a failure wrapper. The second channel is not posted from
     * here.
     */
    void getPreList(String pid){
        PerformanceListGetRequest request = new PerformanceListGetRequest(pid);
        request.schedule(new BHCNetResponseListener<List<PerformanceListBeanContainer>>() {

            @Override
            public void onSuccess(List<PerformanceListBeanContainer> performanceListBeanContainers) {
                List<CreateSaltListBean> createSaltListBeans = new ArrayList<>();
                PerformanceListBeanContainer performanceListBeanContainer = new PerformanceListBeanContainer();
                postValue1(new BaseSuccessResponse<>(performanceListBeanContainer));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                postValue1(new BaseFailResponse<>(info));
            }
        });
    }

}
