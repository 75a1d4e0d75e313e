/*
 * Shows a paged list of inspection records for one person and inspection type, both read from the
 * fragment arguments. Every load goes through the view model, which runs the list request and
 * publishes either the page or the error. The observer set up in initListener hands pages to the
 * list base class and decides whether more pages exist; on failure it shows the error on the
 * holder view. Tapping a row opens either a routed web report or the detail screen, depending on
 * the fragment's inspection type.
 */
package com.ixverel.bhc.health.health_data.home.home2;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RefreshLoadMoreUtils;
import com.ixverel.bhc.base.bean.CommonPageDataBean2;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.FragmentHealthDataHome2Binding;
import com.ixverel.bhc.health.health_data.detail.HealthDataDetailActivity;
import com.ixverel.bhc.health.health_data.home.adapter.HealthDataInspectAdapter;
import com.ixverel.bhc.health.health_data.home.home2.bean.HealthDataInspectBean;
import com.ixverel.bhc.health.health_data.home.home2.viewmodel.HealthDataHome2ViewModel;
import com.ixverel.bhc.health.health_data.home.viewbinder.HealthDataInspectViewBinder;

public class HealthDataHomeFragment2 extends BaseBindingListFragment<FragmentHealthDataHome2Binding, HealthDataInspectAdapter> {

    private HealthDataHome2ViewModel healthDataHome2ViewModel;

    /**
     * Both are set from the fragment arguments. Without arguments, pid stays null and inspectType
     * stays 0, and both are sent unchanged with every page request.
     */
    private String pid;
    private int inspectType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_data_home2;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pid = bundle.getString("pid");
            inspectType = bundle.getInt("inspect_type");
        }

        // The view model is scoped to this fragment. It must exist before initViews and
        // initListener run, because both of them use it.
        healthDataHome2ViewModel = ViewModelProviders.of(this).get(HealthDataHome2ViewModel.class);

    }

    @Override
    public void initViews() {
        // The loading state is shown first, and then page 1 is requested.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        loadData(1);
    }

    @Override
    public void initListener() {
        healthDataHome2ViewModel.observe(this, new BaseObserver<CommonPageDataBean2<HealthDataInspectBean>>() {

            @Override
            public void onSuccess(CommonPageDataBean2<HealthDataInspectBean> commonPageDataBean2) {
                // true marks a successful load. The callback lets the list base decide whether
                // loading more stays possible.
                updateData(commonPageDataBean2.getResult(), true, new RefreshLoadMoreUtils.INoMoreData() {

                    @Override
                    public boolean isNoMoreData() {
                        // The last page is reached when the two numbers are equal. For example,
                        // page 3 of 3 returns true and page 2 of 3 returns false.
                        return commonPageDataBean2.totalPages == commonPageDataBean2.pageNumber;
                    }
                });
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // The error info goes to the holder view. Passing null with false tells the list
                // base that the load failed.
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(netResponseInfo);
                updateData(null, false);
            }
        });

        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<HealthDataInspectBean, HealthDataInspectViewBinder.HealthDataInspectViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull HealthDataInspectViewBinder.HealthDataInspectViewHolder holder, @NonNull HealthDataInspectBean data, int position) {

                //h5展示
                if (inspectType == 4) {
                    // This branch tests the fragment's inspectType, not the row's. So every row of
                    // a type-4 list opens its h5Url in the routed web page, titled with the row
                    // name.
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_title", data.inspectName);
                    bundle.putString("loading_weburl", data.h5Url);
                    RouterUtils.getInstance().navigationWithBundle("/health/HealthDataReportWebActivity", bundle);
                } else {
                    // Other types open the detail screen with the fragment's pid and the row's own
                    // type, id and name.
                    startActivity(new Intent(getActivity(), HealthDataDetailActivity.class)
                            .putExtra("pid", pid)
                            .putExtra("inspect_type", data.inspectType)
                            .putExtra("health_data_id", data.id)
                            .putExtra("activity_title", data.inspectName));

                }
            }
        });
    }

    @Override
    public void onReload() {
        loadData(1);
    }

    private void loadData(int pageNo) {
        healthDataHome2ViewModel.loadData(pid, inspectType, pageNo);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNo) {
        loadData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNo, int pageSize) {
        // Only load-more uses the page number the base supplies. Reload and pull-to-refresh always
        // restart at page 1.
        loadData(pageNo);
    }
}
