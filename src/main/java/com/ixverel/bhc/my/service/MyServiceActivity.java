/*
 * Shows the user's services as a list and reacts to row clicks by service type. Channel 1 of
 * MyServiceViewModel feeds the list, and channel 2 reports a family-doctor toggle. A successful
 * toggle reloads the whole list; a failed one redraws the clicked row. A prescription status sent
 * on LiveDataBus patches the prescription row in place. Refresh and load-more are disabled, so
 * later fetches come only from onReload or a successful toggle.
 */
package com.ixverel.bhc.my.service;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityMyServiceBinding;

import java.util.List;

/**
 * 功能：我的服务
 */
@Route(path = "/my/MyServiceActivity")
public class MyServiceActivity extends BaseBindingListActivity<MyActivityMyServiceBinding, MyServiceAdapter> {
    private MyServiceViewModel myServiceViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_my_service;
    }

    @Override
    public void initData() {
        myServiceViewModel = ViewModelProviders.of(this).get(MyServiceViewModel.class);
    }

    @Override
    public void initViews() {

    }

    /**
     * Row index of the pending family-doctor toggle, or -1 when none is pending; it lets the
     * failure handler redraw just that row.
     */
    private int clickPosition = -1;

    @Override
    public void initListener() {
        myServiceViewModel.observe1(this, new BaseObserver<List<MyService>>() {
            @Override
            public void onSuccess(List<MyService> result) {
                updateData(result, true);
            }

            @Override
            public void onFail(NetResponseInfo failInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(failInfo.getMessage());
                updateData(null, false);
            }
        });
        myServiceViewModel.observe2(this, new BaseObserver<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse result) {
                // The toggle result carries no list, so the full list is fetched again to show the
                // new state.
                myServiceViewModel.getMyServiceList();
            }

            @Override
            public void onFail(NetResponseInfo failInfo) {
                postToast(failInfo.getMessage());
                // Redrawing rebinds the row from data whose open value was never changed, so the
                // row shows its earlier state again; the index is then reset.
                if (clickPosition != -1) {
                    getAdapter().notifyItemChanged(clickPosition);
                    clickPosition = -1;
                }
            }
        });

        MyServiceViewBinder binder = getAdapter().getBinder();
        binder.setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<MyService, MyServiceViewBinder.MyServiceViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull MyServiceViewBinder.MyServiceViewHolder holder, @NonNull MyService data, int position) {
                if (data.type == 1) { // 家庭医生服务
                    // Only a click flagged by toggleButtonEvent starts a request. The flag is
                    // cleared right after, so the same data object does not trigger again on a
                    // plain row click.
                    if (data.toggleButtonEvent) {
                        clickPosition = position;
                        toggleFamilyDoctorService(data);
                        data.toggleButtonEvent = false;
                    }
                } else if (data.type == 9) { // 电子处方服务
                    // open holds the prescription status as a string compared by value; status "1"
                    // stays on this page with no feedback.
                    switch (data.open) {
                        case "1":
                            break;
                        case "0":
                        case "2":
                        case "3":
                        case "4":
                            // 携带处方状态跳到电子处方页面
                            Bundle bundle = new Bundle();
                            bundle.putString("recipe_status", data.open);
                            RouterUtils.getInstance().navigationWithBundle("/my/MyRecipeActivity", bundle);
                            break;
                        default:
                            postToast("未知处方状态");
                            break;
                    }
                } else if (data.type == 15) { // 患者报到设置
                    RouterUtils.getInstance().navigation("/app/PatientReportSettingActivity");
                }
            }
        });

        LiveDataBus.get().with("my_service_key_recipe_status_change", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String recipeStatus) {
                // position ends as the index of the last type-9 row. Every type-9 row gets the new
                // status, but only that index is redrawn, and nothing is redrawn when no such row
                // exists.
                int position = -1;
                // 更新电子处方服务项的状态
                List<MyService> dataList = getAdapter().getDatas();
                for (int i = 0; i < dataList.size(); i++) {
                    MyService data = dataList.get(i);
                    if (data.type == 9) {
                        data.open = recipeStatus;
                        position = i;
                    }
                }
                if (position != -1) {
                    getAdapter().notifyItemChanged(position);
                }
            }
        });

        // The first load starts only after all observers and the bus listener are attached, so its
        // result reaches listeners already set up.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        myServiceViewModel.getMyServiceList();
    }

    private void toggleFamilyDoctorService(MyService service) {
        // The requested state is the inverse of open: "1" sends 0, while "0", null or any other
        // value sends 1.
        myServiceViewModel.toggleFamilyDoctorService(this, service.type,
                !"1".equals(service.open) ? 1 : 0);
    }

    @Override
    public void onReload() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        myServiceViewModel.getMyServiceList();
    }

    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int page, int pageSize) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) {
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }
}
