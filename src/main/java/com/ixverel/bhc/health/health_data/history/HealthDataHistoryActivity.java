/*
 * Shows a paged history of health data grouped by time. initData reads pid and the inspect type
 * and gets the view model, initListener observes the pages it delivers, and initViews shows the
 * loading view and asks for the first page. Refresh and reload request the refresh layout's first
 * page number, while load more passes the page number the layout supplies. Each page received goes
 * to RefreshLoadMoreUtils, after any group that runs across a page boundary has been joined.
 */
package com.ixverel.bhc.health.health_data.history;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RefreshLoadMoreUtils;
import com.ixverel.bhc.base.bean.CommonPageDataBean2;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.HealthDataHistoryBean;
import com.ixverel.bhc.health.databinding.ActivityHealthDataHistoryBinding;
import com.ixverel.bhc.health.health_data.history.adapter.HealthDataHistoryGroupAdapter;
import com.ixverel.bhc.health.health_data.history.viewmodel.HealthDataHistoryViewModel;

import java.util.List;

public class HealthDataHistoryActivity extends BaseBindingListActivity<ActivityHealthDataHistoryBinding, HealthDataHistoryGroupAdapter> {
    private String pid;

    private int inspectType;

    private HealthDataHistoryViewModel healthDataHistoryViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_data_history;
    }

    @Override
    public void initData() {
        pid = getIntent().getStringExtra("pid");
        // A missing inspect_type extra becomes 0.
        inspectType = getIntent().getIntExtra("inspect_type", 0);

        healthDataHistoryViewModel = ViewModelProviders.of(this).get(HealthDataHistoryViewModel.class);
    }

    @Override
    public void initListener() {
        healthDataHistoryViewModel.observe(this, new BaseObserver<CommonPageDataBean2<HealthDataHistoryBean>>() {
            @Override
            public void onSuccess(CommonPageDataBean2<HealthDataHistoryBean> resultData) {
                List<HealthDataHistoryBean> result = resultData.getResult();
                // The count is taken before any merge, so RefreshLoadMoreUtils gets the number of
                // groups the server sent, even when one of them is folded into a group already
                // shown.
                int netLoadedNum = result.size();
                // Merge the first group of a new page into the last shown group when they share the same time
                if (!result.isEmpty() && resultData.pageNumber > 1) {
                    // Example: the shown list ends with a group for time T and page 2 starts with
                    // T. Its items are added to the shown group and it is removed from result, so
                    // page 2 adds one group fewer. This requires the adapter to hold at least one
                    // group whenever pageNumber is above 1.
                    HealthDataHistoryBean oldBean = getAdapter().getDatas().get(getAdapter().getDatas().size() - 1);
                    HealthDataHistoryBean newBean = result.get(0);
                    if (TextUtils.equals(oldBean.time, newBean.time)) {
                        oldBean.data.addAll(newBean.data);
                        result.remove(0);
                    }
                }
                RefreshLoadMoreUtils.updateData(mBinding.bhcCmWidgetIdHolderView,
                        mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getWySmartRefreshLayout(),
                        getAdapter(), getAdapter().getDatas(), result, new RefreshLoadMoreUtils.INoMoreData() {
                            @Override
                            public boolean isNoMoreData() {
                                // No more data is reported once the page just received is the last
                                // one; pageNumber and totalPages both come from the same response.
                                return resultData.pageNumber == resultData.totalPages;
                            }
                        }, true, netLoadedNum);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // Any failure, including one on refresh or load more, switches the holder view to
                // its fail view.
                mBinding.bhcCmWidgetIdHolderView.showFailView(netResponseInfo);
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle(getIntent().getStringExtra("health_data_title"));

        mBinding.bhcCmWidgetIdHolderView.showLoadingView();

        loadData();
    }

    @Override
    public void onReload() {
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int firstNum) {
        healthDataHistoryViewModel.loadData(pid, inspectType, mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getWySmartRefreshLayout().getFirstNum());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        // Continues with the page number that the refresh layout hands in, counted from its
        // first page and moved on after each successful load.
        healthDataHistoryViewModel.loadData(pid, inspectType, pageNum);
    }

    private void loadData() {
        healthDataHistoryViewModel.loadData(pid, inspectType, mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getWySmartRefreshLayout().getFirstNum());
    }
}
