/*
 * Passes the list to BaseAdapter, typed so each FollowSecondListBean row is paired with
 * FollowSecondListViewBinder; no behaviour is added beyond that.
 */
package com.ixverel.bhc.health.follow.adapter;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.follow.FollowSecondListViewBinder;
import com.ixverel.bhc.health.follow.bean.FollowSecondListBean;

import java.util.List;

public class FollowSecondListAdapter extends BaseAdapter<FollowSecondListBean, FollowSecondListViewBinder> {
    public FollowSecondListAdapter(List<FollowSecondListBean> list) {
        super(list);
    }
}
