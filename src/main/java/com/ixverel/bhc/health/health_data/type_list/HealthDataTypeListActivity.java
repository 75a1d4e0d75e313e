/*
 * Shows a refreshable list of health data types loaded by HealthDataTypeListViewModel and opens a
 * screen for the tapped type. initData reads the pid extra and creates the view model,
 * initListener observes it, and initViews shows the loading holder and starts the first load, so
 * the observer is in place before a result is posted. Pull-to-refresh and onReload repeat the same
 * load, and paging is switched off. A success hands the list to updateData with true; a failure
 * sets the holder's error message and calls updateData with null and false.
 */
package com.ixverel.bhc.health.health_data.type_list;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ActivityHealthDataTypeListBinding;
import com.ixverel.bhc.health.health_data.detail.HealthDataDetailActivity;
import com.ixverel.bhc.health.health_data.home.HealthDataHomeActivity;
import com.ixverel.bhc.health.health_data.type_list.adapter.HealthDataTypeAdapter;
import com.ixverel.bhc.health.health_data.type_list.bean.HealthDataTypeBean;
import com.ixverel.bhc.health.health_data.type_list.viewbinder.HealthDataTypeViewBinder;
import com.ixverel.bhc.health.health_data.type_list.viewmodel.HealthDataTypeListViewModel;

import java.util.List;

/**
 * 数据模块首页
 */
@Route(path = "/health/HealthDataTypeListActivity")
public class HealthDataTypeListActivity extends BaseBindingListActivity<ActivityHealthDataTypeListBinding, HealthDataTypeAdapter> {
    /**
     * Created in initData and used by initListener, initViews, onRefresh and onReload, so those
     * depend on initData having run first.
     */
    private HealthDataTypeListViewModel mHealthDataTypeListViewModel;
    //跳转子项需要的pid
    private String pid;

    @Override
    public boolean isDisableLoadMore() {
        // The list comes from one request with no paging parameters, so load-more is disabled and
        // onLoadMore is left empty.
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int firstNum) {
        // firstNum is ignored; a refresh reloads the full list.
        mHealthDataTypeListViewModel.loadData();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_data_type_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Null when the extra is absent; it is passed on as is to both target screens.
        pid = intent.getStringExtra("pid");
        mHealthDataTypeListViewModel = ViewModelProviders.of(this).get(HealthDataTypeListViewModel.class);
    }

    @Override
    public void initListener() {
        mHealthDataTypeListViewModel.observe(this, new BaseObserver<List<HealthDataTypeBean>>() {
            @Override
            public void onSuccess(List<HealthDataTypeBean> data) {
                updateData(data, true);
            }

            @Override
            public void onFail(NetResponseInfo info) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(info);
                updateData(null, false);
            }
        });
        getAdapter().getBinder().setOnBinderItemClickListener((holder, data, pos) -> {
            // Types 38 and 46 open HealthDataDetailActivity with the name under "activity_title";
            // every other type opens HealthDataHomeActivity with the name under "INSPECT_NAME", so
            // each target reads a different key.
            if (data.inspectType == 38 || data.inspectType == 46) {
                startActivity(new Intent(HealthDataTypeListActivity.this, HealthDataDetailActivity.class)
                        .putExtra("pid", pid)
                        .putExtra("inspect_type", data.inspectType)
                        .putExtra("activity_title", data.inspectName));
            } else {
                startActivity(new Intent(HealthDataTypeListActivity.this, HealthDataHomeActivity.class)
                        .putExtra("pid", pid)
                        .putExtra("inspect_type", data.inspectType)
                        .putExtra("INSPECT_NAME", data.inspectName));
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mHealthDataTypeListViewModel.loadData();
    }

    @Override
    public void onReload() {
        mHealthDataTypeListViewModel.loadData();
    }

}
