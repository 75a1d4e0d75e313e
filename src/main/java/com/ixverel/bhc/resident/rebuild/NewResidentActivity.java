/*
 * Lists residents who are new in the last three days, with cursor paging, and opens a resident's
 * detail page on tap. initData builds the ResidentDataUtils helper and the NewResidentViewModel.
 * initViews adds a row divider and requests the first page. Every fetch result comes back through
 * the observer set in initListener. The last successful response is kept so that load-more can
 * send its nextCursorCode together with the pkid of the last loaded row.
 */
package com.ixverel.bhc.resident.rebuild;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.ItemDecorationUtils;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivityNewResidentBinding;
import com.ixverel.bhc.resident.ResidentDataUtils;
import com.ixverel.bhc.resident.bean.Resident;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;
import com.ixverel.bhc.resident.response.NewResidentResponse;
import com.zeropercenthappy.decorationlibrary.b;

import java.util.List;

/**
 * @描述 最近三天新居民页面
 */
@Route(path = "/resident/NewResidentActivity")
public class NewResidentActivity extends BaseBindingListActivity<ActivityNewResidentBinding, NewResidentAdapter> {

    private static final String TAG = "NewResidentActivity";
    private ResidentDataUtils mResidentDataUtils;
    private NewResidentViewModel mNewResidentViewModel;
    /**
     * Set on each successful fetch and read by onLoadMore to get the next cursor.
     */
    private NewResidentResponse mNewResidentResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_resident;
    }

    @Override
    public void initData() {
        // The helper is given the adapter and this screen's tag; it is unregistered in onDestroy.
        mResidentDataUtils = new ResidentDataUtils(getAdapter(), TAG);
        mNewResidentViewModel = ViewModelProviders.of(this).get(NewResidentViewModel.class);
    }

    @Override
    public void initListener() {
        mNewResidentViewModel.observe(this, new BaseObserver<NewResidentResponse>() {
            @Override
            public void onSuccess(NewResidentResponse response) {
                mNewResidentResponse = response;
                updateData(response.list, true);
            }

            @Override
            public void onFail(NetResponseInfo info) {
                updateData(null, false);
                postToast(info.getMessage());
            }
        });

        getAdapter().getBinder().setOnBinderItemClickListener(
                new BaseViewBinder.OnBinderItemClickListener<Resident, NewResidentViewBinder.ResidentViewHoder>() {
                    @Override
                    public void onBinderItemClick(@NonNull NewResidentViewBinder.ResidentViewHoder hoder, @NonNull Resident data, int position) {
                        Bundle bundle = new Bundle();
                        // A resident without a pid is identified to the detail page by its uid
                        // instead.
                        if (!TextUtils.isEmpty(data.pid)) {
                            bundle.putString("pid", data.pid);
                        } else {
                            bundle.putString("pid", data.uid);
                        }
                        // A fixed origin code and the whole Resident object travel with the pid.
                        bundle.putString("patientFrom", "9");
                        bundle.putSerializable("resident_bean", data);
                        Intent intent = new Intent(NewResidentActivity.this, ResidentDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Records the tapped row's position in the helper after the detail screen
                        // is started.
                        if (mResidentDataUtils != null) {
                            mResidentDataUtils.setLastSelectPosition(position);
                        }
                    }
                });
    }

    @Override
    public void initViews() {
        // Adds a divider decoration to the inner RecyclerView, then shows the loading view and
        // requests the first page.
        ItemDecorationUtils.addItemDecoration(mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView(),
                new b(BHCAppHolder.getApp(),
                        getResources().getDimensionPixelOffset(R.dimen.bhc_default_theme_divider_height),
                        com.ixverel.bhc.base.R.drawable.common_horizontal_divider_short_73dp));
        mHolderView.showLoadingView();
        loadFirstNumData();
    }

    @Override
    public void onReload() {
        //子类实现实际的刷新
        loadFirstNumData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNum) {
        loadFirstNumData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        // When no rows are loaded, both cursor values stay null: NewResidentRequest then leaves
        // pkid out of the JSON, because org.json drops a null value, and sends "*" as the cursor.
        // When rows are loaded, the last row's pkid and the latest response's cursor continue the
        // list from where it ends.
        String pkId = null;
        String nextCursorCode = null;
        List<Resident> datas = getAdapter().getDatas();
        if (datas != null && datas.size() > 0) {
            Resident lastResident = datas.get(datas.size() - 1);
            pkId = lastResident.pkid;
            nextCursorCode = mNewResidentResponse.nextCursorCode;
        }
        mNewResidentViewModel.getNewResidentList(pkId, nextCursorCode, pageNum);
    }

    private void loadFirstNumData() {
        // A first page sends an empty pkid and an empty cursor with the refresh layout's current
        // page number; the request turns the empty cursor into "*".
        mNewResidentViewModel.getNewResidentList("", "", getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout().getPageNum());
    }

    @Override
    public void onDestroy() {
        // Drops the helper's RxBus subscription before the base teardown runs.
        if (mResidentDataUtils != null) {
            mResidentDataUtils.unregisterRxBusEvent();
        }
        super.onDestroy();
    }
}
