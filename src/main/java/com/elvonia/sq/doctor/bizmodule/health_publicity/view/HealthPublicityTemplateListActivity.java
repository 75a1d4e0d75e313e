/*
 * Shows a paged list of health publicity templates, 20 per page, loaded through
 * HealthPublicityTemplateListViewModel and drawn by the base list activity. initViews starts the
 * first load. The observer feeds each page or failure into updateData. Refresh and reload ask for
 * page 1, and load-more asks for the page number the base list supplies. Tapping an item opens the
 * template detail route and sets isNeedRefresh, so onResume reloads page one when the user comes
 * back. A UseHealthPublicityTemplateEvent on RxBus closes this screen, and the subscription handle
 * it gives is disposed in onDestroy.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.adapter.HealthPublicityTemplateAdapter;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityTemplateListBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder.HealthPublicityTemplateViewBinder;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel.HealthPublicityTemplateListViewModel;
import com.elvonia.sq.doctor.databinding.ActivityHealthPublicityTemplateBinding;
import com.elvonia.sq.doctor.event.UseHealthPublicityTemplateEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.ItemDecorationUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

//健康宣教文章列表
@Route(path = "/app/HealthPublicityTemplateListActivity")
public class HealthPublicityTemplateListActivity extends BaseBindingListActivity<ActivityHealthPublicityTemplateBinding
        , HealthPublicityTemplateAdapter> {

    /**
     * Created in initData; initListener, initViews and the paging callbacks all call into it, so
     * it must exist before any of them run.
     */
    private HealthPublicityTemplateListViewModel mHealthPublicityTemplateListViewModel;

    /**
     * Sent to the view model in initData and returned from getCustomPageSize, so the request size
     * and the base class's paging use the same value.
     */
    private final int PAGE_SIZE = 20;
    //从文章详情使用文章页面回调
    private Disposable mUseHealthPublicityTemplateDisposable;
    //是否需要刷新.使用文章页面设置
    private boolean isNeedRefresh;

    @Override
    public void initData() {
        mHealthPublicityTemplateListViewModel = ViewModelProviders.of(this).get(HealthPublicityTemplateListViewModel.class);
        mHealthPublicityTemplateListViewModel.setPageSize(PAGE_SIZE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_publicity_template_list;
    }

    @Override
    public void initListener() {
        //item点击.跳转到文章详情
        (getAdapter().getBinder()).setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<HealthPublicityTemplateListBean, HealthPublicityTemplateViewBinder.HealthPublicityTemplateViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull HealthPublicityTemplateViewBinder.HealthPublicityTemplateViewHolder viewHolder, @NonNull HealthPublicityTemplateListBean o, int position) {
                Bundle healthPublicityTemplateParms = new Bundle();
                // Passes the template's id, page url and title to the detail route as bundle
                // extras under these keys.
                healthPublicityTemplateParms.putLong("health_publicity_template_title_id", o.titleId);
                healthPublicityTemplateParms.putString("loading_weburl", o.url);
                healthPublicityTemplateParms.putString("activity_title", o.title);
                RouterUtils.getInstance().navigationWithBundle("/app/HealthPublicityTemplateActivity", healthPublicityTemplateParms);
                // Set after navigating so that the next onResume, when the user returns from the
                // detail page, reloads the list from page one.
                isNeedRefresh = true;
            }
        });

        mHealthPublicityTemplateListViewModel.observe(this, new BaseObserver<List<HealthPublicityTemplateListBean>>() {
            @Override
            public void onSuccess(List<HealthPublicityTemplateListBean> healthPublicityListBeans) {
                // Successful pages go to the base list with true; onFail below passes null and
                // false after showing the server message as a toast.
                updateData(healthPublicityListBeans, true);
            }

            @Override
            public void onFail(NetResponseInfo responseData) {
                postToast(responseData.getMessage());
                updateData(null, false);
            }
        });

        //接收使用模板成功消息.直接close当前页面
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<UseHealthPublicityTemplateEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept so onDestroy can hand it to RxBus.dispose.
                mUseHealthPublicityTemplateDisposable = disposable;
            }

            @Override
            public void onReceived(UseHealthPublicityTemplateEvent useHealthPublicityTemplateEvent) {
                // Using a template from the detail page ends this list screen as well, so the user
                // does not land back on it.
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        ItemDecorationUtils.addItemDecoration(getListHolderView().getSmartRecyclerView().getRecyclerView(), new com.zeropercenthappy.decorationlibrary.b(this, getResources().getDimensionPixelOffset(R.dimen.bhc_default_theme_divider_height),
                R.drawable.common_horizontal_divider_short));
        mHolderView.showLoadingView();
        loadFirstPageData();
    }

    @Override
    public void onReload() {
        loadFirstPageData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNum) {
        // Pull-to-refresh ignores pageNum and always asks for page 1.
        loadFirstPageData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        // Load-more uses the page number supplied by the base list, together with the page size
        // set in initData.
        mHealthPublicityTemplateListViewModel.getHealthPublicityTemplateList(pageNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().dispose(mUseHealthPublicityTemplateDisposable);
    }

    public void loadFirstPageData() {
        mHealthPublicityTemplateListViewModel.getHealthPublicityTemplateList(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only true after an item tap, so on first launch the list is loaded by initViews alone
        // and not a second time here.
        if (isNeedRefresh) {
            isNeedRefresh = false;
            // resetPageNum runs before the reload so the base paging state starts over along with
            // the fresh first page.
            resetPageNum();
            mHolderView.showLoadingView();
            loadFirstPageData();
        }
    }

    @Override
    public int getCustomPageSize() {
        return PAGE_SIZE;
    }
}
