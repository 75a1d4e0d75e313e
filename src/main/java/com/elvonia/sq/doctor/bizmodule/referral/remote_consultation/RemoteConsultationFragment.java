/*
 * Shows a paged list of remote consultation orders filtered by a status taken from the fragment
 * arguments, and loads the first page lazily. initData reads the status and gets the view model,
 * and initListener subscribes to its results and wires item clicks. The lifecycle and visibility
 * callbacks both go through getConsultationData, so the first request fires only once the view
 * exists and the page is visible. Results feed the list adapter and the status counts shown by the
 * hosting RemoteConsultationActivity, while failures show the server message in the holder view.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.RemoteConsultationBean;
import com.elvonia.sq.doctor.bizmodule.referral.WebViewDetailActivity;
import com.elvonia.sq.doctor.databinding.FragmentRemoteConsultationBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.net.NetResponseInfo;

/**
 * @功能描述 远程会诊记录Fragment
 */
public class RemoteConsultationFragment extends BaseBindingListFragment<FragmentRemoteConsultationBinding,
        RemoteConsultationBindingAdapter> {

    /**
     * 远程会诊状态
     */
    private String orderStatus = "";

    /**
     * 远程会诊的数据模型
     */
    private RemoteConsultationViewModel mViewModel;

    /**
     * 页面是否已经创建
     */
    private boolean isViewCreated;

    /**
     * 页面是否可见
     */
    private boolean isVisibleToUser;

    /**
     * 数据是否已经加载
     */
    private boolean isDataLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_consultation;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key makes getString return null, which is then kept and sent as the
            // status.
            orderStatus = bundle.getString("orderStatus");
            // A status of "0" is sent as an empty string: arguments with orderStatus "0" produce a
            // request whose orderStatus is "".
            if ("0".equals(orderStatus)) {
                orderStatus = "";
            }
        }
        // The view model is scoped to this fragment, so it keeps its observed result while the
        // fragment instance lives.
        mViewModel = ViewModelProviders.of(this).get(RemoteConsultationViewModel.class);
    }

    @Override
    public void initListener() {
        mViewModel.observe(this, new BaseObserver<RemoteConsultationBean>() {
            @Override
            public void onSuccess(RemoteConsultationBean remoteConsultationBean) {
                if (remoteConsultationBean != null) {
                    updateData(remoteConsultationBean.results, true);
                    // The counts are pushed to the host by casting it to
                    // RemoteConsultationActivity, so the fragment must be hosted by that activity.
                    // Below KITKAT the counts are left as they were.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getActivity() != null) {
                        ((RemoteConsultationActivity) getActivity()).setLabelNum(remoteConsultationBean.statusCount.sum,
                                remoteConsultationBean.statusCount.perfected, remoteConsultationBean.statusCount.completed);
                    }
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(netResponseInfo.getMessage());
                updateData(null, false);
            }
        });

        getAdapter().getBinder().setOnBinderItemClickListener(new
                                                                                                BaseViewBinder.OnBinderItemClickListener<RemoteConsultationBean.ResultsBean, RemoteConsultationViewBinder.RemoteConsultationViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull RemoteConsultationViewBinder.RemoteConsultationViewHolder holder, @NonNull RemoteConsultationBean.ResultsBean resultsBean, int position) {
                Bundle bundle = new Bundle();
                // The row's detailUrl is opened in WebViewDetailActivity under the
                // consultation_detail title string.
                bundle.putString("loading_weburl", resultsBean.detailUrl);
                bundle.putString("title", getString(R.string.consultation_detail));
                goToActivity(getActivity(), WebViewDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is marked ready before the load check, so a visible hint that arrived earlier
        // can now start the first load.
        isViewCreated = true;
        getConsultationData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onActivityCreated, and in that case getConsultationData does nothing
        // until the view is created.
        this.isVisibleToUser = isVisibleToUser;
        getConsultationData();
    }

    private void getConsultationData() {
        // All three flags must hold. A visible hint before onActivityCreated is skipped, and once
        // isDataLoaded is set, later visibility changes never load again. The first load is always
        // page 1 with 20 rows.
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            mBinding.bhcCmWidgetIdHolderView.showLoadingView();
            mViewModel.getData(orderStatus, 1, 20);
            // The flag is set when the request is scheduled, not when it succeeds, so a failed
            // first load is retried only through onReload or refresh.
            isDataLoaded = true;
        }
    }

    @Override
    public void onReload() {
        // Unlike getConsultationData, this ignores isDataLoaded and always requests page 1 with 20
        // rows.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getData(orderStatus, 1, 20);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageSize) {
        // A refresh always restarts from page 1, using the page size chosen by the list base.
        mViewModel.getData(orderStatus, 1, pageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNumber, int pageSize) {
        // Loading more asks for the page number supplied by the list base with the same status
        // filter.
        mViewModel.getData(orderStatus, pageNumber, pageSize);
    }
}
