/*
 * Loads the health data type list and publishes the outcome to observers. Each loadData call sends
 * a new HealthDataTypeListRequest; a success first stores the list through
 * HealthDataUtils.saveHealthDataTypeFromNet and then posts it wrapped in BaseSuccessResponse,
 * while a failure posts the error wrapped in BaseFailResponse.
 */
package com.ixverel.bhc.health.health_data.type_list.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.health_data.type_list.bean.HealthDataTypeBean;
import com.ixverel.bhc.health.health_data.type_list.request.HealthDataTypeListRequest;
import com.ixverel.bhc.health.utils.HealthDataUtils;

import java.util.List;

/**
 * 健康数据类型列表
 */
public class HealthDataTypeListViewModel extends BaseDefaultViewModel<List<HealthDataTypeBean>> {
    public HealthDataTypeListViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadData() {
        // Each call starts an independent request; overlapping calls from refresh and reload are
        // neither cancelled nor merged, so each one posts its own result.
        new HealthDataTypeListRequest().schedule(new BHCNetResponseListener<List<HealthDataTypeBean>>() {
            @Override
            public void onSuccess(List<HealthDataTypeBean> data) {
                HealthDataUtils.saveHealthDataTypeFromNet(data);
                postValue(new BaseSuccessResponse<>(data));
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                postValue(new BaseFailResponse<>(error));
            }
        });
    }
}
