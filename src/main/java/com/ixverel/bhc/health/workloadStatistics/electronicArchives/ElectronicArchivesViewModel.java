/*
 * Holds two independent results for the electronic archive screen: the basic archive figures in
 * the first slot and the trend figures in the second. Each public method starts its own request,
 * and both its success and its failure are wrapped in response objects and written to that
 * method's slot. The two calls need no fixed order, and neither one touches the other's slot.
 */
package com.ixverel.bhc.health.workloadStatistics.electronicArchives;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.bean.ElectronicArchivesBean;
import com.ixverel.bhc.health.bean.ElectronicArchivesDateBean;

public class ElectronicArchivesViewModel extends BaseMulti2ViewModel<ElectronicArchivesBean, ElectronicArchivesDateBean> {

    public ElectronicArchivesViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取电子档案基础数据
     */
    public void getElectronicArchivesData(String type, String globalId) {
        // Success and failure both go to slot 1, so an observer of that slot sees the latest
        // basic-data outcome even when the request fails.
        new ElectronicArchivesRequest(type, globalId).schedule(new BHCNetResponseListener<ElectronicArchivesBean>() {
            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                setValue1(new BaseFailResponse<>(responseInfo));
            }

            @Override
            public void onSuccess(ElectronicArchivesBean response) {
                setValue1(new BaseSuccessResponse<>(response));
            }
        });
    }

    /**
     * 获取电子档案趋势数据
     */
    public void getElectronicArchivesDate(String type, String globalId, int dateType, String dateStart, String dateEnd) {
        // Trend results use slot 2, so reloading the chart with a new date range never overwrites
        // the basic data held in slot 1.
        new ElectronicArchivesDateRequest(type, globalId, dateType, dateStart, dateEnd).schedule(new BHCNetResponseListener<ElectronicArchivesDateBean>() {
            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                setValue2(new BaseFailResponse<>(responseInfo));
            }

            @Override
            public void onSuccess(ElectronicArchivesDateBean response) {
                setValue2(new BaseSuccessResponse<>(response));
            }
        });
    }
}
