/*
 * Shows the family members a resident can buy a service pack for, and opens the purchase web page
 * for the one tapped. initData reads the pid extra and asks ChooseFamilyViewModel to load the
 * list. initListener turns the ViewModel's success or fail result into a list update and closes
 * the loading dialog, and it sends row taps to the order web screen. initData must run before
 * initListener and onReload, since both use the ViewModel it creates. mPid is kept so onReload can
 * repeat the same request. Refresh and load-more are switched off, so the list changes only when a
 * request returns.
 */
package com.ixverel.bhc.resident.purchaseServicePack;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityChooseFamilyBinding;

import java.util.List;

/**
 * @描述 选择购买服务包的家属页面
 * @包 com.ixverel.bhc.resident.purchaseServicePack
 */
@Route(path = "/resident/ChooseFamilyListActivity")
public class ChooseFamilyListActivity extends BaseBindingListActivity<ResidentActivityChooseFamilyBinding, ChooseFamilyAdapter> {
    private ChooseFamilyViewModel mChooseFamilyViewModel;
    private String mPid;

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_choose_family;
    }

    @Override
    public void initData() {
        //初始化接口数据请求完之前的停滞页面
        showLoadingDialog();
        mChooseFamilyViewModel = ViewModelProviders.of(this).get(ChooseFamilyViewModel.class);
        //绑定当前页面传入的参数为mPid
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        // A missing pid key yields an empty string; with no extras at all the method returns
        // before any request, leaving mPid null.
        mPid = extras.getString("pid", "");
        //接口请求数据
        mChooseFamilyViewModel.getChooseFamilyBean(mPid);
    }

    @Override
    public void initListener() {
        mChooseFamilyViewModel.observe(this, new BaseObserver<List<ChooseFamilyBean>>() {
            @Override
            public void onSuccess(List<ChooseFamilyBean> data) {
                updateData(data, true);
                dismissLoadingDialog();
            }

            @Override
            public void onFail(NetResponseInfo info) {
                // The null list and false flag go to the base list update, and the server message
                // is shown both in the holder view and as a toast.
                updateData(null, false);
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(info.getMessage());
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(info.getMessage());
            }
        });

        getAdapter().getBinder()
                .setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<ChooseFamilyBean, ChooseFamilyViewBinder.ChooseFamilyBeanViewHolder>() {
                    @Override
                    public void onBinderItemClick(@NonNull ChooseFamilyViewBinder.ChooseFamilyBeanViewHolder hoder, @NonNull ChooseFamilyBean data, int position) {
                        Bundle bundle = new Bundle();
                        // The web screen gets the row's purchase URL, a fixed title and this
                        // screen's route as its origin.
                        bundle.putString("loading_weburl", data.servicePackageUrl);
                        bundle.putString("activity_title", "选择服务包");
                        bundle.putString("from", "/resident/ChooseFamilyListActivity");
                        RouterUtils.getInstance().navigationWithBundle("/my/OrderWebActivity", bundle);
                    }
                });
    }

    @Override
    public void initViews() {

    }

    /**
     * Both refresh and load-more are disabled here, so onRefresh and onLoadMore are left empty.
     */
    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout, int pageNum) {

    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout, int pageNum, int pageSize) {

    }

    @Override
    public void onReload() {
        showLoadingDialog();
        mChooseFamilyViewModel.getChooseFamilyBean(mPid);
    }
}
