/*
 * Binds each add-peer row. It sets the bean on the data-binding layout and shows one of three
 * states from friendState: an added label, a sent label, or an add button. Only the add button is
 * wired to report clicks, and it forwards them with its view id to the inner-view listener, which
 * the fragment uses to send a friend request.
 */
package com.ixverel.bhc.peer.add_peer.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.databinding.PeerRecyclerViewItemAddPeerListBinding;

public class PeerAddListViewBinder extends BaseViewBinder<PeerAddListBean, PeerAddListViewBinder.AddPeerListViewHolder, PeerRecyclerViewItemAddPeerListBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.peer_recycler_view_item_add_peer_list;
    }

    @Override
    protected void onBaseBindViewHolder(final PeerRecyclerViewItemAddPeerListBinding binding, @NonNull final AddPeerListViewHolder holder, @NonNull final PeerAddListBean item, final int position) {

        binding.setPeerAddListBean(item);
        if (item.isFriend()) {
            binding.peerTvHasSend.setVisibility(View.GONE);
            binding.peerTvHasAdd.setVisibility(View.VISIBLE);
            binding.peerBtnAdd.setVisibility(View.GONE);
            // Clearing the listener means a recycled row that now shows a friend cannot send a
            // request.
            binding.peerBtnAdd.setOnClickListener(null);
        } else if (item.hasSend()) {
            binding.peerTvHasSend.setVisibility(View.VISIBLE);
            binding.peerTvHasAdd.setVisibility(View.GONE);
            binding.peerBtnAdd.setVisibility(View.GONE);
            binding.peerBtnAdd.setOnClickListener(null);
        } else {
            binding.peerTvHasSend.setVisibility(View.GONE);
            binding.peerTvHasAdd.setVisibility(View.GONE);
            binding.peerBtnAdd.setVisibility(View.VISIBLE);
            // The click forwards the button's id, so the fragment can match it against
            // peer_btn_add. The captured position is the one at bind time.
            binding.peerBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (enableItemInnerViewClick() && onBinderItemInnerViewClickListener != null) {
                        onBinderItemInnerViewClickListener.onBinderItemInnerViewClick(v.getId(), holder, item, position);
                    }
                }
            });
        }
    }

    @Override
    protected boolean enableItemInnerViewClick() {
        return true;
    }

    public static class AddPeerListViewHolder extends BaseViewHolder {

        public AddPeerListViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
