/*
 * Binds one friend application row. It sets the data-binding variable and shows either the accept
 * button or the added label, depending on the friend flag. Accept clicks are forwarded to the
 * inner-view listener that the activity sets. enableItemLongClick returns true to serve the
 * activity's long-press delete.
 */
package com.ixverel.bhc.peer.add_request;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.databinding.PeerRecyclerViewItemPeerAddRequestBinding;

public class PeerAddRequestViewBinder extends BaseViewBinder<PeerAddBean, PeerAddRequestViewBinder.PeerAddRequestViewHolder, PeerRecyclerViewItemPeerAddRequestBinding> {

    public static class PeerAddRequestViewHolder extends BaseViewHolder {

        public PeerAddRequestViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.peer_recycler_view_item_peer_add_request;
    }

    @Override
    protected void onBaseBindViewHolder(PeerRecyclerViewItemPeerAddRequestBinding itemBinding, @NonNull PeerAddRequestViewHolder holder, @NonNull final PeerAddBean item, final int position) {

        // The listener is set again on each bind so it captures this row's item and position.
        // Nothing is forwarded unless inner clicks are enabled and a listener has been set.
        itemBinding.peerBtnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (enableItemInnerViewClick() && onBinderItemInnerViewClickListener != null) {
                    onBinderItemInnerViewClickListener.onBinderItemInnerViewClick(v.getId(), holder, item, position);
                }

            }
        });

        // The two views always take opposite states, so exactly one of accept or added is visible.
        itemBinding.peerBtnAccept.setVisibility(item.getIsFriend() ? View.GONE : View.VISIBLE);//接受按钮
        itemBinding.peerTvHasAdd.setVisibility(item.getIsFriend() ? View.VISIBLE : View.GONE);//已添加按钮
        itemBinding.setPeerAddBean(item);
    }

    @Override
    protected boolean enableItemLongClick() {
        return true;
    }

    @Override
    protected boolean enableItemInnerViewClick() {
        return true;
    }
}
