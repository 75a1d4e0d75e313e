/*
 * Binds one peer row: data-binds the bean, opens the doctor detail screen by globalId on tap,
 * shows a letter heading where the sort letter changes, and puts the total peer count on the last
 * row.
 */
package com.ixverel.bhc.peer;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.databinding.PeerRecyclerViewItemPeerBinding;

public class PeerViewBinder extends BaseViewBinder<PeerBean, PeerViewBinder.PeerViewHolder, PeerRecyclerViewItemPeerBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.peer_recycler_view_item_peer;
    }

    @Override
    protected void onBaseBindViewHolder(PeerRecyclerViewItemPeerBinding binding, @NonNull PeerViewHolder holder, @NonNull PeerBean item, int position) {
        binding.setPeer(item);

        //控件点击事件
        binding.peerRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The globalId is read from the item bound to this row when the click happens.
                bundle.putString("globalId", item.globalId);
                RouterUtils.getInstance().navigationWithBundle("/peer/DoctorDetailActivity", bundle);
            }
        });

        //首字母分组标题
        if (position > 0) {
            PeerBean preBean = (PeerBean) getAdapter().getItems().get(position - 1);

            if (item.sortLetter.equals(preBean.sortLetter)) {
                binding.peerTvLetter.setVisibility(View.GONE);
            } else {
                binding.peerTvLetter.setVisibility(View.VISIBLE);
                binding.peerTvLetter.setText(item.sortLetter);
            }
        } else {
            binding.peerTvLetter.setVisibility(View.VISIBLE);
            binding.peerTvLetter.setText(item.sortLetter);
        }

        //同行人数
        if (getAdapter().getItemCount() > 0 && position == getAdapter().getItemCount() - 1) {
            binding.peerTvTotal.setText((getAdapter().getItemCount() - 1) + "位同行");
            binding.peerTvTotal.setVisibility(View.VISIBLE);
        } else {
            binding.peerTvTotal.setVisibility(View.GONE);
        }
    }

    public static class PeerViewHolder extends BaseViewHolder {

        public PeerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
