/*
 * Shows a list of IM Session items, one row per item through HomeFragmentSessionViewBinder, and
 * leaves list handling to BaseAdapter.
 */
package com.elvonia.sq.doctor.activity.main.fragment;

import com.elvonia.sq.doctor.activity.main.fragment.binder.HomeFragmentSessionViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.im.bean.Session;

import java.util.List;

public class HomeFragmentAdapter extends BaseAdapter<Session,HomeFragmentSessionViewBinder> {
    public HomeFragmentAdapter(List<Session> items) {
        super(items);
    }

}
