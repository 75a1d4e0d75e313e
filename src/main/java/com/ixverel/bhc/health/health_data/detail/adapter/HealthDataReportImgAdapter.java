/*
 * Adapter for a list of image address strings; each item is bound by HealthDataReportImgBinder,
 * and the list is passed directly to BaseAdapter.
 */
package com.ixverel.bhc.health.health_data.detail.adapter;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.health_data.detail.viewbinder.HealthDataReportImgBinder;

import java.util.List;

public class HealthDataReportImgAdapter extends BaseAdapter<String, HealthDataReportImgBinder> {
    public HealthDataReportImgAdapter(@NonNull List<String> datas) {
        super(datas);
    }
}
