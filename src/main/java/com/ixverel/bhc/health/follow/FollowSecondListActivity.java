/*
 * Loads the FollowSecondListBean rows for one resident, identified by the pid, visit type and
 * source from the intent, in pages of LIST_PAGE_SIZE. Each reply arrives as a container whose
 * canEdit flag decides whether the bottom button is shown and whether a tapped row may ask for
 * complementary identification. The button opens the send list screen. A FollowSaveEvent closes
 * this screen, and a FollowFaceEvent reloads page 1. Both subscriptions are disposed in onDestroy.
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
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.HealthActivityFollowSecondListBinding;
import com.ixverel.bhc.health.event.FollowFaceEvent;
import com.ixverel.bhc.health.event.FollowSaveEvent;
import com.ixverel.bhc.health.follow.adapter.FollowSecondListAdapter;
import com.ixverel.bhc.health.follow.bean.FollowSecondListBean;

import io.reactivex.disposables.Disposable;

/**
 * Description :  选择随访方式页
 */
@Route(path = "/health/FollowSecondListActivity")
public class FollowSecondListActivity extends BaseBindingListActivity<HealthActivityFollowSecondListBinding, FollowSecondListAdapter> {
    /**
     * Built without a factory, so FollowSecondListViewModel must be creatable by the default
     * provider.
     */
    private FollowSecondListViewModel mFollowSecondListViewModel;
    /**
     * Used both for the requests and, through getCustomPageSize, by the list's paging, so the two
     * stay in step.
     */
    private static final int LIST_PAGE_SIZE = 20;
    private String pid;
    private String visitType;
    /**
     * Defaults to 0 when the extra is missing and is sent to the server as the string "0".
     */
    private int fromType;
    //是否可编辑，用来判断底部按钮是否显示，默认可编辑
    private boolean canEdit = true;
    private Disposable followSaveDisposable;
    private Disposable followFaceDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.health_activity_follow_second_list;
    }

    @Override
    public void initData() {
        pid = getIntent().getStringExtra("pid");
        fromType = getIntent().getIntExtra("follow_list_from", 0);
        visitType = getIntent().getStringExtra("follow_visit_type");
        // Reads the intent extras before any request, since every load call passes pid, visitType
        // and fromType.
        mFollowSecondListViewModel = ViewModelProviders.of(this).get(FollowSecondListViewModel.class);
    }

    @Override
    public void initListener() {
        mFollowSecondListViewModel.observe(this, new BaseObserver<FollowSecondListBeanContainer>() {
            @Override
            public void onSuccess(FollowSecondListBeanContainer secondListBeanContainer) {
                // canEdit changes only on success; a failure keeps the last value, which the fail
                // branch uses for pages after the first.
                canEdit = secondListBeanContainer.canEdit();
                updateData(secondListBeanContainer.list, true);
                // The button shows only while the list holds rows and editing is allowed.
                mBinding.btnSendToFollow.setVisibility(getAdapter().getItemCount() != 0 && secondListBeanContainer.canEdit() ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                updateData(null, false);
                postToast(netResponseInfo.getMessage());
                // On failure the button is hidden when the current page is 1. Otherwise it
                // follows the last known canEdit.
                int currentPageNum = mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getWySmartRefreshLayout().getPageNum();
                if (currentPageNum == 1) {
                    mBinding.btnSendToFollow.setVisibility(View.GONE);
                } else {
                    mBinding.btnSendToFollow.setVisibility(canEdit ? View.VISIBLE : View.GONE);
                }
            }
        });
        // A row with attestation status 1 gets the identification flag, pid and visits id; if
        // editing is off the flag is then forced to false, but pid and visits id stay in the
        // bundle.
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<FollowSecondListBean,
                FollowSecondListViewBinder.BeanViewHolder>()
        {
            @Override
            public void onBinderItemClick(@NonNull FollowSecondListViewBinder.BeanViewHolder holder, @NonNull FollowSecondListBean bean, int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_title",  bean.getVisitsTypeName());
                bundle.putString("loading_weburl", UrlManager.getGeneralUrl(bean.getUrl()));
                if (bean.getService_attestation_status() == 1) {
                    bundle.putBoolean("is_complement_identification", true);
                    bundle.putString("pid", pid);
                    bundle.putString("follow_up_visits_id", bean.getFollow_up_visits_id());
                }
                if (!canEdit) { //不能编辑则不进行补充认证
                    bundle.putBoolean("is_complement_identification", false);
                }
                RouterUtils.getInstance().navigationWithBundle("/health/FollowDetailWebActivity", bundle);
            }
        });
        // Forwards the same pid and visit type, marked with follow_plan_list_from 1.
        mBinding.btnSendToFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("pid", pid);
                bundle.putInt("follow_plan_list_from", 1);
                bundle.putString("follow_visit_type",  visitType);
                RouterUtils.getInstance().navigationWithBundle("/health/FollowSendListActivity", bundle);
            }
        });
        // A save event closes this screen instead of reloading it.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<FollowSaveEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                followSaveDisposable = disposable;
            }

            @Override
            public void onReceived(FollowSaveEvent bean) {
                finish();
            }
        });
        //收到FollowFaceEvent后重新加载列表
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<FollowFaceEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                followFaceDisposable = disposable;
            }

            @Override
            public void onReceived(FollowFaceEvent bean) {
                // Shows the loading view, then requests page 1 again, so the list reflects the
                // face event.
                mBinding.bhcCmWidgetIdHolderView.showLoadingView();
                mFollowSecondListViewModel.getFollowSecondList(LIST_PAGE_SIZE, 1, pid, visitType, String.valueOf(fromType));
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // Hidden until the first successful reply decides from row count and canEdit.
        mBinding.btnSendToFollow.setVisibility(View.GONE);
        mFollowSecondListViewModel.getFollowSecondList(LIST_PAGE_SIZE, 1, pid, visitType, String.valueOf(fromType));
    }

    @Override
    public void onReload() {
        // Reload, refresh and the face event all request page 1; only load-more uses the page
        // number from the layout.
        mFollowSecondListViewModel.getFollowSecondList(LIST_PAGE_SIZE, 1, pid, visitType, String.valueOf(fromType));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNum) {
        mFollowSecondListViewModel.getFollowSecondList(LIST_PAGE_SIZE, 1, pid, visitType, String.valueOf(fromType));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        // pageSize from the layout is ignored, and LIST_PAGE_SIZE is sent instead.
        mFollowSecondListViewModel.getFollowSecondList(LIST_PAGE_SIZE, pageNum, pid, visitType, String.valueOf(fromType));
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are disposed before the superclass teardown.
        RxBus.getInstance().dispose(followSaveDisposable);
        RxBus.getInstance().dispose(followFaceDisposable);
        super.onDestroy();
    }

    @Override
    public int getCustomPageSize() {
        // Reports 20 so the base list pages with the same size used in requests.
        return LIST_PAGE_SIZE;
    }
}
