/*
 * Hands the given list to BaseAdapter, typing the adapter so each FollowFirstBean row is paired
 * with FollowFirstListViewBinder; it adds no behaviour of its own.
 */
package com.ixverel.bhc.health.follow.adapter;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.follow.FollowFirstListViewBinder;
import com.ixverel.bhc.health.follow.bean.FollowFirstBean;

import java.util.List;

public class FollowFirstListAdapter extends BaseAdapter<FollowFirstBean, FollowFirstListViewBinder> {

    public FollowFirstListAdapter(List<FollowFirstBean> list) {
        super(list);
    }

}
