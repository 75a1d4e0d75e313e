/*
 * Lists a person's salt-control records, identified by the pid extra, and opens their web pages
 * for viewing or creating. SaltListViewModel does the network work: getSaltList feeds observe1,
 * which fills the list and shows the add button only when the result allows editing, and
 * createControlSaltList feeds observe2, which caches the creation options and shows a picker.
 * Choosing a row or a picker option opens ControlSaltWebDetailActivity, and isEditSalt records
 * which was used last. A SaltListEvent from RxBus reloads the list and, after an edit, reopens the
 * detail page; the subscription is disposed in onDestroy.
 */
package com.ixverel.bhc.health.controlSalt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.widget.picker_view.BHCPickerView;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.CreateSaltListBean;
import com.ixverel.bhc.health.bean.SaltListBean;
import com.ixverel.bhc.health.bean.SaltListBeanContainer;
import com.ixverel.bhc.health.databinding.SaltListActivityBinding;
import com.ixverel.bhc.health.event.SaltListEvent;
import com.ixverel.bhc.health.signList.HealthInformationVo;

import io.reactivex.disposables.Disposable;

import java.util.List;

@Route(path = "/health/SaltListActivity")
public class SaltListActivity extends BaseBindingListActivity<SaltListActivityBinding, SaltListAdapter> {
    private SaltListViewModel mSaltListViewModel;
    /**
     * Person id from the launching Intent; it is null if the extra is absent and is passed
     * unchanged to every list and create request.
     */
    private String pid;
    /**
     * 首次创建的控盐列表
     */
    private List<CreateSaltListBean> createSaltListBeanList;
    /**
     * 创建控盐列表 pickerView选择
     */
    private BHCPickerView<CreateSaltListBean> createSaltListBeanBHCPickerView;
    /**
     * 是否是编辑的数据
     */
    private boolean isEditSalt;
    /**
     * Handle of the RxBus subscription, captured in onSubscribe so onDestroy can stop event
     * delivery to this screen.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.salt_list_activity;
    }

    @Override
    public void initData() {
        mSaltListViewModel = ViewModelProviders.of(this).get(SaltListViewModel.class);
        Intent intent = getIntent();
        pid = intent.getStringExtra("pid");
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // The add button stays hidden until a successful list response reports canEdit().
        mBinding.btnAddControlSalt.setVisibility(View.GONE);
        ItemDecorationUtils.addItemDecoration(mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView(),
                new com.zeropercenthappy.decorationlibrary.b(this,
                        getResources().getDimensionPixelOffset(R.dimen.bhc_default_theme_divider_height)
                        , com.ixverel.bhc.base.R.drawable.common_horizontal_divider_short));
        // First load of the list; the result arrives through observe1.
        mSaltListViewModel.getSaltList(pid);
    }

    @Override
    public void initListener() {
        mSaltListViewModel.observe1(this, new BaseObserver<SaltListBeanContainer>() {
            @Override
            public void onSuccess(SaltListBeanContainer saltListBeanContainer) {
                updateData(saltListBeanContainer.list, true);
                mBinding.btnAddControlSalt.setVisibility(saltListBeanContainer.canEdit() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(NetResponseInfo error) {
                // On failure the list is updated with null and the add button hidden, so a failed
                // load never leaves record creation available.
                updateData(null, false);
                postToast(error.getMessage());
                mBinding.btnAddControlSalt.setVisibility(View.GONE);
            }
        });

        mSaltListViewModel.observe2(this, new BaseObserver<List<CreateSaltListBean>>() {
            @Override
            public void onSuccess(List<CreateSaltListBean> createSaltListBeans) {
                // Caching the options lets later taps on the add button reuse them without another
                // request.
                createSaltListBeanList = createSaltListBeans;
                dismissLoadingDialog();
                showCreateSaltListPickerView();
            }

            @Override
            public void onFail(NetResponseInfo error) {
                postToast(error.getMessage());
                dismissLoadingDialog();
            }
        });
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<SaltListBean, SaltListViewBinder.SaltListViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull SaltListViewBinder.SaltListViewHolder viewHolder, @NonNull SaltListBean item, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("loading_weburl", UrlManager.getGeneralUrl(item.detailsUrl));
                RouterUtils.getInstance().navigationWithBundle("/health/ControlSaltWebDetailActivity", bundle);
                // Opening an existing record's detailsUrl marks the flow as an edit, which decides
                // what a later SaltListEvent does.
                isEditSalt = true;
            }
        });

        mBinding.btnAddControlSalt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Options are fetched only on the first tap; if that fetch fails the field stays
                // null, so the next tap tries again.
                if (createSaltListBeanList == null) {
                    showLoadingDialog();
                    mSaltListViewModel.createControlSaltList(pid);
                } else {
                    showCreateSaltListPickerView();
                }
            }
        });

        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<SaltListEvent>() {

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onReceived(SaltListEvent saltListEvent) {
                // The list is reloaded for every event, including a null one, before the null
                // check returns.
                mSaltListViewModel.getSaltList(pid);
                if (saltListEvent == null) {
                    return;
                }
                // Only after editing an existing record is the detail page opened again, this time
                // at the web URL carried in the event's HealthInformationVo; after creating a
                // record only the refreshed list is shown.
                if (isEditSalt) {
                    HealthInformationVo healthInformationVo = saltListEvent.healthInformationVo;
                    Bundle bundle = new Bundle();
                    bundle.putString("loading_weburl", UrlManager.getGeneralUrl(healthInformationVo.getWebUrl()));
                    RouterUtils.getInstance().navigationWithBundle("/health/ControlSaltWebDetailActivity", bundle);
                }

            }
        });

    }

    /**
     * Left empty because isDisableRefresh and isDisableLoadMore both return true, so the list
     * comes from a single request.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) {

    }

    /**
     * Unused for the same reason as onRefresh: paging is disabled.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int page, int pageSize) {

    }

    @Override
    public void onReload() {
        // Repeats the initial list request with the same pid.
        mSaltListViewModel.getSaltList(pid);
    }

    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    /**
     * 显示创建控盐列表的PickerView，只在首次调用时创建
     */
    private void showCreateSaltListPickerView() {
        // The picker is built once around the cached option list; since that list is fetched only
        // once, the picker and createSaltListBeanList stay in step.
        if (createSaltListBeanBHCPickerView == null) {
            createSaltListBeanBHCPickerView = new BHCPickerView<>(this,
                    BHCContextCompat.getString(R.string.create_control_salt), createSaltListBeanList,
                    new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 is the index of the chosen row, so it reads the matching
                            // option from the same list the picker shows; picking the second row
                            // gives index 1.
                            CreateSaltListBean createSaltListBean = createSaltListBeanList.get(options1);
                            Bundle bundle = new Bundle();
                            bundle.putString("activity_title", createSaltListBean.title);
                            bundle.putString("loading_weburl", UrlManager.getGeneralUrl(createSaltListBean.createUrl));
                            RouterUtils.getInstance().navigationWithBundle("/health/ControlSaltWebDetailActivity", bundle);
                            // Marks the flow as a creation, so a later SaltListEvent only
                            // refreshes the list.
                            isEditSalt = false;
                        }
                    });
        }
        createSaltListBeanBHCPickerView.show();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops the bus from calling into this Activity after it is
        // destroyed.
        RxBus.getInstance().dispose(mDisposable);
        super.onDestroy();
    }
}
