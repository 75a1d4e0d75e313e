/*
 * Passes the list to BaseAdapter, typed so each FollowSendListBean row is paired with
 * FollowSendListViewBinder; the class adds no behaviour of its own.
 */
package com.ixverel.bhc.health.follow.adapter;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.follow.FollowSendListViewBinder;
import com.ixverel.bhc.health.follow.bean.FollowSendListBean;

import java.util.List;

public class FollowSendListAdapter extends BaseAdapter<FollowSendListBean, FollowSendListViewBinder> {
    public FollowSendListAdapter(List<FollowSendListBean> list) {
        super(list);
    }

}
