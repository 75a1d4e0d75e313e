/*
 * Screen listing two-way referral messages of one type, with paging. initData reads the message
 * type from the launch extras and gets the ViewModel. initListener turns ViewModel results into
 * list updates and opens a referral detail page when a row is tapped. Loading, reload,
 * pull-to-refresh and load-more each call getData with a page number, page size and the type. A
 * RESULT_OK return from the detail page fetches the first page again.
 */
package com.elvonia.sq.doctor.bizmodule.referral.two_way_referral_message;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.TwoWayReferralMessageBean;
import com.elvonia.sq.doctor.bizmodule.referral.WebViewDetailActivity;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.elvonia.sq.doctor.databinding.ActivityTwoWayReferralMessageBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.net.NetResponseInfo;

/**
 * 双向转诊的消息
 */
public class TwoWayReferralMessageActivity extends BaseBindingListActivity<ActivityTwoWayReferralMessageBinding, TwoWayReferralMessageBindingAdapter> {
    /**
     * Starts at 1; the shown code only ever sets it back to 1, so requests built from this field
     * always ask for the first page.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private TwoWayReferralMessageViewModel mViewModel;

    /**
     * Stays 0 when the activity is started without extras, and getInt also gives 0 if the
     * "im_msg_type" key is absent.
     */
    private int type;

    @Override
    public void initData() {
        // initListener, initViews and the paging callbacks all dereference mViewModel, so this
        // must run before any of them.
        mViewModel = ViewModelProviders.of(this).get(TwoWayReferralMessageViewModel.class);
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("im_msg_type");
        }


    }

    @Override
    public void initListener() {
        mViewModel.observe(this, new BaseObserver<TwoWayReferralMessageBean>(){

            @Override
            public void onSuccess(TwoWayReferralMessageBean data) {
                // Only data.results is passed on; paging and row rendering work from that list.
                updateData(data.results, true);
            }

            @Override
            public void onFail(NetResponseInfo error) {
                // The error text is set on the holder view before updateData(null, false) is
                // called.
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(error.getMessage());
                updateData(null, false);
            }
        });
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<TwoWayReferralMessageBean.ResultsBean, TwoWayReferralMessageViewBinder.TwoWayReferralMessageViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull TwoWayReferralMessageViewBinder.TwoWayReferralMessageViewHolder viewHolder, @NonNull TwoWayReferralMessageBean.ResultsBean itemBean, int position) {
                Bundle bundle = new Bundle();
                // The detail page gets the message's URL and a title made of the patient name plus
                // a fixed suffix; a null data object here would throw.
                bundle.putString("loading_weburl", itemBean.data.url);
                bundle.putString("title", itemBean.data.patientName+"患者的转诊单");

                // The request code is matched in onActivityResult to decide whether to refresh.
                goActivityForResult(WebViewDetailActivity.class, ElvoniaResultContants.REQUEST_CODE_REFERRAL_DETAIL, bundle);
            }
        });

    }


    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getData(pageNumber, pageSize,type);
    }

    @Override
    public void onReload() {
        // resetPageNum() belongs to the base list activity; this field's pageNumber is still 1, so
        // the reload asks for page 1.
        resetPageNum();
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getData(pageNumber, pageSize,type);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNumber) {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // The pageNumber passed in by the refresh layout is ignored; refresh always starts again
        // from page 1.
        this.pageNumber = 1;
        mViewModel.getData(this.pageNumber, pageSize,type);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNumber, int pageSize) {
        // Unlike the other loaders, this one uses the page number and size supplied by the base
        // class, not the fields.
        mViewModel.getData(pageNumber, pageSize,type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ElvoniaResultContants.REQUEST_CODE_REFERRAL_DETAIL) {
            // The list is fetched again only when the detail page reports RESULT_OK; no loading
            // view is shown for this fetch.
            if (resultCode == RESULT_OK) {
                pageNumber = 1;
                mViewModel.getData(pageNumber, pageSize,type);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_two_way_referral_message;
    }
}
