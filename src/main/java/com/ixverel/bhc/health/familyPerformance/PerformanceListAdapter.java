/*
 * Adapter for a list of PerformanceListBean rows, each bound by PerformanceListViewBinder; list
 * handling comes from BaseAdapter.
 */
package com.ixverel.bhc.health.familyPerformance;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class PerformanceListAdapter extends BaseAdapter<PerformanceListBean, PerformanceListViewBinder> {


    public PerformanceListAdapter(@NonNull List<PerformanceListBean> list) {
        super(list);
    }
}
