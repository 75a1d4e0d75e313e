/*
 * Loads the family members that a pid can buy a service pack for and publishes the result.
 * getChooseFamilyBean schedules a ChooseFamilyRequest. Through postValue it then posts either a
 * BaseSuccessResponse wrapping the list or a BaseFailResponse wrapping the failure info.
 * ChooseFamilyListActivity's BaseObserver receives these as onSuccess and onFail.
 */
package com.ixverel.bhc.resident.purchaseServicePack;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

/**
 * @描述 选择购买服务包的家属页面请求的ViewModel
 * @包 com.ixverel.bhc.resident.purchaseServicePack
 */
public class ChooseFamilyViewModel extends BaseDefaultViewModel<List<ChooseFamilyBean>> {

    public ChooseFamilyViewModel(Application application) {
        super(application);
    }

    /**
     * Each call sends a fresh request; onReload calls it again with the same pid.
     */
    public void getChooseFamilyBean(String pid) {
        new ChooseFamilyRequest(pid).schedule(new BHCNetResponseListener<List<ChooseFamilyBean>>() {
            @Override
            public void onSuccess(List<ChooseFamilyBean> response) {
                postValue(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                postValue(new BaseFailResponse<>(info));
            }
        });
    }
}
