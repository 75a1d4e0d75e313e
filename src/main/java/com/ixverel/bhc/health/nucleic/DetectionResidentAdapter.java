/*
 * Shows a list of DetectionResidentBean items through DetectionResidentListViewBinder and only
 * passes the list on to BaseAdapter.
 */
package com.ixverel.bhc.health.nucleic;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.bean.DetectionResidentBean;

import java.util.List;

public class DetectionResidentAdapter extends BaseAdapter<DetectionResidentBean, DetectionResidentListViewBinder> {
    public DetectionResidentAdapter(List<DetectionResidentBean> list) {
        super(list);
    }
}
