/*
 * Adapter for the outer history list, where each HealthDataHistoryBean is one group bound by
 * HealthDataHistoryGroupViewBinder. That binder in turn builds a child adapter over each group's
 * rows.
 */
package com.ixverel.bhc.health.health_data.history.adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.bean.HealthDataHistoryBean;
import com.ixverel.bhc.health.health_data.history.binder.HealthDataHistoryGroupViewBinder;

import java.util.List;

public class HealthDataHistoryGroupAdapter extends BaseAdapter<HealthDataHistoryBean, HealthDataHistoryGroupViewBinder> {

    public HealthDataHistoryGroupAdapter(@NonNull List<HealthDataHistoryBean> datas) {
        super(datas);
    }
}
