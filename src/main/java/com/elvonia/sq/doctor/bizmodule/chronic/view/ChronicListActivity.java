/*
 * Lists a patient's chronic prescriptions, identified by the "pid" extra, in a paged refresh list
 * and opens each one's web page. The view model delivers list results to the first observer and
 * tag results to the second. A list page is requested on start, refresh, reload and load-more, and
 * again whenever a ChronicChangeEvent arrives from the web screen. The add button stays hidden
 * until a list response allows editing; tapping it fetches the tag list once, then shows a picker
 * whose choice opens the add page for that tag.
 */
package com.elvonia.sq.doctor.bizmodule.chronic.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.chronic.adapter.ChronicAdapter;
import com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicBean;
import com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicBeanContainer;
import com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicTagBean;
import com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicTagBeanContainer;
import com.elvonia.sq.doctor.bizmodule.chronic.viewbinder.ChronicViewBinder;
import com.elvonia.sq.doctor.bizmodule.chronic.viewmodel.ChronicViewModel;
import com.elvonia.sq.doctor.databinding.ActivityChronicListBinding;
import com.elvonia.sq.doctor.event.ChronicChangeEvent;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.ItemDecorationUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.widget.picker_view.BHCPickerView;

import io.reactivex.disposables.Disposable;

@Route(path = "/app/ChronicListActivity")
public class ChronicListActivity extends BaseBindingListActivity<ActivityChronicListBinding, ChronicAdapter> {
    private static final String TAG = ChronicListActivity.class.getSimpleName();
    private static final int CHRONIC_LIST_PAGE_SIZE = 20;

    private Disposable mDisposable;
    /**
     * These fields are package-private because ChronicListClickListener reads the view model, the
     * tag container and pid directly.
     */
    ChronicViewModel mChronicViewModel;
    ChronicTagBeanContainer mChronicTagBeanContainer;
    private BHCPickerView<ChronicTagBean> mHCPickerView;
    /**
     * Remembers the edit permission from the last successful list response, so a failed later page
     * can restore the add button; it is true until the first response arrives.
     */
    private boolean canEdit = true;
    String pid;

    @Override
    public void initData() {
        // The view model comes from the provider, so initData must run before initViews and
        // initListener use it.
        mChronicViewModel = ViewModelProviders.of(this).get(ChronicViewModel.class);
        pid = getIntent().getStringExtra("pid");
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // The button is hidden until a response shows whether editing is allowed.
        mBinding.btnAddChronicManage.setVisibility(View.GONE);
        // 添加分割线
        ItemDecorationUtils.addItemDecoration(mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView(), new com.zeropercenthappy.decorationlibrary.b(this, getResources().getDimensionPixelOffset(R.dimen.bhc_default_theme_divider_height), R.drawable.common_horizontal_divider_short));
        // 默认获取第一页数据
        mChronicViewModel.getChronicList(pid, 1);
    }

    @Override
    public int getCustomPageSize() {
        return CHRONIC_LIST_PAGE_SIZE;
    }

    @Override
    public void initListener() {
        mChronicViewModel.observe1(this, new BaseObserver<ChronicBeanContainer>() {
            @Override
            public void onSuccess(ChronicBeanContainer response) {
                // Passes the rows to the base list and stores the permission, then shows or hides
                // the add button to match.
                updateData(response.list, true);
                canEdit = response.canEdit();
                mBinding.btnAddChronicManage.setVisibility(response.canEdit() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(NetResponseInfo error) {
                // The failed page is passed on, and the button is then handled by page. For
                // example, if page 1 gave canEdit "1" and page 3 then fails, pageNum is 3 and the
                // button stays visible; a failure on page 1 always hides it.
                updateData(null, false);
                postToast(error.getMessage());
                int pageNum = mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getWySmartRefreshLayout().getPageNum();
                ElvoNiaLog.i(TAG, "当前pageNum:" + pageNum);
                if (pageNum == 1) mBinding.btnAddChronicManage.setVisibility(View.GONE);
                else
                    mBinding.btnAddChronicManage.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            }
        });
        mChronicViewModel.observe2(this, new BaseObserver<ChronicTagBeanContainer>() {
            @Override
            public void onSuccess(ChronicTagBeanContainer response) {
                // Caching the container lets later taps on the add button skip the network and
                // show the picker straight away.
                mChronicTagBeanContainer = response;
                dismissLoadingDialog();
                showDoctorTitlePickerView();
            }

            @Override
            public void onFail(NetResponseInfo error) {
                postToast(error.getMessage());
                // On failure the container stays null, so the next tap requests the tags again.
                dismissLoadingDialog();
            }
        });
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<ChronicBean, ChronicViewBinder.ChronicBeanViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull ChronicViewBinder.ChronicBeanViewHolder holder, @NonNull ChronicBean item, int position) {
                // Builds the detail address from pid and the row id. For pid "p1" and id "7" the
                // path is "/appH5/#/chronicDisease/detail?pid=p1&id=7" before
                // UrlManager.getGeneralUrl.
                String loadUrl = UrlManager.getGeneralUrl("/appH5/#/chronicDisease/detail?pid=" + pid + "&id=" + item.id);
                Bundle bundle = new Bundle();
                bundle.putString("loading_weburl", loadUrl);
                RouterUtils.getInstance().navigationWithBundle("/app/ChronicDetailWebActivity", bundle);
            }
        });
        mBinding.btnAddChronicManage.setOnClickListener(new ChronicListClickListener(this));
        // The subscription handle is kept in mDisposable so that onDestroy can release it.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ChronicChangeEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onReceived(ChronicChangeEvent event) {
                // An edit or add in the web screen makes the rows shown out of date, so paging is
                // reset and page one is fetched again.
                resetPageNum();
                mChronicViewModel.getChronicList(pid, 1);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout, int pageNum) {
        // A pull-to-refresh always asks for page 1, whatever pageNum is passed in.
        mChronicViewModel.getChronicList(pid, 1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout, int pageNum, int currentListSize) {
        // Load-more passes the pageNum it is given straight through as the page to fetch.
        mChronicViewModel.getChronicList(pid, pageNum);
    }

    @Override
    public void onReload() {
        mChronicViewModel.getChronicList(pid, 1);
    }

    /**
     * The picker is built once, from the tag list held when it is first shown, and later calls
     * reuse it.
     */
    final void showDoctorTitlePickerView() {
        if (mHCPickerView == null) {
            mHCPickerView = new BHCPickerView<>(this, BHCContextCompat.getString(R.string.add_chronic_manage), mChronicTagBeanContainer.list, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the picked index into the same list the picker was built with,
                    // and its code goes into the add address with type=add.
                    ChronicTagBean tagBean = mChronicTagBeanContainer.list.get(options1);
                    String loadUrl = UrlManager.getGeneralUrl("/appH5/#/chronicDisease/save?pid=" + pid + "&code=" + tagBean.code + "&type=add");
                    Bundle bundle = new Bundle();
                    bundle.putString("loading_weburl", loadUrl);
                    RouterUtils.getInstance().navigationWithBundle("/app/ChronicDetailWebActivity", bundle);
                }
            });
        }
        mHCPickerView.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chronic_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the RxBus subscription after the superclass destroy runs, so events no longer
        // reach this screen.
        RxBus.getInstance().dispose(mDisposable);
    }
}
