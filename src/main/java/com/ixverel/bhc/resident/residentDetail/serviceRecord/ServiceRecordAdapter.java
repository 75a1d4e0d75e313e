/*
 * Adapter for the service-record list; each row is one ServiceRecordBean.DataBean built by
 * ServiceRecordViewBinder.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class ServiceRecordAdapter extends BaseAdapter<ServiceRecordBean.DataBean, ServiceRecordViewBinder> {
    public ServiceRecordAdapter(@NonNull List<ServiceRecordBean.DataBean> items) {
        super(items);
    }
}
