/*
 * Search screen over the regional list. A non-blank keyword sends a page-1 request through
 * RegionalDetailsViewModel, using the scope type and code held statically on
 * RegionalDetailsActivity, and the observed result fills the list. The keyword is kept so that
 * reload, refresh and load-more repeat the same query, while a blank keyword empties the list
 * without a request. Row buttons open either a nested RegionalDetailsActivity or
 * WorkloadStatisticsActivity. Cancelling pops the fragment off the back stack, and on destroy the
 * host activity is asked to update its UI.
 */
package com.ixverel.bhc.health.workloadStatistics.regionalDetails;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.ItemDecorationUtils;
import com.ixverel.bhc.base.contants.SearchViewType;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.RegionalDetailsBean;
import com.ixverel.bhc.health.databinding.FragmentRegionalDetailsSearchBinding;
import com.ixverel.bhc.health.workloadStatistics.WorkloadStatisticsActivity;
import com.zeropercenthappy.decorationlibrary.b;

/**
 * 搜索
 */
public class RegionalDetailsSearchFragment extends BaseBindingListFragment<FragmentRegionalDetailsSearchBinding, RegionalDetailsBindingAdapter> {
    private static final String TAG = "ResidentSearchFragment";
    /**
     * Set only when a non-blank keyword is searched, and reused by onReload, onRefresh and
     * onLoadMore so that every page belongs to the same query.
     */
    private String mCurrentSearchKeyword;
    private RegionalDetailsViewModel mViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regional_details_search;
    }


    @Override
    public void initData() {
        // The model is scoped to this fragment, and initListener observes it, so it has to be
        // assigned here first.
        mViewModel = ViewModelProviders.of(this).get(RegionalDetailsViewModel.class);
        //弹出键盘
        mBinding.bhcSearchEt.getEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.bhcSearchEt.getEditText().requestFocus();
                BHCKeyboardUtils.showSoftKeyboardForce(mBinding.bhcSearchEt.getEditText());
            }
        }, 200);
        mBinding.bhcSearchEt.getImageViewVoice().setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        //空白视图点击事件处理
        mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查询结果为空的时候，才允许做空白处点击关闭键盘表现
                if (getAdapter() == null || getAdapter().getDatas() == null || getAdapter().getDatas().size() == 0) {
                    BHCKeyboardUtils.hideSoftKeyboard(mBinding.bhcSearchEt.getEditText());
                    getFragmentManager().popBackStack();
                }
            }
        });
        //数据处理结果
        mViewModel.observe(this, new BaseObserver<RegionalDetailsBean>() {
            @Override
            public void onSuccess(RegionalDetailsBean bean) {
                // updateData from the base list fragment gets the page's rows and true on success,
                // or null and false on failure after the error message is set on the holder view.
                updateData(bean.list, true);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(netResponseInfo.getMessage());
                updateData(null, false);
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });
        //搜索结果监听
        mBinding.bhcSearchEt.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // For a blank keyword the list is emptied and the real content view is shown
                // instead of querying. Any exception on this path is logged, not rethrown.
                if (BHCStringUtils.isBlank(keyword)) {
                    try {
                        RecyclerView.Adapter adapter = mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().getAdapter();
                        if (adapter != null) {
                            // The rows live in the base adapter's data list, so that list is
                            // cleared and the RecyclerView's attached adapter is told to redraw.
                            getAdapter().getDatas().clear();
                            adapter.notifyDataSetChanged();
                        }
                        disableRefreshLoadMore();
                        mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                    } catch (Exception e) {
                        ElvoNiaLog.logException(e);
                    }
                    return;
                }
                // The keyboard is hidden and the loading view shown before the request, and the
                // keyword is stored first so later reloads reuse it. A new search always starts at
                // page 1.
                BHCKeyboardUtils.hideSoftKeyboard(mBinding.bhcSearchEt.getEditText());
                mBinding.bhcCmWidgetIdHolderView.showLoadingView();
                mCurrentSearchKeyword = keyword;
                disableRefreshLoadMore();
                mViewModel.searchRegionalDetailsData(RegionalDetailsActivity.mAuthRangeType,
                        RegionalDetailsActivity.mAuthRangeCode, keyword, String.valueOf(1));
            }
        });

        mBinding.bhcSearchEt.setSearchClickListener(new BHCSearchEditView.SearchCancelListener() {
            @Override
            public void onSearchCancel() {
                BHCKeyboardUtils.hideSoftKeyboard(mBinding.bhcSearchEt.getEditText());
                getFragmentManager().popBackStack();
            }
        });
        // Both row buttons send the item's type (as a string) and globalId in a bundle.
        // tvRegionalDetails reopens RegionalDetailsActivity one level down, and tvViewOverview
        // opens WorkloadStatisticsActivity. The casts expect the host to be a
        // RegionalDetailsActivity.
        getAdapter().getBinder().setOnBinderItemInnerViewClickListener(new BaseViewBinder.OnBinderItemInnerViewClickListener<RegionalDetailsBean.ListBean,
                RegionalDetailsViewBinder.RegionalDetailsViewHolder>() {
            @Override
            public void onBinderItemInnerViewClick(@NonNull int viewId, @NonNull RegionalDetailsViewBinder.RegionalDetailsViewHolder viewHolder, @NonNull RegionalDetailsBean.ListBean itemData, int adapterPosition) {
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_statistics_type", String.valueOf(itemData.type));
                    bundle.putString("key_statistics_globalId", itemData.globalId);
                    if (viewId == R.id.tvRegionalDetails) {
                        ((RegionalDetailsActivity) getActivity()).goActivity(bundle, RegionalDetailsActivity.class);
                    } else if (viewId == R.id.tvViewOverview) {
                        ((RegionalDetailsActivity) getActivity()).goActivity(bundle, WorkloadStatisticsActivity.class);
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Adds a short horizontal divider between rows, with the theme's divider height in pixels.
        ItemDecorationUtils.addItemDecoration(getListHolderView().getSmartRecyclerView().getRecyclerView(),
                new b(BHCAppHolder.getApp(), getResources().getDimensionPixelOffset(R.dimen.bhc_default_theme_divider_height),
                        com.ixverel.bhc.base.R.drawable.common_horizontal_divider_short_73dp));
        mBinding.bhcSearchEt.setActivity(getActivity());
        disableRefreshLoadMore();
        // Marks the search field as a network search, so results come from onSearch requests.
        mBinding.bhcSearchEt.setSearchViewType(SearchViewType.NETWORK_SEARCH);
    }


    @Override
    public void onReload() {
        // Retries the stored keyword from page 1, for example after the error view's reload
        // action.
        mViewModel.searchRegionalDetailsData(RegionalDetailsActivity.mAuthRangeType,
                RegionalDetailsActivity.mAuthRangeCode, mCurrentSearchKeyword, String.valueOf(1));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout, int firstNum) {
        mViewModel.searchRegionalDetailsData(RegionalDetailsActivity.mAuthRangeType,
                RegionalDetailsActivity.mAuthRangeCode, mCurrentSearchKeyword, String.valueOf(1));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout, int pageNum, int pageSize) {
        // pageNum from the base class is sent as the page number. The pageSize argument is
        // unused because the request always asks for 20.
        mViewModel.searchRegionalDetailsData(RegionalDetailsActivity.mAuthRangeType,
                RegionalDetailsActivity.mAuthRangeCode, mCurrentSearchKeyword, String.valueOf(pageNum));
    }

    /**
     * Refresh and load-more are switched together on the layout inside the list holder.
     */
    private void enableRefreshLoadMore() {
        getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout().setEnableRefresh(true);
        getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout().setEnableLoadMore(true);
    }

    private void disableRefreshLoadMore() {
        getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout().setEnableRefresh(false);
        getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout().setEnableLoadMore(false);
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, and then the host activity refreshes its own view.
        super.onDestroy();
        ((RegionalDetailsActivity) getActivity()).updateUi();
    }
}
