/*
 * Runs RegionalDetailsRequest and stores the outcome on the model's observable value, either as a
 * success response with the bean or as a fail response with the network info. The fragment's
 * BaseObserver splits these into onSuccess and onFail. Each call replaces the previous value.
 */
package com.ixverel.bhc.health.workloadStatistics.regionalDetails;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.bean.RegionalDetailsBean;

public class RegionalDetailsViewModel extends BaseDefaultViewModel<RegionalDetailsBean> {
    public RegionalDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    public void getRegionalDetailsData(String type, String globalId, String name, String pageNumber) {
        new RegionalDetailsRequest(type, globalId, name, pageNumber).schedule(new BHCNetResponseListener<RegionalDetailsBean>() {
            @Override
            public void onSuccess(RegionalDetailsBean response) {
                // The stored value holds only the latest page, and combining pages is left to the
                // observer.
                setValue(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * The search fragment calls this for a first search, a reload, a refresh or a further page,
     * and the arguments go unchanged into the request body.
     */
    public void searchRegionalDetailsData(String type, String globalId, String name, String pageNumber) {
        new RegionalDetailsRequest(type, globalId, name, pageNumber).schedule(new BHCNetResponseListener<RegionalDetailsBean>() {
            @Override
            public void onSuccess(RegionalDetailsBean response) {
                setValue(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
