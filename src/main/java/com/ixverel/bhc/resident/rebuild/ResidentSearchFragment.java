/*
 * Runs the resident search screen. The search box either clears the results for a blank keyword or
 * sends a keyword query through the ViewModel, disabling paging while the request is in flight.
 * One observer on the ViewModel handles both refresh and load-more responses. On success it
 * re-enables paging and merges the list through the refresh helper. On failure it shows the error
 * state and a toast. The last keyword is kept, so retry, pull-to-refresh and load-more repeat the
 * same search. Load-more pages from the last loaded item and the cursor held in ResidentStore.
 */
package com.ixverel.bhc.resident.rebuild;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.WySmartRefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.utils.ItemDecorationUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RefreshLoadMoreUtils;
import com.ixverel.bhc.base.contants.SearchViewType;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentSearchBinding;
import com.ixverel.bhc.resident.ResidentDataUtils;
import com.ixverel.bhc.resident.ResidentRefreshUtils;
import com.ixverel.bhc.resident.ResidentViewModel;
import com.ixverel.bhc.resident.bean.Resident;
import com.ixverel.bhc.resident.constant.ResidentConstant;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;
import com.ixverel.bhc.resident.response.ResidentResponse;
import com.ixverel.bhc.resident.store.ResidentStore;
import com.zeropercenthappy.decorationlibrary.b;

import java.util.List;

/**
 * 功能描述: 居民搜索页
 */
public class ResidentSearchFragment extends BaseBindingListFragment<ResidentFragmentSearchBinding, ResidentSearchAdapter> {

    private final static String TAG = "ResidentSearchFragment";

    private ResidentViewModel mResidentViewModel;  // viewModel

    /**
     * Set only when a non-blank search is submitted; it stays null until then, and reload, refresh
     * and load-more all reuse it.
     */
    private String mCurrentSerarchKeyword;       // 本次搜索的keyword

    private ResidentDataUtils mResidentDataUtils; // 居民数据处理类

    @Override
    protected int getLayoutId() {
        return R.layout.resident_fragment_search;
    }

    @Override
    public void initData() {

        // Created from the adapter, so it must come after the base fragment has built the adapter.
        // Its event subscription is released in onDestroy.
        mResidentDataUtils = new ResidentDataUtils(getAdapter(), TAG);

        // 居民列表 viewModel
        mResidentViewModel = ViewModelProviders.of(this).get(ResidentViewModel.class);

        // 延迟一段时间后再弹出输入法
        mBinding.residentEtSearch.getEditText().postDelayed(new Runnable() {
            @Override
            public void run() {

                // 输入框获取焦点
                mBinding.residentEtSearch.getEditText().requestFocus();

                // 显示输入法
                BHCKeyboardUtils.showSoftKeyboardForce(mBinding.residentEtSearch.getEditText());
            }
        }, 200);
    }

