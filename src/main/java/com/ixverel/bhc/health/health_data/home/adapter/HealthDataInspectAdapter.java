/*
 * Binds a list of HealthDataInspectBean items to rows through HealthDataInspectViewBinder; all
 * behaviour comes from BaseAdapter, and the constructor only hands the list to it.
 */
package com.ixverel.bhc.health.health_data.home.adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.health_data.home.home2.bean.HealthDataInspectBean;
import com.ixverel.bhc.health.health_data.home.viewbinder.HealthDataInspectViewBinder;

import java.util.List;

/**
 * @Description 健康数据体征列表的Adapter
 */
public class HealthDataInspectAdapter extends BaseAdapter<HealthDataInspectBean, HealthDataInspectViewBinder> {
    public HealthDataInspectAdapter(@NonNull List<HealthDataInspectBean> items) {
        super(items);
    }
}
