/*
 * Adapter for peer search results: it holds a list of PeerBean items and renders each one through
 * PeerSearchViewBinder.
 */
package com.ixverel.bhc.peer.search;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;
import com.ixverel.bhc.peer.bean.PeerBean;

import java.util.List;

public class PeerSearchBindingAdapter extends BaseAdapter<PeerBean,PeerSearchViewBinder> {
    public PeerSearchBindingAdapter(List<PeerBean> items) {
        super(items);
    }
}
