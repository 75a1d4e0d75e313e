/*
 * List adapter over PeerAddBean rows, drawn by PeerAddRequestViewBinder, whose constructor only
 * hands the items to BaseAdapter.
 */
package com.ixverel.bhc.peer.add_request;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class PeerAddRequestAdapter extends BaseAdapter<PeerAddBean, PeerAddRequestViewBinder> {

    public PeerAddRequestAdapter(@NonNull final List<PeerAddBean> items) {
        super(items);
    }
}
