/*
 * Shows the user's bill list and opens a bill's detail on tap. initData gets the view model;
 * initViews shows the loading view and loads the first page. Refresh, load-more and reload all go
 * through getBillList. The observer from initListener passes each reply list to updateData with
 * true, or shows the error and passes null with false. A tapped row starts BillDetailActivity with
 * that bill's id.
 */
package com.ixverel.bhc.my.wallet.bill.bill_list;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityBillListBinding;
import com.ixverel.bhc.my.wallet.bill.bill_detail.BillDetailActivity;
import com.ixverel.bhc.my.wallet.bill.bill_list.adapter.BillAdapter;
import com.ixverel.bhc.my.wallet.bill.bill_list.adapter.BillViewBinder;
import com.ixverel.bhc.my.wallet.bill.bill_list.response.BillListResponse;

import java.util.List;

public class BillListActivity extends BaseBindingListActivity<MyActivityBillListBinding, BillAdapter> {

    private BillListViewModel mBillListViewModel;
    
    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_bill_list;
    }

    @Override
    public void initData() {
        mBillListViewModel = ViewModelProviders.of(this).get(BillListViewModel.class);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        // The refresh layout's page size is what is sent as the page number. This activity does
        // not track the page.
        mBillListViewModel.getBillList(pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int firstNum) {
        // The firstNum argument is not used. The first page number is read from the holder view's
        // refresh layout instead, the same call that loadData makes.
        mBillListViewModel.getBillList(mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getWySmartRefreshLayout().getFirstNum());
    }

    @Override
    public void initListener() {
        mBillListViewModel.observe(this, new BaseObserver<List<BillListResponse>>() {
            @Override
            public void onSuccess(List<BillListResponse> data) {
                updateData(data, true);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(netResponseInfo);
                updateData(null, false);
            }
        });

        // item点击监听
        (getAdapter().getBinder()).setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<BillListResponse, BillViewBinder.BillViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull BillViewBinder.BillViewHolder holder, @NonNull BillListResponse item, int index) {
                // The extra key must match the "key_bill_id" that BillDetailActivity reads.
                // item.id is passed as is, null included.
                startActivity(new Intent(BillListActivity.this, BillDetailActivity.class)
                        .putExtra("key_bill_id", item.id));
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        loadData();
    }

    /**
     * Loads the first page, taking its number from the refresh layout's getFirstNum(). Both
     * initViews and onReload use it.
     */
    private void loadData() {
        mBillListViewModel.getBillList(mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getWySmartRefreshLayout().getFirstNum());
    }

    @Override
    public void onReload() {
        loadData();
    }
}
