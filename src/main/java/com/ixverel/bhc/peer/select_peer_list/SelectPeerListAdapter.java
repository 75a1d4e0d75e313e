/*
 * Adapter for the peer selection list: it holds PeerBean items and renders each one through
 * SelectPeerListViewBinder.
 */
package com.ixverel.bhc.peer.select_peer_list;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.peer.bean.PeerBean;

import java.util.List;

public class SelectPeerListAdapter extends BaseAdapter<PeerBean,SelectPeerListViewBinder> {
    public SelectPeerListAdapter(List<PeerBean> items) {
        super(items);
    }
}
