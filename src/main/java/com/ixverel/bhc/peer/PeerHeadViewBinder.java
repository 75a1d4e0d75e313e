/*
 * Binds the header row: an unread add-request badge read from a static counter on PeerBean, a
 * total-count label shown only when the header is the sole row, and three navigation entries
 * opened through the router.
 */
package com.ixverel.bhc.peer;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.databinding.PeerRecyclerViewItemPeerHeadviewBinding;

public class PeerHeadViewBinder extends BaseViewBinder<PeerBean, PeerHeadViewBinder.PeerViewHolder, PeerRecyclerViewItemPeerHeadviewBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.peer_recycler_view_item_peer_headview;
    }

    @Override
    protected void onBaseBindViewHolder(PeerRecyclerViewItemPeerHeadviewBinding binding, @NonNull PeerViewHolder holder, @NonNull PeerBean item, int position) {
        //同行请求未读数量
        if (PeerBean.mPeerAddUnReadNum < 1) { //没有未读时隐藏提示
            binding.peerTvUnreadHeadView.setVisibility(View.GONE);
        } else if (PeerBean.mPeerAddUnReadNum < 100) {
            binding.peerTvUnreadHeadView.setVisibility(View.VISIBLE);
            binding.peerTvUnreadHeadView.setText(String.valueOf(PeerBean.mPeerAddUnReadNum));
        } else {
            binding.peerTvUnreadHeadView.setVisibility(View.VISIBLE);
            binding.peerTvUnreadHeadView.setText("··");
        }

        //同行人数
        if (getAdapter().getItemCount() > 1) {
            binding.peerHeaderDividerTotal.setVisibility(View.GONE);
            binding.peerHeaderTvTotal.setVisibility(View.GONE);
        } else {
            binding.peerHeaderDividerTotal.setVisibility(View.VISIBLE);
            binding.peerHeaderTvTotal.setVisibility(View.VISIBLE);
        }

        //控件点击事件
        binding.peerRlPeerAddRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.getInstance().navigation("/peer/PeerAddRequestActivity");
            }
        });

        binding.peerTvGroupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.getInstance().navigation("/im/GroupChatListActivity");
            }
        });

        binding.peerTvAddPeer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.getInstance().navigation("/peer/PeerAddActivity");
            }
        });
    }

    public static class PeerViewHolder extends BaseViewHolder {

        public PeerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
