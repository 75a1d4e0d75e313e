/*
 * List adapter for NextAreaBean items like GroupSendAreaAdapter, but with rows drawn by
 * SelectAreaViewBinder; it only passes the non-null list to BaseAdapter.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.adapter;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder.SelectAreaViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class SelectAreaAdapter extends BaseAdapter<NextAreaBean, SelectAreaViewBinder> {
    public SelectAreaAdapter(@NonNull List<NextAreaBean> items) {
        super(items);
    }
}
