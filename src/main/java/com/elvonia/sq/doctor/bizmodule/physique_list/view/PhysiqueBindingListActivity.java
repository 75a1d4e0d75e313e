/*
 * Lists a patient's physique test results page by page and lets the user open a result or start a
 * new test in a web page. initData reads the optional pid extra and builds the view model from it,
 * the result-list URL and the custom page size. initViews, refresh, reload and the completed-test
 * event all request page 1, while load-more requests the page number given by the list base. A
 * single observer shows or hides the start-test button and feeds each page to the list.
 */
package com.elvonia.sq.doctor.bizmodule.physique_list.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.physique.PhysiqueAdapter;
import com.elvonia.sq.doctor.activity.physique.PhysiqueWebActivity;
import com.elvonia.sq.doctor.bean.Physique;
import com.elvonia.sq.doctor.bean.PhysiqueContainer;
import com.elvonia.sq.doctor.bizmodule.physique_list.viewmodel.PhysiqueListViewModel;
import com.elvonia.sq.doctor.databinding.ActivityPhysiqueListBinding;
import com.elvonia.sq.doctor.event.PhySiqueCompletedEvent;
import com.elvonia.sq.doctor.viewbinder.PhysiqueViewBinder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import io.reactivex.disposables.Disposable;

@Route(path = "/app/PhysiqueBindingListActivity")
public class PhysiqueBindingListActivity extends BaseBindingListActivity<ActivityPhysiqueListBinding, PhysiqueAdapter> {

    /**
     * Stays null when the pid extra is absent, and in that case the start-test button does
     * nothing.
     */
    String mPid;
    private final static String TAG = "PhysiqueListActivity";
    //RxBus 订阅,销毁时取消
    private Disposable mDisposable;
    private PhysiqueListViewModel mPhysiqueListViewModel;

    @Override
    public void initData() {
        mBinding.BHCToolbar.setBHCTitle(R.string.physique);
        if (getIntent().hasExtra("pid")) {
            mPid = getIntent().getStringExtra("pid");
        }

        // A factory is needed because the view model takes constructor arguments. mPid must be
        // read above before this line, since it is passed in here at creation.
        mPhysiqueListViewModel = ViewModelProviders.of(this,
                new PhysiqueListViewModel.PhysiqueListViewModelFactory(getApplication(), mPid, UrlManager.getGeneralUrl("/zyphysique/resultlist"), getCustomPageSize()))
                .get(PhysiqueListViewModel.class);
    }

    @SuppressLint("methodCount")
    @Override
    public void initListener() {
        mPhysiqueListViewModel.observe(this, new BaseObserver<PhysiqueContainer>() {
            @Override
            public void onSuccess(PhysiqueContainer physiqueContainer) {
                // The start-test button's visibility follows canEdit() on every successful page,
                // including load-more pages.
                mBinding.mPhysiqueBeginBeginIdentifyBtn.setVisibility(physiqueContainer.canEdit() ? View.VISIBLE : View.GONE);
                updateData(physiqueContainer.list, true);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                // Passing a null list with false reports a failed load to the list base, and the
                // error message is then shown as a toast.
                updateData(null, false);
                BHCToastUtils.popUpToast(responseInfo.getMessage());
            }
        });

        // Tapping a result opens its H5 URL in the web activity under the report title.
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<Physique, PhysiqueViewBinder.PhysiqueViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull PhysiqueViewBinder.PhysiqueViewHolder physiqueViewHolder, @NonNull Physique physique, int position) {
                ElvoNiaLog.i(TAG, "url:" + physique.getH5Url());
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", BHCContextCompat.getString(R.string.physique_report));
                bundle.putString("loading_weburl", physique.getH5Url());
                goActivity(bundle, PhysiqueWebActivity.class);
            }
        });

        mBinding.mPhysiqueBeginBeginIdentifyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", BHCContextCompat.getString(R.string.physique));

                ElvoNiaLog.i(TAG,"mPid加密前:"+mPid);
                // Without a pid no test page URL can be built, so the tap is ignored.
                if (mPid == null) {
                    return;
                }
                try{
                    ElvoNiaLog.i(TAG,"mPid:加密后encode:"+URLEncoder.encode(mPid, "utf-8"));
                    // The pid is URL-encoded as UTF-8 before it is appended, so a space becomes +
                    // and an ampersand becomes %26. This stops either character from breaking the
                    // query string.
                    String h5Url = UrlManager.getGeneralUrl("/appH5/#/newphysique/index") + "?&pid=" + URLEncoder.encode(mPid, "utf-8");
                    bundle.putString("loading_weburl", h5Url);
                    // Unlike opening a result, this launch also passes a true submit flag and the
                    // unencoded pid.
                    bundle.putBoolean("intent_key_is_need_submited", true);
                    bundle.putString("pid", mPid);
                    goActivity(bundle, PhysiqueWebActivity.class);
                }catch(UnsupportedEncodingException e){
                    ElvoNiaLog.logException(e);
                }


            }
        });

        // The Disposable arrives in onSubscribe and is kept so onDestroy can end the subscription.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<PhySiqueCompletedEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onReceived(PhySiqueCompletedEvent event) {
                if (event != null) {
                    ElvoNiaLog.i(TAG, "接收到完成体质测试的事件,开始刷新体质列表");
                    // The page counter is reset before the reload, so later load-more requests
                    // follow on from the new first page.
                    resetPageNum();
                    loadFirstPageData();
                }
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        loadFirstPageData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadFirstPageData() {
        mPhysiqueListViewModel.queryPhysiqueList(1);
    }

    @Override
    public void onReload() {
        loadFirstPageData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNum) {
        // Pull-to-refresh ignores the pageNum argument and always requests page 1.
        loadFirstPageData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        mPhysiqueListViewModel.queryPhysiqueList(pageNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops a later completed-test event from reloading this
        // destroyed screen.
        RxBus.getInstance().dispose(mDisposable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physique_list;
    }

}
