/*
 * Shows a paged list of two-way referrals, split into an outgoing tab and an incoming tab, each
 * loaded through TwoWayReferralViewModel with its own status filter. Every request picks the
 * outgoing or incoming fetch from the shared type field and passes that tab's status. This covers
 * tab clicks, the toolbar filter menu, pull-to-refresh, reload, load-more and return from a detail
 * page. One observer registered in initListener receives both kinds of result, feeding the list on
 * success and showing the message on failure. initData has to run before initListener and
 * initViews, since both use mViewModel.
 */
package com.elvonia.sq.doctor.bizmodule.referral.two_way_referral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.TwoWayReferralBean;
import com.elvonia.sq.doctor.bizmodule.referral.WebViewDetailActivity;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.elvonia.sq.doctor.databinding.ActivityTwoWayReferralBinding;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DropMenuPopupwindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.util.List;

/**
 * 双向转诊
 */
public class TwoWayReferralActivity extends BaseBindingListActivity<ActivityTwoWayReferralBinding, TwoWayReferralBindingAdapter> {
    /**
     * Both tabs share this view model, so the one observer receives outgoing and incoming results
     * alike.
     */
    TwoWayReferralViewModel mViewModel;

    /**
     * Per-tab status filters, passed as strings straight to the fetch. The empty string is the
     * unfiltered state, and each tab keeps its own value, so switching tabs restores that tab's
     * last filter.
     */
    String referralOutStatus = "";
    String referralInStatus = "";
    /**
     * 0:out 1:in
     */
    int type = 0;


    /**
     * One popup serves both tabs. showPopupWindow clears and refills it on every opening, then
     * attaches a fresh click listener.
     */
    private DropMenuPopupwindow mDropMenuOut;

    @Override
    public void initData() {
        mViewModel = ViewModelProviders.of(this).get(TwoWayReferralViewModel.class);
    }

