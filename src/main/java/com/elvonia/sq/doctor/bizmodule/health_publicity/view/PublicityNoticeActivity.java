/*
 * Lists common health publicity articles in pages of 20 through PublicityNoticeViewModel. A tapped
 * article opens in WebActivity together with its share details. The observer hands each page, or a
 * failure, to the base list's updateData. Refresh and reload ask for page 1, while load-more asks
 * for the page the base list supplies. onResume shows the loading view and reloads page one every
 * time the screen becomes visible, which covers both the first launch and the return from an
 * article.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.WebActivity;
import com.elvonia.sq.doctor.bizmodule.health_publicity.adapter.HealthPublicityAdapter;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder.HealthPublicityViewBinder;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel.PublicityNoticeViewModel;
import com.elvonia.sq.doctor.databinding.ActivityHealthPublicityBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.util.List;

/**
 * 常见的宣教中心列表
 */

public class PublicityNoticeActivity extends BaseBindingListActivity<ActivityHealthPublicityBinding, HealthPublicityAdapter> {
    private static final String TAG = "PublicityNoticeActivity";
    private PublicityNoticeViewModel mHealthPublicityViewModel;

    @Override
    public void initData() {
        mBinding.BHCToolbar.setBHCTitle(R.string.health_publicity_notice_title);
        mHealthPublicityViewModel = ViewModelProviders.of(this).get(PublicityNoticeViewModel.class);
        // The page size comes from getCustomPageSize, so the request size and the base list's
        // paging stay at the same value, 20.
        mHealthPublicityViewModel.setParam(getCustomPageSize());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_publicity;
    }

    @Override
    public void initViews() {

    }

    private void loadFirstPageData() {
        mHealthPublicityViewModel.queryHealthPublicityList(1);
    }

    @Override
    public void initListener() {
        mHealthPublicityViewModel.observe(this, new BaseObserver<List<HealthPublicityBean>>() {
            @Override
            public void onSuccess(List<HealthPublicityBean> data) {
                updateData(data, true);
            }

            @Override
            public void onFail(NetResponseInfo responseData) {
                // The list is told about the failure before the server message is shown as a
                // toast.
                updateData(null, false);
                BHCToastUtils.popUpToast(responseData.getMessage());
            }
        });

        getAdapter().getBinder().setOnItemClickListener(new HealthPublicityViewBinder.OnItemClickListener() {
            @Override
            public void OnItemClick(HealthPublicityBean healthPublicityBean) {
                ElvoNiaLog.i(TAG, "url:" + healthPublicityBean.getUrl());
                Bundle bundle = new Bundle();
                // Title, url and share fields are trimmed before being passed; the title serves
                // both as the page title and as the share title, and the synopsis becomes the
                // share text.
                bundle.putString("activity_title", healthPublicityBean.getTitle().trim());
                bundle.putString("loading_weburl", healthPublicityBean.getUrl().trim());
                bundle.putString("share_title", healthPublicityBean.getTitle().trim());
                bundle.putString("share_content", healthPublicityBean.getSynopsis().trim());
                bundle.putString("share_picurl", healthPublicityBean.getCoverPhoto().trim());
                bundle.putString("share_url", healthPublicityBean.getShareUrl().trim());
                goActivity(bundle, WebActivity.class);
            }
        });
    }


    @Override
    public void onReload() {
        loadFirstPageData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNum) {
        loadFirstPageData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        // Load-more passes the base list's page number straight to the view model.
        mHealthPublicityViewModel.queryHealthPublicityList(pageNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initViews does no first load, so this call does it; it also repeats on each return,
        // which refreshes the list from page one after an article has been viewed.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        loadFirstPageData();
    }

    @Override
    public int getCustomPageSize() {
        return 20;
    }
}
