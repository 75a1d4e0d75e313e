/*
 * Binds each first-level follow-up row by handing its FollowFirstBean to the row layout's data
 * binding, which fills the views itself. The view holder only wraps the item view so the adapter
 * and the activity's click listener have a concrete type to use.
 */
package com.ixverel.bhc.health.follow;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.HealthItemFollowFirstListBinding;
import com.ixverel.bhc.health.follow.bean.FollowFirstBean;

public class FollowFirstListViewBinder extends BaseViewBinder<FollowFirstBean, FollowFirstListViewBinder.FollowFirstViewHolder, HealthItemFollowFirstListBinding> {


    @Override
    protected int getItemLayoutId() {
        return R.layout.health_item_follow_first_list;
    }

    @Override
    protected void onBaseBindViewHolder(HealthItemFollowFirstListBinding binding, @NonNull FollowFirstViewHolder viewHolder, @NonNull FollowFirstBean bean, int position) {
        // Setting the variable is the only binding work; every field shown on the row is read by
        // the layout from the bean.
        binding.setFollowFirstBean(bean);
    }

    public static class FollowFirstViewHolder extends BaseViewHolder {
        public FollowFirstViewHolder(View itemView) {
            super(itemView);
        }
    }
}
