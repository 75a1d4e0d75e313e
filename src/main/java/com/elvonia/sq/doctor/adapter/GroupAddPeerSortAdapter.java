/*
 * Reuses PeerSortAdapter's row and paints its background light blue when the Peer's isSelecte flag
 * is set.
 */
package com.elvonia.sq.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.utils.SortModel;

import java.util.List;

/**
 * 拉人进群的同行列表：the colleague rows of PeerSortAdapter, a chosen colleague's row marked.
 */
public class GroupAddPeerSortAdapter extends PeerSortAdapter {

    public GroupAddPeerSortAdapter(Context context, List<SortModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row = super.getView(position, view, parent);
        Peer peer = (Peer) ((SortModel) getItem(position)).getData();
        // Both branches set a colour, so a row passed back in through the view argument cannot
        // keep the blue from a peer it showed before.
        row.setBackgroundColor(peer.isSelecte ? Color.rgb(0xE3, 0xF2, 0xFD) : Color.TRANSPARENT);
        return row;
    }
}
