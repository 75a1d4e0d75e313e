/*
 * Screen listing the remote consultation records for one globalId read from the launching intent.
 * initData creates the ViewModel and reads the id. initListener subscribes to the ViewModel and
 * sends either the returned list or the failure message to the list view. initViews and onReload
 * each show the holder view's loading state and ask the ViewModel to fetch. initListener,
 * initViews and onReload all use mViewModel, which is assigned only in initData, so initData has
 * to run before them.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_record;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean;
import com.elvonia.sq.doctor.databinding.ActivityConsultationRecordBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;

import java.util.List;

/**
 * 会诊记录列表页面
 */
public class ConsultationRecordActivity extends BaseBindingListActivity<ActivityConsultationRecordBinding, ConsultationRecordBindingAdapter> {

    private ConsultationRecordViewModel mViewModel;
    /**
     * Never null: it falls back to an empty string when the intent has no extras or the key is
     * absent.
     */
    private String globalId;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int currentPage, int pageSize) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int currentPage) {
    }

    @Override
    public void initData() {
        mViewModel = ViewModelProviders.of(this).get(ConsultationRecordViewModel.class);
        Bundle extra;
        if ((extra = getIntent().getExtras()) != null) {
            globalId = extra.getString("globalId", "");
        } else {
            globalId = "";
        }
    }

    @Override
    public void initListener() {
        mViewModel.observe(this, new BaseObserver<List<ConsultationRecordAndMemberBean>>() {
            @Override
            public void onSuccess(List<ConsultationRecordAndMemberBean> data) {
                updateData(data, true);
            }

            @Override
            public void onFail(NetResponseInfo errorResponse) {
                // The error text goes on the holder view first, then updateData receives null with
                // false, the reverse of the success path, which passes the data with true.
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(errorResponse.getMessage());
                updateData(null, false);
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getData(globalId);
    }

    @Override
    public void onReload() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getData(globalId);
    }

    /**
     * Refresh and load-more are both switched off, so the list is filled by one fetch and the
     * empty paging callbacks above do nothing.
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
    protected int getLayoutId() {
        return R.layout.activity_consultation_record;
    }
}
