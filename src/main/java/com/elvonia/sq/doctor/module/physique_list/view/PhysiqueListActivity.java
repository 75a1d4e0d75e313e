/*
 * Screen that lists a user's physique test results one page at a time on top of BaseListActivity.
 * initData reads the fid extra and builds the view model with the result-list URL and a page size
 * of 10. initListener needs that view model, because it observes the LiveData from init(); success
 * and failure both go to updateData. Every page request goes through queryPhysiqueList: initViews,
 * reload, refresh and the completion event always ask for page 1, and load-more asks for the page
 * number that the base class supplies. An RxBus subscription reloads the list when a
 * test-completed event arrives, and onDestroy disposes it.
 */
package com.elvonia.sq.doctor.module.physique_list.view;

import android.os.Bundle;
import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.physique.PhysiqueWebActivity;
import com.elvonia.sq.doctor.adapter.PhysiqueAdapter;
import com.elvonia.sq.doctor.bean.Physique;
import com.elvonia.sq.doctor.databinding.ActivityPhysiqueListBinding;
import com.elvonia.sq.doctor.event.PhySiqueCompletedEvent;
import com.elvonia.sq.doctor.module.physique_list.viewmodel.PhysiqueListViewModel;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.viewbinder.PhysiqueViewBinder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.common.base.activity.BaseListActivity;
import com.ixverel.common.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PhysiqueListActivity extends BaseListActivity<ActivityPhysiqueListBinding, PhysiqueAdapter> {


    private static final String TAG = "PhysiqueListActivity";
    //监听完成体质测试事件
    private Disposable mDisposable;

    private PhysiqueListViewModel mPhysiqueListViewModel;
    /**
     * Package-private so that PhysiqueListClickListener can put it into the answer URL; it is null
     * if the intent has no "intent_key_fid" extra.
     */
    String mFid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physique_list;
    }


    @Override
    public void initData() {


        mBinding.BHCToolbar.setBHCTitle(R.string.physique);
        mFid = getIntent().getStringExtra("intent_key_fid");
        String generalUrl = getGeneralUrl("/zyphysique/resultlist");
        // The 10 is the page size for every query, which is why onRefresh can ignore its pageSize
        // argument.
        mPhysiqueListViewModel = new PhysiqueListViewModel(generalUrl, mFid, 10);
    }

    @Override
    public void initListener() {
        // The activity is the lifecycle owner here, so results arrive only while it is active.
        mPhysiqueListViewModel.init().observe(this, new BaseObserver<List<Physique>>() {

            @Override
            public void onSuccess(List<Physique> physiques) {
                updateData(physiques, true);
            }

            @Override
            public void onFail(String errorMsg) {
                // On failure the list gets null with a false flag, and the error text is also
                // shown as a toast.
                updateData(null, false);
                ToastUtils.popUpToast(errorMsg);
            }
        });

        // Tapping a row opens the report web page at that item's H5 URL, titled with the
        // physique_report string.
        mAdapter.getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<Physique, PhysiqueViewBinder.PhysiqueViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull PhysiqueViewBinder.PhysiqueViewHolder holder, @NonNull Physique item, int position) {
                ElvoNiaLog.i(TAG, "url:" + item.getH5Url());
                Bundle mBundle = new Bundle();
                mBundle.putString("activity_title", getResources().getString(R.string.physique_report));
                mBundle.putString("loading_weburl", item.getH5Url());
                goActivity(mBundle, PhysiqueWebActivity.class);

            }
        });
        mBinding.mPhysiqueBeginBeginIdentifyBtn.setOnClickListener(new PhysiqueListClickListener(PhysiqueListActivity.this));
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<PhySiqueCompletedEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onReceived(PhySiqueCompletedEvent phySiqueCompletedEvent) {
                ElvoNiaLog.i(TAG, "接收到完成体质测试的事件,开始刷新体质列表");
                // The base page counter is reset before page 1 is requested, so later load-more
                // calls count again from the start.
                resetPageNum();
                loadFirstPageData();
            }
        });
    }

    @Override
    public void initViews() {
        // The loading view is shown first, and the observer's updateData call replaces it when the
        // first result comes back.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        loadFirstPageData();
    }

    private void loadFirstPageData() {
        mPhysiqueListViewModel.queryPhysiqueList(1);
    }


    @Override
    public void onReload() {
        loadFirstPageData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageSize) {
        loadFirstPageData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        // pageNum comes from the base class; the page size was fixed when the view model was
        // built.
        mPhysiqueListViewModel.queryPhysiqueList(pageNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing after super.onDestroy stops later events from reloading a destroyed activity;
        // mDisposable may still be null if no subscription ever happened.
        RxBus.getInstance().dispose(mDisposable);
    }
}