    @Override
    public void initListener() {
        // On failure the holder view's error text is set before updateData receives null and
        // false.
        mViewModel.observe(this, new BaseObserver<TwoWayReferralBean>() {
            @Override
            public void onSuccess(TwoWayReferralBean data) {
                updateData(data.results, true);

            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(netResponseInfo.getMessage());
                updateData(null, false);
            }
        });

        // Restyles both tabs, records type 0, shows the loading view and always asks for page 1
        // with 20 rows under the outgoing filter.
        mBinding.tvPatientTransferOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPageNum();
                mBinding.tvPatientTransferOut.setTextColor(getResources().getColor(R.color.color_5770e6));
                mBinding.tvPatientTransferIn.setTextColor(getResources().getColor(R.color.color_333333));
                mBinding.dividerPatientTransferOut.setVisibility(View.VISIBLE);
                mBinding.dividerPatientTransferIn.setVisibility(View.GONE);
                // type must be set before the fetch, because every later refresh, reload,
                // load-more and filter choice branches on it.
                type = 0;
                mBinding.bhcCmWidgetIdHolderView.showLoadingView();
                mViewModel.getReferralOutData(referralOutStatus, 20, 1);

            }
        });

        // Mirror of the outgoing tab handler, using type 1 and referralInStatus.
        mBinding.tvPatientTransferIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPageNum();
                mBinding.tvPatientTransferOut.setTextColor(getResources().getColor(R.color.color_333333));
                mBinding.tvPatientTransferIn.setTextColor(getResources().getColor(R.color.color_5770e6));
                mBinding.dividerPatientTransferOut.setVisibility(View.GONE);
                mBinding.dividerPatientTransferIn.setVisibility(View.VISIBLE);
                type = 1;
                mBinding.bhcCmWidgetIdHolderView.showLoadingView();
                mViewModel.getReferralInData(referralInStatus, 20, 1);
            }
        });

        // Each row opens its url in WebViewDetailActivity, titled with the patient's name plus the
        // referral-form suffix.
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<TwoWayReferralBean.ResultsBean, TwoWayReferralViewBinder.TwoWayReferralViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull TwoWayReferralViewBinder.TwoWayReferralViewHolder holder, @NonNull TwoWayReferralBean.ResultsBean item, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("loading_weburl", item.url);
                bundle.putString("title", item.patientName + "患者的转诊单");
                // The request code must match the check in onActivityResult. That is what makes a
                // closed detail page reload the list.
                goActivityForResult(WebViewDetailActivity.class, ElvoniaResultContants.REQUEST_CODE_REFERRAL_DETAIL, bundle);
            }
        });

    }

    @Override
    public void initViews() {
        // The first screen is the outgoing tab with no filter: type starts at 0 and
        // referralOutStatus is empty, so page 1 with 20 rows is requested here.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mBinding.BHCToolbar.setBHCRightDrawable(getResources().getDrawable(R.drawable.ic_two_way_referral_filter));
        mViewModel.getReferralOutData(referralOutStatus, 20, 1);

        // Built once here; onToolbarRightImageClick needs it non-null.
        mDropMenuOut = new DropMenuPopupwindow(this);

    }


    @Override
    protected void onToolbarRightImageClick() {
        super.onToolbarRightImageClick();
        // The menu opens with the current tab's filter checked.
        if (type == 0) {
            showPopupWindow(referralOutStatus);
        } else {
            showPopupWindow(referralInStatus);
        }
    }

    private void showPopupWindow(String status) {
        mDropMenuOut.clearData();
        // Each case adds the same five items in the same order, with ids 0, 1, 99, 100 and 3. Only
        // the checked flag moves to the item matching the status; for example, status "99" checks
        // the third item. A status outside these five adds no items.
        switch (status) {
            case ""://全部
                mDropMenuOut.addMenuItem(getString(R.string.all), 0, true);
                mDropMenuOut.addMenuItem(getString(R.string.application), 1, false);
                mDropMenuOut.addMenuItem(getString(R.string.confirmed_no_visit), 99, false);
                mDropMenuOut.addMenuItem(getString(R.string.confirmed_visited), 100, false);
                mDropMenuOut.addMenuItem(getString(R.string.rejected), 3, false);
                break;
            case "1"://待确认
                mDropMenuOut.addMenuItem(getString(R.string.all), 0, false);
                mDropMenuOut.addMenuItem(getString(R.string.application), 1, true);
                mDropMenuOut.addMenuItem(getString(R.string.confirmed_no_visit), 99, false);
                mDropMenuOut.addMenuItem(getString(R.string.confirmed_visited), 100, false);
                mDropMenuOut.addMenuItem(getString(R.string.rejected), 3, false);
                break;
            case "99"://已确认未到诊
                mDropMenuOut.addMenuItem(getString(R.string.all), 0, false);
                mDropMenuOut.addMenuItem(getString(R.string.application), 1, false);
                mDropMenuOut.addMenuItem(getString(R.string.confirmed_no_visit), 99, true);
                mDropMenuOut.addMenuItem(getString(R.string.confirmed_visited), 100, false);
                mDropMenuOut.addMenuItem(getString(R.string.rejected), 3, false);
                break;
            case "100"://已确认已到诊
                mDropMenuOut.addMenuItem(getString(R.string.all), 0, false);
                mDropMenuOut.addMenuItem(getString(R.string.application), 1, false);
                mDropMenuOut.addMenuItem(getString(R.string.confirmed_no_visit), 99, false);
                mDropMenuOut.addMenuItem(getString(R.string.confirmed_visited), 100, true);
                mDropMenuOut.addMenuItem(getString(R.string.rejected), 3, false);
                break;
            case "3"://已拒绝
                mDropMenuOut.addMenuItem(getString(R.string.all), 0, false);
                mDropMenuOut.addMenuItem(getString(R.string.application), 1, false);
                mDropMenuOut.addMenuItem(getString(R.string.confirmed_no_visit), 99, false);
                mDropMenuOut.addMenuItem(getString(R.string.confirmed_visited), 100, false);
                mDropMenuOut.addMenuItem(getString(R.string.rejected), 3, true);
                break;

        }
        mDropMenuOut.setItemClickListener(new DropMenuPopupwindow.MenuItemClickListener() {
            @Override
            public void menuItemClick(List<TextView> textViewList, int dataState) {
                //全部item变色
                int defSize = textViewList.size();
                // Every item is reset to the normal colour first, so only the chosen one stays
                // highlighted.
                for (int i = 0; i < defSize; i++) {
                    textViewList.get(i).setTextColor(getResources().getColor(R.color.color_333333));
                }

                //选中的item变色
                switch (dataState) {
                    case 0:
                        textViewList.get(0).setTextColor(getResources().getColor(R.color.color_5770e6));
                        break;
                    case 1:
                        textViewList.get(1).setTextColor(getResources().getColor(R.color.color_5770e6));
                        break;
                    case 99:
                        textViewList.get(2).setTextColor(getResources().getColor(R.color.color_5770e6));
                        break;
                    case 100:
                        textViewList.get(3).setTextColor(getResources().getColor(R.color.color_5770e6));
                        break;
                    case 3:
                        textViewList.get(4).setTextColor(getResources().getColor(R.color.color_5770e6));
                        break;
                }

                // Id 0 is stored as the empty status and any other id as its decimal string, so
                // choosing 99 on the incoming tab sets referralInStatus to "99".
                if (type == 0) {
                    if (dataState == 0) {
                        referralOutStatus = "";
                    } else {
                        referralOutStatus = String.valueOf(dataState);
                    }
                } else {
                    if (dataState == 0) {
                        referralInStatus = "";
                    } else {
                        referralInStatus = String.valueOf(dataState);
                    }
                }

                if (mDropMenuOut.isShowing()) {
                    mDropMenuOut.dismiss();
                }

                // A new filter restarts from page 1 with 20 rows behind the loading view, the same
                // sequence a tab click uses.
                resetPageNum();
                mBinding.bhcCmWidgetIdHolderView.showLoadingView();
                if (type == 0) {
                    mViewModel.getReferralOutData(referralOutStatus, 20, 1);
                } else {
                    mViewModel.getReferralInData(referralInStatus, 20, 1);
                }
            }

            // Nothing happens on close; selection is handled entirely in menuItemClick.
            @Override
            public void dismiss() {

            }
        });
        // Anchored under the toolbar with no offset.
        mDropMenuOut.showAsDropDown(mBinding.BHCToolbar, 0, 0);
    }

    @Override
    public void onReload() {
        // Repeats the first-page request for the current tab and filter behind the loading view.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        if (type == 0) {
            mViewModel.getReferralOutData(referralOutStatus, 20, 1);
        } else {
            mViewModel.getReferralInData(referralInStatus, 20, 1);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) {
        // Pull-to-refresh does not use the page argument and always requests page 1 with 20 rows;
        // unlike onReload it does not show the loading view.
        if (type == 0) {
            mViewModel.getReferralOutData(referralOutStatus, 20, 1);
        } else {
            mViewModel.getReferralInData(referralInStatus, 20, 1);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int page, int size) {
        ElvoNiaLog.e("mk", page + "," + size);

        // The only path that passes the page and size supplied by the base list instead of page 1
        // and 20.
        if (type == 0) {
            mViewModel.getReferralOutData(referralOutStatus, size, page);
        } else {
            mViewModel.getReferralInData(referralInStatus, size, page);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the referral-detail request returning RESULT_OK refetches; a cancel or any other
        // request code leaves the list unchanged. The refetch asks for page 1 with 20 rows for the
        // current tab, without the loading view.
        if (requestCode == ElvoniaResultContants.REQUEST_CODE_REFERRAL_DETAIL && resultCode == Activity.RESULT_OK) {
            if (type == 0) {
                mViewModel.getReferralOutData(referralOutStatus, 20, 1);
            } else {
                mViewModel.getReferralInData(referralInStatus, 20, 1);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_two_way_referral;
    }
}
