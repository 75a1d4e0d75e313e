/*
 * Binds one history group: it shows the group's time heading and fills the nested RecyclerView
 * with a new HealthDataHistoryChildAdapter over the group's data list. Data thus flows from the
 * page bean to group rows, then per group into child rows bound by
 * HealthDataHistoryChildViewBinder.
 */
package com.ixverel.bhc.health.health_data.history.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.ahwidget.WrapContentLinearLayoutManager;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.HealthDataHistoryBean;
import com.ixverel.bhc.health.databinding.ItemHealthDataHistoryGroupBinding;
import com.ixverel.bhc.health.health_data.history.adapter.HealthDataHistoryChildAdapter;

public class HealthDataHistoryGroupViewBinder extends BaseViewBinder<HealthDataHistoryBean, HealthDataHistoryGroupViewBinder.HealthDataHistoryGroupViewHolder, ItemHealthDataHistoryGroupBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_health_data_history_group;
    }

    @Override
    protected void onBaseBindViewHolder(ItemHealthDataHistoryGroupBinding viewDataBinding, @NonNull HealthDataHistoryGroupViewHolder viewHolder, @NonNull HealthDataHistoryBean groupBean, int position) {
        // Only the group's time is shown at this level; the readings themselves come from the
        // nested list below.
        viewDataBinding.tvTime.setText(groupBean.time);
        // The child list sits inside the outer list, so it must not scroll on its own
        viewDataBinding.rvHealthDataChildList.setLayoutManager(new WrapContentLinearLayoutManager(viewDataBinding.getRoot().getContext(), WrapContentLinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new layout manager and a new adapter are created on every bind, so a recycled group
        // view shows the current group's rows and never those of the group it last displayed. The
        // child adapter's constructor is marked @NonNull, so each group should carry a list, even
        // an empty one.
        HealthDataHistoryChildAdapter healthDataHistoryChildAdapter = new HealthDataHistoryChildAdapter(groupBean.data);
        viewDataBinding.rvHealthDataChildList.setAdapter(healthDataHistoryChildAdapter);
    }

    /**
     * Group rows take no clicks either; the switch returns false, as in the child binder.
     */
    @Override
    protected boolean enableItemClick() {
        return false;
    }


    public static class HealthDataHistoryGroupViewHolder extends BaseViewHolder {

        public HealthDataHistoryGroupViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
