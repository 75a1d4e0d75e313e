/*
 * Shows resident labels as a list of groups with child entries, loaded once from
 * ResidentLabelViewModel, and opens ResidentLabelOfUserActivity for whichever group or child is
 * tapped. initData must create the view model before initListener subscribes to it and initViews
 * starts the first request. The response sets the binder's hide flag and replaces the adapter's
 * items; a failure shows the holder view's error state, from which onReload retries.
 * Pull-to-refresh and load-more are both disabled, so the list is only replaced, never appended
 * to.
 */
package com.ixverel.bhc.resident.residentLabel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentLabelBinding;
import com.ixverel.bhc.resident.residentLabel.adapter.ResidentLabelAdapter;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabel;
import com.ixverel.bhc.resident.residentLabel.viewbinder.ResidentLabelViewBinder;
import com.ixverel.bhc.resident.residentLabel.viewmodel.ResidentLabelViewModel;

public class ResidentLabelActivity extends BaseBindingListActivity<ResidentActivityResidentLabelBinding, ResidentLabelAdapter> {

    private ResidentLabelViewModel mResidentLabelViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_resident_label;
    }

    @Override
    public void initData() {
        // The view model is scoped to this activity, so the rest of the class reaches the same
        // instance through this field.
        mResidentLabelViewModel = ViewModelProviders.of(this).get(ResidentLabelViewModel.class);
    }

    @Override
    public void initListener() {
        mResidentLabelViewModel.observe(this, new BaseObserver<ResidentLabel>() {
            @Override
            public void onSuccess(ResidentLabel bean) {
                // The hide flag goes to the binder before updateData replaces the list, so the
                // rows bound by that update already see the new flag.
                getAdapter().getBinder().setIsHide(bean.isHide);
                updateData(bean.list, true);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                // The error is set before showFailView so the fail view shows this response's
                // message rather than an earlier one.
                mHolderView.setErrorMsg(responseInfo);
                mHolderView.showFailView();
            }
        });
        getAdapter().getBinder().setOnClickResidentLabelListener(new ResidentLabelViewBinder.OnClickResidentLabelListener() {
            @Override
            public void onClickResidentLabelGroup(ResidentLabel.LabelItem labelItem) {
                // A group tap sends its name as title plus its code and type, but no value key;
                // the target activity then reads an empty value.
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", labelItem.name);
                bundle.putInt("key_resident_code", labelItem.code);
                bundle.putInt("key_resident_type", labelItem.type);
                goActivity(bundle, ResidentLabelOfUserActivity.class);
            }

            @Override
            public void onClickResidentLabelChild(ResidentLabel.LabelItem labelItem, ResidentLabel.ChildLabelItem childLabelItem) {
                Bundle bundle = new Bundle();
                String name = childLabelItem.name;
                // A child whose name equals this literal is titled with its parent group's name
                // instead, so such a child opens a page named after the group.
                if ("全部".equals(name)) {
                    name = labelItem.name;
                }
                bundle.putString("activity_title", name);
                bundle.putInt("key_resident_code", labelItem.code);
                bundle.putInt("key_resident_type", labelItem.type);
                // Only the child path sends a value, which narrows the target list to that child
                // within the group's code and type.
                bundle.putString("key_resident_value", childLabelItem.value);
                goActivity(bundle, ResidentLabelOfUserActivity.class);
            }
        });
    }

    @Override
    public void initViews() {
        // Only the first load shows the loading view; onReload repeats the same request without
        // it.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mResidentLabelViewModel.getResidentOfLabel();
    }

    @Override
    public void onReload() {
        mResidentLabelViewModel.getResidentOfLabel();
    }

    @Override
    public boolean isDisableRefresh() {
        // With refresh and load-more disabled, the two callbacks below are left empty.
        return true;
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNum) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
    }
}
