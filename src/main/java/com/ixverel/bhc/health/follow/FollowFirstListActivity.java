/*
 * Shows one patient's first-level follow-up list, chosen by the caller through the intent extras
 * "pid", "follow_list_from" and "follow_visit_type". initData reads those extras and gets the view
 * model. initViews starts the request, and initListener subscribes to its result. Tapping an item
 * whose next flag is 1 opens a second-level page. The bottom button opens the send list. A
 * FollowSaveEvent on RxBus closes the screen, and its subscription is disposed in onDestroy.
 */
package com.ixverel.bhc.health.follow;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.HealthActivityFollowFirstListBinding;
import com.ixverel.bhc.health.event.FollowSaveEvent;
import com.ixverel.bhc.health.follow.adapter.FollowFirstListAdapter;
import com.ixverel.bhc.health.follow.bean.FollowFirstBean;
import com.ixverel.bhc.health.follow.bean.FollowFirstBeanContainer;

import io.reactivex.disposables.Disposable;

@Route(path = "/health/FollowFirstListActivity")
public class FollowFirstListActivity extends BaseBindingListActivity<HealthActivityFollowFirstListBinding, FollowFirstListAdapter> {
    /**
     * Handle for the FollowSaveEvent subscription; it is stored in onSubscribe and released in
     * onDestroy.
     */
    private Disposable followSaveDisposable;

    /**
     * Source code from the intent: 1 and 2 each pick a different endpoint, and any other value,
     * including the default 0, sends no request.
     */
    private int fromType;
    private String pid;
    private FollowFirstListViewModel mFollowFirstListViewModel;
    /**
     * Taken from the last successful response; it picks which toast text an item that cannot be
     * opened shows.
     */
    private boolean canEdit;
    private String visitType;

    @Override
    protected int getLayoutId() {
        return R.layout.health_activity_follow_first_list;
    }

    /**
     * Pull-to-refresh and load-more are both turned off, so the empty onRefresh and onLoadMore
     * bodies below are never needed.
     */
    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int firstNum) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {

    }

    @Override
    public void initData() {
        // The view model has to exist before initViews and onReload, which both call it.
        mFollowFirstListViewModel = ViewModelProviders.of(this).get(FollowFirstListViewModel.class);
        pid = getIntent().getStringExtra("pid");
        fromType = getIntent().getIntExtra("follow_list_from", 0);
        visitType = getIntent().getStringExtra("follow_visit_type");
    }

    @Override
    public void initViews() {
        // The loading view and the hidden send button stay until the observer gets a success or a
        // failure.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mBinding.btnSendToFollow.setVisibility(View.GONE);

        if (fromType == 1) {
            mFollowFirstListViewModel.getFollowFirstList(fromType, "/followup/waitingFollowUpList", pid, visitType);
        } else if (fromType == 2) {
            mFollowFirstListViewModel.getFollowFirstList(fromType, "/followup/patientWaitingFollowUpList", pid, visitType);
        }

    }

    @Override
    public void initListener() {
        mFollowFirstListViewModel.observe(this, new BaseObserver<FollowFirstBeanContainer>() {
            @Override
            public void onSuccess(FollowFirstBeanContainer data) {
                canEdit = data.canEdit();
                //首次随访列表
                updateData(data.list, true);
                // The send button is shown only when the list has items and the server allows
                // editing.
                mBinding.btnSendToFollow.setVisibility(data.list.size() != 0 && data.canEdit() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(NetResponseInfo info) {
                // A failed load clears the list and hides the button, so an earlier result cannot
                // be acted on.
                updateData(null, false);
                postToast(info.getMessage());
                mBinding.btnSendToFollow.setVisibility(View.GONE);
            }
        });

        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<FollowFirstBean, FollowFirstListViewBinder.FollowFirstViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull FollowFirstListViewBinder.FollowFirstViewHolder viewHolder, @NonNull FollowFirstBean bean, int position) {
                // Only items with next equal to 1 open a second-level page; the others just show a
                // toast.
                if (bean.next == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", pid);
                    bundle.putInt("follow_list_from", fromType);
                    // The item's own visit type goes forward, not the one this screen was opened
                    // with.
                    bundle.putString("follow_visit_type", String.valueOf(bean.visitType));
                    // Visit type 2024 is the value the view model gives the item it adds itself,
                    // so that item opens the family performance service page.
                    if (bean.visitType == 2024) {
                        RouterUtils.getInstance()
                              .navigationWithBundle("/health/FamilyPerformanceServiceActivity", bundle);
                    } else {
                        RouterUtils.getInstance().navigationWithBundle("/health/FollowSecondListActivity", bundle);
                    }
                } else {
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(canEdit ? R.string.visit_next_send_data :R.string.visit_next_send_data1));
                }
            }
        });

        mBinding.btnSendToFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("pid", pid);
                // The send page is opened with plan-list source 1 and with the visit type from
                // this screen's intent.
                bundle.putInt("follow_plan_list_from", 1);
                bundle.putString("follow_visit_type", visitType);
                RouterUtils.getInstance().navigationWithBundle("/health/FollowSendListActivity", bundle);
            }
        });

        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<FollowSaveEvent>() {
            @Override
            public void onReceived(FollowSaveEvent event) {
                // Saving a follow-up elsewhere closes this list, so the user returns past it.
                finish();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                followSaveDisposable = disposable;
            }
        });

    }

    @Override
    public void onReload() {
        if (fromType == 1) {
            mFollowFirstListViewModel.getFollowFirstList(fromType, "/followup/waitingFollowUpList", pid, visitType);
        } else if (fromType == 2) {
            mFollowFirstListViewModel.getFollowFirstList(fromType, "/followup/patientWaitingFollowUpList", pid, visitType);
        }
    }

    @Override
    protected void onDestroy() {
        // The subscription is released before the base teardown so no later event calls finish on
        // a destroyed activity.
        RxBus.getInstance().dispose(followSaveDisposable);
        super.onDestroy();
    }
}
