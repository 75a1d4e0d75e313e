/*
 * Loads one page of service records for a resident and posts the outcome to observers as a success
 * or fail wrapper. Before calling getServiceRecordData, the caller sets mPid and mFid, and pageNum
 * for pages after the first.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

public class ServiceRecordViewModel extends BaseDefaultViewModel<ServiceRecordBean> {
    /**
     * Paging starts at page 1 with 20 records per page, and each new request reads both values.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    public String mPid;
    public int mFid;

    public ServiceRecordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取服务记录列表数据
     */
    public void getServiceRecordData() {
        // A new request is built on each call, so it carries the field values of that moment.
        ServiceRecordRequest serviceRecordRequest = new ServiceRecordRequest(pageNum, pageSize, mPid, mFid);
        serviceRecordRequest.schedule(new BHCNetResponseListener<ServiceRecordBean>() {
            @Override
            public void onSuccess(ServiceRecordBean result) {
                postValue(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                postValue(new BaseFailResponse<>(info));
            }
        });

    }
}
