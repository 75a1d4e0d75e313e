/*
 * Shows the key-value detail of one signing record in a list that has no refresh or load-more.
 * initData copies the activityType and additional extras into the view model. initListener
 * observes the view model and fills either the list or the fail view. initViews shows the loading
 * view and starts the request. initData must run before the other two, since both use mViewModel.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord.signRecordDetail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivitySigningRecordDetailBinding;

import java.util.List;

public class SigningRecordDetailActivity extends BaseBindingListActivity<ActivitySigningRecordDetailBinding,
        SigningRecordDetailAdapter> {

    private SigningRecordDetailViewModel mViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signing_record_detail;
    }

    @Override
    public void initData() {
        mViewModel = ViewModelProviders.of(this).get(SigningRecordDetailViewModel.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mViewModel.activityType = bundle.getInt("activityType", 0);
            // Without the additional extra, the field stays null and the request is sent with that
            // null value.
            if (bundle.containsKey("additional")) {
                mViewModel.additional = bundle.getString("additional", "");
            }
        }
    }

    @Override
    public void initListener() {
        mViewModel.observe(this, new BaseObserver<List<SigningRecordDetailBean>>() {
            @Override
            public void onSuccess(List<SigningRecordDetailBean> data) {
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                updateData(data, true);
            }

            @Override
            public void onFail(NetResponseInfo info) {
                mBinding.bhcCmWidgetIdHolderView.showFailView(info.getMessage());
                // On failure the fail view shows the server message and the list is updated with
                // null and false.
                updateData(null, false);
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getSigningRecordDetailData();
    }

    @Override
    public void onReload() {
        // A retry sends the same additional again and does not bring back the loading view.
        mViewModel.getSigningRecordDetailData();
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    /**
     * Left empty because refresh and load-more are both disabled above.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int page, int pageSize) {

    }
}
