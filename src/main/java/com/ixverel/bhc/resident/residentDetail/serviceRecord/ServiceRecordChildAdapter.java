/*
 * Adapter for the entries inside one date group; each row is a DetailBean built by
 * ServiceRecordChildViewBinder.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class ServiceRecordChildAdapter extends BaseAdapter<ServiceRecordBean.DataBean.DetailBean, ServiceRecordChildViewBinder> {
    public ServiceRecordChildAdapter(@NonNull List<ServiceRecordBean.DataBean.DetailBean> items) {
        super(items);
    }
}
