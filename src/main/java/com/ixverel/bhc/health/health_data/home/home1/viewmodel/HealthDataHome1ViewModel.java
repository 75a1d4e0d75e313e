/*
 * Fetches the indicator page through HealthDataHome1Request and publishes the outcome as a success
 * or fail response for the observing fragment. Before publishing a success, it pads short day
 * series on the left so chart points and x-axis labels line up.
 */
package com.ixverel.bhc.health.health_data.home.home1.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.bean.DayBean;
import com.ixverel.bhc.health.health_data.home.home1.bean.HealthDataHome1Bean;
import com.ixverel.bhc.health.health_data.home.home1.request.HealthDataHome1Request;

import java.util.List;

/**
 * @Description 健康数据-首页-人体指标  页面viewModel
 */
public class HealthDataHome1ViewModel extends BaseDefaultViewModel<HealthDataHome1Bean> {

    public HealthDataHome1ViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadData(String pid, int inspectType) {
        doRequest(pid, inspectType);
    }

    private void doRequest(String pid, int inspectType) {
        new HealthDataHome1Request(pid, inspectType).schedule(new BHCNetResponseListener<HealthDataHome1Bean>() {
            @Override
            public void onSuccess(HealthDataHome1Bean bean) {
                // Padding happens before postValue, so the fragment never sees an unpadded bean.
                fillDataIfLack(bean);
                postValue(new BaseSuccessResponse<>(bean));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                postValue(new BaseFailResponse<>(info));
            }
        });
    }

    /**
     * 数据不足七天时, 在左侧补齐为空的数据, 使XAxis和Entry保持对齐. 比如四条数据, 实际上是七天的, 前三天的数据是空的, 需要进行补齐操作
     */
    private void fillDataIfLack(HealthDataHome1Bean dataBean) {
        // With no series there is nothing to align, and validDataPosition keeps its default of 0.
        if(dataBean.sevenDayData.isEmpty()){
            return;
        }

        // Only the first series sets the length; every series and sevenDay get the same number of
        // entries prepended. Example: 4 values give lackCount 3 and validDataPosition 3, and each
        // series becomes [-1,-1,-1,v1,v2,v3,v4] with three blank days in front.
        int size = dataBean.sevenDayData.get(0).size();
        int lackCount = 7 - size;// 缺少的数据量
        dataBean.validDataPosition = Math.abs(lackCount);// 告知前端该位置为空数据, 前端绘制需要剔除, 否则X轴和坐标轴数据对不上
        if (size < 7) {
            for (int i = 0; i < lackCount; i++) {
                for (List<Float> el : dataBean.sevenDayData) {
                    el.add(0, -1F);
                }
                dataBean.sevenDay.add(0, new DayBean("", "", ""));
            }

        }
    }
}
