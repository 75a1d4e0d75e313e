/*
 * Adapter over a list of HealthDataTypeBean items, each row bound by HealthDataTypeViewBinder; all
 * list behaviour comes from BaseAdapter.
 */
package com.ixverel.bhc.health.health_data.type_list.adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.health_data.type_list.bean.HealthDataTypeBean;
import com.ixverel.bhc.health.health_data.type_list.viewbinder.HealthDataTypeViewBinder;

import java.util.List;

public class HealthDataTypeAdapter extends BaseAdapter<HealthDataTypeBean, HealthDataTypeViewBinder> {
    public HealthDataTypeAdapter(@NonNull List<HealthDataTypeBean> list) {
        super(list);
    }
}
