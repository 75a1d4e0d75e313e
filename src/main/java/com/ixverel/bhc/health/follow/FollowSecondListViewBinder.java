/*
 * Binds each FollowSecondListBean to a health_item_follow_second_list row through data binding,
 * and shows or hides the row's not-certified marker based on the bean's service attestation
 * status.
 */
package com.ixverel.bhc.health.follow;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.HealthItemFollowSecondListBinding;
import com.ixverel.bhc.health.follow.bean.FollowSecondListBean;

public class FollowSecondListViewBinder extends BaseViewBinder<FollowSecondListBean, FollowSecondListViewBinder.BeanViewHolder, HealthItemFollowSecondListBinding> {
	public static class BeanViewHolder extends BaseViewHolder {
		public BeanViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.health_item_follow_second_list;
	}

	@Override
	protected void onBaseBindViewHolder(HealthItemFollowSecondListBinding binding, @NonNull BeanViewHolder holder, @NonNull FollowSecondListBean bean, int position) {
		binding.setFollowSecondListBean(bean);
		// Status 1 shows the not-certified marker, and any other value hides it. The else branch
		// is needed because a recycled row would otherwise keep the visibility set for its
		// previous bean.
		if(bean.getService_attestation_status() == 1){
			//未认证
			binding.itemNotCertified.setVisibility(View.VISIBLE);
		}else{
			binding.itemNotCertified.setVisibility(View.GONE);
		}
	}
}
