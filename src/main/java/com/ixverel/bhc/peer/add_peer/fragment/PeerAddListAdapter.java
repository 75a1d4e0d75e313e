/*
 * Adapter for the add-peer list that shows each PeerAddListBean through PeerAddListViewBinder,
 * built on the shared BaseAdapter.
 */
package com.ixverel.bhc.peer.add_peer.fragment;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class PeerAddListAdapter extends BaseAdapter<PeerAddListBean, PeerAddListViewBinder> {

    public PeerAddListAdapter(@NonNull List<PeerAddListBean> items) {
        super(items);
    }
}