    @Override
    public void initListener() {

        // Tapping the list area leaves the screen only while there are no results; once results
        // exist, taps on the list background do nothing here.
        mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapter() == null || getAdapter().getDatas() == null || getAdapter().getDatas().size() == 0) {
                    BHCKeyboardUtils.hideSoftKeyboard(mBinding.residentEtSearch.getEditText());
                    getFragmentManager().popBackStack();
                }
            }
        });

        // Both refreshResidentListByKeyword and loadMoreResidentListByKeyword deliver their
        // results through this single observer.
        mResidentViewModel.observe2(this, new BaseObserver<ResidentResponse>() {
            @Override
            public void onSuccess(final ResidentResponse response) {

                // Paging is disabled whenever a search starts, so a successful response is what
                // turns pull-to-refresh and load-more back on.
                enableRefreshLoadMore();

                WySmartRefreshLayout refreshLayout = getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout();
                // The helper merges response.list into the adapter's own list and uses the
                // callback below to decide whether load-more should stop.
                ResidentRefreshUtils.updateData(getListHolderView(), refreshLayout, getAdapter(), getAdapter().getDatas(),
                        response.list, new RefreshLoadMoreUtils.INoMoreData() {
                            @Override
                            public boolean isNoMoreData() {
                                // Only isLastPage == LAST_PAGE ends paging; any other value allows more
                                // loads.
                                return response.isLastPage == ResidentConstant.LastPageStatus.LAST_PAGE;
                            }
                        }, true, false);
            }

            @Override
            public void onFail(NetResponseInfo error) {

                // 显示错误提示
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(error);
                // Updates the list with no data after the error view is set; paging stays disabled
                // from the search that failed.
                updateData(null, false);

                BHCToastUtils.popUpToast(error.getMessage());
            }
        });

        // BHCSearchEditView 绑定搜索监听
        mBinding.residentEtSearch.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // A blank keyword is handled locally with no request: the results are emptied and
                // the content view is shown instead of an empty or error state.
                if (BHCStringUtils.isBlank(keyword)) {
                    try {
                        RecyclerView.Adapter adapter = mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().getAdapter();
                        if (adapter != null) {
                            // The adapter's backing list is cleared, and then the RecyclerView's
                            // attached adapter is told to redraw; both are skipped if no adapter
                            // is attached yet.
                            getAdapter().getDatas().clear();
                            adapter.notifyDataSetChanged();
                        }

                        // 禁用下拉刷新和上拉加载更多
                        disableRefreshLoadMore();

                        // 显示内容页面
                        mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                    } catch (Exception e) {
                        // Any failure while clearing is only logged, so a blank search never
                        // crashes the screen.
                        ElvoNiaLog.logException(e);
                    }

                } else {
                    // Order matters: the keyword is saved before the request, so a later retry or
                    // refresh repeats this exact search.
                    BHCKeyboardUtils.hideSoftKeyboard(mBinding.residentEtSearch.getEditText());

                    // 显示等待页面
                    mBinding.bhcCmWidgetIdHolderView.showLoadingView();

                    // 保存本次搜索的关键字
                    mCurrentSerarchKeyword = keyword;

                    // 禁用下拉刷新和上拉加载更多
                    disableRefreshLoadMore();

                    // 向云端请求数据
                    mResidentViewModel.refreshResidentListByKeyword(keyword);
                }
            }
        });

        // 取消按钮被点击
        mBinding.residentEtSearch.setSearchClickListener(new BHCSearchEditView.SearchCancelListener() {
            @Override
            public void onSearchCancel() {
                // Cancel hides the keyboard before popping this fragment, so the keyboard does not
                // stay open over the previous screen.
                BHCKeyboardUtils.hideSoftKeyboard(mBinding.residentEtSearch.getEditText());
                getFragmentManager().popBackStack();
            }
        });

        // item 点击事件
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<Resident, ResidentViewBinderNew.ResidentViewHoder>() {

            @Override
            public void onBinderItemClick(@NonNull ResidentViewBinderNew.ResidentViewHoder holder, @NonNull Resident resident, int position) {
                Bundle bundle = new Bundle();

                // 优先取pid，再从取uid
                if (!TextUtils.isEmpty(resident.pid)) {
                    bundle.putString("pid", resident.pid);
                } else {
                    bundle.putString("pid", resident.uid);
                }
                bundle.putString("patientFrom", "9");
                // The whole Resident is passed as a Serializable extra alongside the id.
                bundle.putSerializable("resident_bean", resident);
                goToActivity(getActivity(), ResidentDetailActivity.class, bundle);
                if (mResidentDataUtils != null) {
                    // The tapped position is recorded with the data helper after the detail screen
                    // is started.
                    mResidentDataUtils.setLastSelectPosition(position);
                }
            }
        });
    }

    @Override
    public void initViews() {

        // 设置搜索框的提示
        mBinding.residentEtSearch.setEditTextHint(getString(R.string.resident_label_of_user_search));

        // 添加分割线
        ItemDecorationUtils.addItemDecoration(getListHolderView().getSmartRecyclerView().getRecyclerView(),
                new b(BHCAppHolder.getApp(), getResources().getDimensionPixelOffset(R.dimen.bhc_default_theme_divider_height),
                        com.ixverel.bhc.base.R.drawable.common_horizontal_divider_short_73dp));

        // 设置所属的activity
        mBinding.residentEtSearch.setActivity(getActivity());

        // 禁用下拉刷新和上拉加载更多
        disableRefreshLoadMore();

        // 设置搜索框类型，网络搜索
        mBinding.residentEtSearch.setSearchViewType(SearchViewType.NETWORK_SEARCH);
    }

    /**
     * Retries from the error view with the saved keyword, which is null if no non-blank search has
     * run yet.
     */
    @Override
    public void onReload() {
        // 向云端请求数据
        mResidentViewModel.refreshResidentListByKeyword(mCurrentSerarchKeyword);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout, int page) {
        // The page argument is ignored; a refresh always restarts the keyword search from its
        // first page.
        mResidentViewModel.refreshResidentListByKeyword(mCurrentSerarchKeyword);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout, int page, final int pageSize) {

        // 在这里获取最后一条数据，以及校验字段
        String nextCursorCode = null;
        Resident resident = null;
        List<Resident> residentList = getAdapter().getDatas();
        // The cursor and last item are read only when at least two results are loaded; with zero
        // or one result both stay null in the load-more call.
        if (residentList != null && residentList.size() > 1) {
            nextCursorCode = ResidentStore.getInstance().getNextCursorCode();
            resident = residentList.get(residentList.size() - 1);
        }

        // 加载更多
        mResidentViewModel.loadMoreResidentListByKeyword(mCurrentSerarchKeyword, nextCursorCode, resident, page);

    }

    @Override
    public void onDestroy() {
        // Unregisters the helper's event subscription before the base class tears the fragment
        // down.
        if (mResidentDataUtils != null) {
            mResidentDataUtils.unregisterRxBusEvent();
        }
        super.onDestroy();
    }

    /**
     * 启用下拉刷新和上拉加载更多
     */
    private void enableRefreshLoadMore() {
        // Pull-to-refresh and load-more are always switched together, here and in
        // disableRefreshLoadMore.
        getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout().setEnableRefresh(true);       // 下拉刷新
        getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout().setEnableLoadMore(true);   // 上拉加载更多
    }

    /**
     * 禁用下拉刷新和上拉加载更多
     */
    private void disableRefreshLoadMore() {
        getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout().setEnableRefresh(false);
        getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout().setEnableLoadMore(false);
    }
}
