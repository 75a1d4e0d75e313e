/*
 * Fetches salt control data for an organisation through two independent network requests and
 * publishes each outcome on its own channel of the two-channel base view model. The list container
 * goes to the first channel and the created item list to the second, so observers of one never
 * receive the other's data. Both outcomes of a request go to the same channel, wrapped as a
 * success or a fail response, so an observer tells them apart by the response type rather than by
 * the channel.
 */
package com.ixverel.bhc.health.controlSalt;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.bean.CreateSaltListBean;
import com.ixverel.bhc.health.bean.SaltListBeanContainer;

import java.util.List;

/**
 * @description 盐控列表、创建页面
 */
public class SaltListViewModel extends BaseMulti2ViewModel<SaltListBeanContainer, List<CreateSaltListBean>> {

    public SaltListViewModel(Application application) {
        super(application);
    }

    /**
     * Only schedules the list request for orgId and returns at once; the value arrives later
     * through the listener. Observers of the first channel must check which response type they
     * received.
     */
    void getSaltList(String orgId) {
        new SaltListRequest(orgId)
                .schedule(new BHCNetResponseListener<SaltListBeanContainer>() {
                    @Override
                    public void onSuccess(SaltListBeanContainer saltListBeanContainer) {
                        postValue1(new BaseSuccessResponse<>(saltListBeanContainer));
                    }

                    @Override
                    public void onFailed(NetResponseInfo netResponseInfo) {
                        postValue1(new BaseFailResponse<>(netResponseInfo));
                    }
                });
    }


    /**
     * Follows the same pattern as getSaltList, but posts both outcomes through postValue2, so
     * creation results never reach observers of the list channel.
     */
    void createControlSaltList(String orgId) {
        new CreateSaltListRequest(orgId)
                .schedule(new BHCNetResponseListener<List<CreateSaltListBean>>() {
                    @Override
                    public void onSuccess(List<CreateSaltListBean> createSaltListBeans) {
                        postValue2(new BaseSuccessResponse<>(createSaltListBeans));
                    }

                    @Override
                    public void onFailed(NetResponseInfo netResponseInfo) {
                        postValue2(new BaseFailResponse<>(netResponseInfo));
                    }
                });
    }

}
