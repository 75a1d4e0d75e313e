/*
 * Lists team-signed residents for one label page, filtered by the code and type passed in its
 * arguments. The first page is fetched lazily: loadData requests page 1 with size 20 only once the
 * view is created and the page is visible, and only once per instance. Results and failures arrive
 * through observe2 and are handed to the base class's updateData. Refresh and load-more issue
 * further requests. Tapping a row opens ResidentDetailActivity with that resident's pid.
 */
package com.ixverel.bhc.resident.residentTeamSign;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentTeamSignBinding;
import com.ixverel.bhc.resident.bean.ResidentTeamSignListBean;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;
import com.ixverel.bhc.resident.residentTeamSign.adapter.ResidentTeamSignFragmentAdapter;
import com.ixverel.bhc.resident.residentTeamSign.viewModel.ResidentTeamSignViewModel;
import com.ixverel.bhc.resident.residentTeamSign.viewbinder.ResidentTeamSignFragmentViewBinder;

/**
 * 团队签约依据
 */

public class ResidentTeamSignFragment extends BaseBindingListFragment<ResidentFragmentResidentTeamSignBinding, ResidentTeamSignFragmentAdapter> {
    private ResidentTeamSignViewModel viewModel;
    private String code;
    private String type;
    /**
     * These three flags gate the first load. The view must exist and the page must be visible, and
     * the data must not already have been requested.
     */
    private boolean isViewCreated = false;
    private boolean isVisibleToUser = false;
    private boolean isDataLoaded = false;

    /**
     * The pager adapter may call this before the view exists, so loadData re-checks all three
     * flags.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marking the view as created here lets a page that was already visible load now.
        isViewCreated = true;
        loadData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.resident_fragment_resident_team_sign;
    }

    @Override
    public void initViews() {
    }

    /**
     * For example, if a page is swiped to after onActivityCreated, the visibility hint triggers
     * the load. If the user swipes away and back, isDataLoaded is already true and nothing is
     * requested. After that, only refresh, load-more and reload fetch data.
     */
    public void loadData(){
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            mBinding.bhcCmWidgetIdHolderView.showLoadingView();
            viewModel.getTeamSignList(code, type, 1, 20);
            isDataLoaded = true;
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Missing arguments default to empty strings, so the request never receives null code or
        // type.
        if (null != bundle) {
            code = bundle.getString("key_resident_code", "");
            type = bundle.getString("key_resident_type", "");
        } else {
            code = "";
            type = "";
        }
        viewModel = ViewModelProviders.of(this).get(ResidentTeamSignViewModel.class);
    }

    @Override
    public void initListener() {
        // Guards against subscribing before initData has created the view model.
        if (null != viewModel) {
            viewModel.observe2(this, new BaseObserver<ResidentTeamSignListBean>() {
                @Override
                public void onSuccess(ResidentTeamSignListBean bean) {
                    // Success passes the results with true and failure passes null with false. The
                    // base class decides how each case is displayed.
                    updateData(bean.getResults(), true);
                }

                @Override
                public void onFail(NetResponseInfo errorInfo) {
                    mBinding.bhcCmWidgetIdHolderView.setErrorMsg(errorInfo);
                    updateData(null, false);
                }
            });
        }

        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<ResidentTeamSignListBean.ResultsBean, ResidentTeamSignFragmentViewBinder.ResidentTeamSignViewHoder>() {
            @Override
            public void onBinderItemClick(@NonNull ResidentTeamSignFragmentViewBinder.ResidentTeamSignViewHoder holder, @NonNull ResidentTeamSignListBean.ResultsBean item, int position) {
                Bundle bundle = new Bundle();
                // The detail screen is keyed by the row's pid and a fixed patientFrom value.
                bundle.putString("pid", item.getPid());
                bundle.putString("patientFrom", "6");
                ResidentTeamSignFragment.this.goToActivity(ResidentTeamSignFragment.this.getActivity(), ResidentDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onReload() {
        viewModel.getTeamSignList(code, type, 1, 20);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) {
        // A refresh always goes back to page 1 with size 20, whatever page the base class passes.
        viewModel.getTeamSignList(code, type, 1, 20);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int page, int pageSize) {
        // The page from the base class is used, but the size stays 20 rather than pageSize.
        viewModel.getTeamSignList(code, type, page, 20);
    }
}
