/*
 * Adapter for the inner list of one history group. It hands that group's DataBean rows to
 * BaseAdapter and pairs them with HealthDataHistoryChildViewBinder as the binder type.
 */
package com.ixverel.bhc.health.health_data.history.adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.bean.HealthDataHistoryBean;
import com.ixverel.bhc.health.health_data.history.binder.HealthDataHistoryChildViewBinder;

import java.util.List;

public class HealthDataHistoryChildAdapter extends BaseAdapter<HealthDataHistoryBean.DataBean, HealthDataHistoryChildViewBinder> {

    public HealthDataHistoryChildAdapter(@NonNull List<HealthDataHistoryBean.DataBean> datas) {
        super(datas);
    }
}
