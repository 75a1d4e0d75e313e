/*
 * Binds one PeerBean per row of the search results. It reuses the peer list item layout through
 * data binding, with a plain view holder.
 */
package com.ixverel.bhc.peer.search;

import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.databinding.PeerRecyclerViewItemPeerBinding;

public class PeerSearchViewBinder extends BaseViewBinder<PeerBean, PeerSearchViewBinder.PeerBeanViewHolder, PeerRecyclerViewItemPeerBinding> {

    public static class PeerBeanViewHolder extends BaseViewHolder {

        public PeerBeanViewHolder(View view) {
            super(view);
        }
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.peer_recycler_view_item_peer;
    }

    @Override
    protected void onBaseBindViewHolder(PeerRecyclerViewItemPeerBinding binder, PeerBeanViewHolder peerBeanViewHolder, PeerBean item, int position) {
        // The letter header and total count views in the shared layout are hidden on every row, so
        // a search result shows only the bound peer.
        binder.peerTvLetter.setVisibility(View.GONE);
        binder.peerTvTotal.setVisibility(View.GONE);
        binder.setPeer(item);

    }
}
