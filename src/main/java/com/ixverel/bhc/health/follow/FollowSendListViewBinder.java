/*
 * Binds each FollowSendListBean to one health_item_follow_send_list row, with all display done by
 * the layout's data binding.
 */
package com.ixverel.bhc.health.follow;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.HealthItemFollowSendListBinding;
import com.ixverel.bhc.health.follow.bean.FollowSendListBean;

public class FollowSendListViewBinder extends BaseViewBinder<FollowSendListBean, FollowSendListViewBinder.BeanViewHolder, HealthItemFollowSendListBinding> {
	public static class BeanViewHolder extends BaseViewHolder {
		public BeanViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.health_item_follow_send_list;
	}

	@Override
	protected void onBaseBindViewHolder(HealthItemFollowSendListBinding binding, @NonNull BeanViewHolder holder, @NonNull FollowSendListBean followSendListBn, int position) {
		// No view state is set by hand here. Row clicks come through the listener that
		// FollowSendListActivity registers on this binder.
		binding.setFollowSendListBean(followSendListBn);
	}
}
