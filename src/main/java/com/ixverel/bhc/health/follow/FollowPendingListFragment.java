/*
 * Shows a paged, searchable list of FollowPendingBean rows in one of two modes, with mode and
 * request path taken from the fragment arguments. initData builds the view model, and initListener
 * then registers its observer, so initData has to run first. Search, reload, refresh, load-more
 * and a FollowSaveEvent all go through loadData, which reads the current search text and asks the
 * view model for a page. Results come back through the observer, which updates the list and pushes
 * the two counts to the host activity. Row taps open a different screen depending on the mode.
 */
package com.ixverel.bhc.health.follow;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.HealthFragmentFollowPendingListBinding;
import com.ixverel.bhc.health.event.FollowSaveEvent;
import com.ixverel.bhc.health.follow.adapter.FollowPendingListAdapter;
import com.ixverel.bhc.health.follow.bean.FollowPendingBean;
import com.ixverel.bhc.health.follow.bean.FollowPendingListBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * description：待随访列表
 */
public class FollowPendingListFragment extends BaseBindingListFragment<HealthFragmentFollowPendingListBinding, FollowPendingListAdapter> {

    /**
     * Created in initData and used by the observer and by every load, so it must exist before
     * initListener or any load runs.
     */
    private FollowPendingListViewModel mFollowPendingListViewModel;
    //1：来自首次随访，2：来自随访待确认
    private int mFollowPendingFrom;
    /**
     * Passed through UrlManager.getGeneralUrl once, when the view model is built, and not read
     * again.
     */
    private String mFollowPendingUrl;
    /**
     * Holds the FollowSaveEvent subscription so onDestroy can hand it to RxBus.dispose.
     */
    private Disposable followSaveDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.health_fragment_follow_pending_list;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments the mode stays 0 and the path null; mode 0 matches neither branch, so
        // taps do nothing and the binder keeps its default flag.
        if (bundle != null) {
            mFollowPendingFrom = bundle.getInt("follow_pending_from");
            mFollowPendingUrl = bundle.getString("follow_pending_url");
        }
        // The factory gives the view model the full URL and getCustomPageSize, so every request
        // sends the same page size; if a view model already exists for this fragment,
        // ViewModelProviders returns it and the factory is not used.
        mFollowPendingListViewModel = ViewModelProviders.of(this,
                new FollowPendingListViewModel.FollowPendingSearchViewModelFactory(getActivity().getApplication(), UrlManager.getGeneralUrl(mFollowPendingUrl), getCustomPageSize()))
                .get(FollowPendingListViewModel.class);
    }

    @Override
    public void initListener() {

        mBinding.bhcFollowPendingSearchEditview.setNeedDelay(true);
        mBinding.bhcFollowPendingSearchEditview.setActivity(getActivity());
        mBinding.bhcFollowPendingSearchEditview.setEditTextHint(BHCContextCompat.getString(R.string.please_input_resident_name));
        // The searchStr argument is ignored, because loadData rereads the edit text; resetPageNum
        // runs first so later load-more calls count on from page 1.
        mBinding.bhcFollowPendingSearchEditview.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String searchStr) {
                //点击搜索按钮
                resetPageNum();
                showLoadingDialog();
                loadFirstPageData();
            }
        });
        // Both branches dismiss the loading dialog, since a search shows it before loading.
        mFollowPendingListViewModel.observe(this, new BaseObserver<FollowPendingListBean>() {
            @Override
            public void onSuccess(FollowPendingListBean bean) {
                dismissLoadingDialog();
                List<FollowPendingBean> dataList = bean.getList();
                if (dataList != null) {
                    // A null list is handled like a failure (updateData with false plus a toast)
                    // rather than as an empty page.
                    updateData(dataList, true);
                    // The cast is inside the try, so a host that is not a FollowPendingActivity,
                    // or a null activity, ends in the catch instead of crashing the callback.
                    try {
                        ((FollowPendingActivity) getActivity()).setLabelsNum(bean.getWaitingFollowUpcount(), bean.getWaitingConfirmFollowUpcount());
                    } catch (Exception e) {
                        ElvoNiaLog.logException(e);
                    }

                } else {
                    updateData(null, false);
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.error_data));
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                // The server message is set on the list and also shown as a toast.
                setErrorMsg(netResponseInfo.getMessage());
                updateData(null, false);
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });
        // Mode 1 opens the first list screen with the row's pid and visit type; mode 2 opens the
        // web detail screen on the row's confirm link.
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<FollowPendingBean, FollowPendingListViewBinder.BeanViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull FollowPendingListViewBinder.BeanViewHolder holder, @NonNull FollowPendingBean bean, int pos) {
                if (mFollowPendingFrom == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("follow_list_from", 1);
                    bundle.putString("pid", bean.getPid());
                    bundle.putString("follow_visit_type", bean.getVisitType());
                    RouterUtils.getInstance().navigationWithBundle("/health/FollowFirstListActivity", bundle);
                } else if (mFollowPendingFrom == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_title", BHCContextCompat.getString(R.string.health_follow_title));
                    bundle.putString("loading_weburl", UrlManager.getGeneralUrl(bean.getConfirm_link()));
                    RouterUtils.getInstance().navigationWithBundle("/health/FollowDetailWebActivity", bundle);
                }
            }
        });
        // Any FollowSaveEvent reloads page 1 using the search text currently in the edit view.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<FollowSaveEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                followSaveDisposable = disposable;
            }

            @Override
            public void onReceived(FollowSaveEvent bean) {
                resetPageNum();
                loadFirstPageData();
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // Sets the binder flag before the first load so rows are bound in the right mode from the
        // start.
        if (mFollowPendingFrom == 1) {
            getAdapter().getBinder().setFollowConfirm(false);
        } else if (mFollowPendingFrom == 2) {
            getAdapter().getBinder().setFollowConfirm(true);
        }
        loadFirstPageData();
    }

    @Override
    public void onReload() {
        resetPageNum();
        loadFirstPageData();
    }

    /**
     * Pull-to-refresh always asks for page 1 with the current search text; the pageNum argument is
     * not used.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNum) {
        loadFirstPageData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        // Load-more passes on the page number supplied by the refresh layout.
        loadData(pageNum);
    }

    private void loadFirstPageData() {
        loadData(1);
    }

    private void loadData(int pageNum) {
        // Trimming means text made only of spaces is sent as an empty keyword.
        String keyword = mBinding.bhcFollowPendingSearchEditview.getEditTextStr().trim();
        mFollowPendingListViewModel.searchFollowList(pageNum, keyword);
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog and disposes the event subscription before the superclass teardown.
        dismissLoadingDialog();
        RxBus.getInstance().dispose(followSaveDisposable);
        super.onDestroy();
    }
}
