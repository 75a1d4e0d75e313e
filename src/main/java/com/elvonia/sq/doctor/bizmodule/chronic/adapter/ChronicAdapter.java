/*
 * Displays ChronicBean rows through ChronicViewBinder on top of the shared base adapter, and hands
 * the given list straight to the superclass.
 */
package com.elvonia.sq.doctor.bizmodule.chronic.adapter;

import com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicBean;
import com.elvonia.sq.doctor.bizmodule.chronic.viewbinder.ChronicViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class ChronicAdapter extends BaseAdapter<ChronicBean, ChronicViewBinder> {
    public ChronicAdapter(List<ChronicBean> list) {
        super(list);
    }
}
