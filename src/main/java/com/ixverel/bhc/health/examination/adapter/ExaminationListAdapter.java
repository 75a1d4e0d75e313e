/*
 * Adapter for ExaminationListVo rows, drawn by ExaminationListViewBinder; the given list is passed
 * straight to BaseAdapter.
 */
package com.ixverel.bhc.health.examination.adapter;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.bean.ExaminationListVo;

import java.util.List;

/**
 * 体格检查 -listAdapter
 */
public class ExaminationListAdapter extends BaseAdapter<ExaminationListVo, ExaminationListViewBinder> {
    public ExaminationListAdapter(List<ExaminationListVo> data) {
        super(data);
    }
}
