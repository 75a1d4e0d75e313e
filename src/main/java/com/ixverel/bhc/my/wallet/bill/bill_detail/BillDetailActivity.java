/*
 * Shows the line items of one bill as a list. initData gets the view model and reads the bill id
 * from the "key_bill_id" extra. initViews shows the loading view and asks the view model for the
 * items, and the observer set up in initListener hands each reply to updateData. Refresh and
 * load-more both report disabled, so the whole list arrives from one request with no paging.
 */
package com.ixverel.bhc.my.wallet.bill.bill_detail;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityBillDetailBinding;
import com.ixverel.bhc.my.wallet.bill.bill_detail.adapter.BillDetailAdapter;
import com.ixverel.bhc.my.wallet.bill.bill_detail.response.GetBillDetailResponse;

import java.util.List;

public class BillDetailActivity extends BaseBindingListActivity<MyActivityBillDetailBinding, BillDetailAdapter> {

    private BillDetailViewModel mBillDetailViewModel;

    private String mBillId;
    
    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_bill_detail;
    }

    @Override
    public void initData() {
        mBillDetailViewModel = ViewModelProviders.of(this).get(BillDetailViewModel.class);

        // getStringExtra returns null when the extra is missing. The request then sends no "id"
        // key, since a null JSON value is dropped.
        mBillId = getIntent().getStringExtra("key_bill_id");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int firstNum) {

    }

    @Override
    public void initListener() {
        mBillDetailViewModel.observe(this, new BaseObserver<List<GetBillDetailResponse>>() {
            @Override
            public void onSuccess(List<GetBillDetailResponse> data) {
                updateData(data, true);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // On failure the error is shown in the holder view first, then the list is updated
                // with null and false.
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(netResponseInfo);
                updateData(null, false);
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mBillDetailViewModel.getBillDetailList(mBillId);
    }

    @Override
    public void onReload() {
        mBillDetailViewModel.getBillDetailList(mBillId);
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public boolean isDisableRefresh() {
        return true;
    }

}
