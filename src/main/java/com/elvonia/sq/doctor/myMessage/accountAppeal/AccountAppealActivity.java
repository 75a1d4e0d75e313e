/*
 * Shows a paged list of account appeal records. On creation the activity gets its view model,
 * subscribes to its results, shows a loading placeholder and asks for the first page. Each success
 * shows the real content and hands the page to updateData, and each failure shows the error
 * message in the placeholder view. Refresh and reload both restart at page 1, while load-more
 * fetches whatever page the base list activity passes in. The view model's pageNum is the shared
 * state that decides which page the next request fetches.
 */
package com.elvonia.sq.doctor.myMessage.accountAppeal;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.ActivityAccountAppealBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;

import java.util.List;

/**
 * 账号申诉
 */

public class AccountAppealActivity extends BaseBindingListActivity<ActivityAccountAppealBinding, AccountAppealAdapter> {

    private AccountAppealViewModel mViewModel;

    @Override
    public void initData() {
        // initListener and initViews both dereference mViewModel, so it is assigned here.
        mViewModel = ViewModelProviders.of(this).get(AccountAppealViewModel.class);
    }

    @Override
    public void initListener() {
        mViewModel.observe(this, new BaseObserver<List<AccountAppealBean>>() {
            @Override
            public void onSuccess(List<AccountAppealBean> data) {
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                updateData(data, true);
            }

            @Override
            public void onFail(NetResponseInfo info) {
                mBinding.bhcCmWidgetIdHolderView.showFailView(info.getMessage());
                updateData(null, false);
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getAccountAppealList();
    }

    @Override
    public void onReload() {
        resetPageNum();
        // Both the activity's own page counter and the view model's page are reset, so the next
        // request asks for the first page.
        mViewModel.pageNum = 1;
        mViewModel.getAccountAppealList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int currPage) {
        resetPageNum();
        mViewModel.pageNum = 1;
        mViewModel.getAccountAppealList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int currPage, int pageSize) {
        // currPage comes from the base list class, and copying it into the view model is what
        // makes the next request fetch that page.
        mViewModel.pageNum = currPage;
        mViewModel.getAccountAppealList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_appeal;
    }
}
