/*
 * Passes listData straight to BaseAdapter, typed so FollowPendingBean rows go with
 * FollowPendingListViewBinder; nothing else is overridden or added here.
 */
package com.ixverel.bhc.health.follow.adapter;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.health.follow.FollowPendingListViewBinder;
import com.ixverel.bhc.health.follow.bean.FollowPendingBean;

import java.util.List;

public class FollowPendingListAdapter extends BaseAdapter<FollowPendingBean, FollowPendingListViewBinder> {

    public FollowPendingListAdapter(List<FollowPendingBean> listData) {
        super(listData);
    }
}
