/*
 * Shows a paged list of signing records driven by SigningRecordViewModel. initListener and
 * initViews both use mViewModel, so initData must run before them; it also copies the im_msg_type
 * extra into the view model before any request. initViews shows the loading view and fetches the
 * first page, refresh and reload go back to page 1, and load-more asks for the page the base class
 * passes. Every result comes back through the observer registered in initListener, which switches
 * the holder view and feeds the list.
 */
package com.elvonia.sq.doctor.signingRecord;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.SigningRecordBean;
import com.elvonia.sq.doctor.databinding.ActivitySigningRecordBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;

public class SigningRecordActivity extends BaseBindingListActivity<ActivitySigningRecordBinding, SigningRecordAdapter> {
    private SigningRecordViewModel mViewModel;

    @Override
    public void initData() {
        mViewModel = ViewModelProviders.of(this).get(SigningRecordViewModel.class);
        if (getIntent().getExtras() != null){
            // Without extras msgType stays 0, and that 0 is sent as the request type.
            mViewModel.msgType = getIntent().getExtras().getInt("im_msg_type");
        }
    }

    @Override
    public void initListener() {
        mViewModel.observe(this, new BaseObserver<SigningRecordBean>() {
            @Override
            public void onSuccess(SigningRecordBean data) {
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                updateData(data.results, true);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                mBinding.bhcCmWidgetIdHolderView.showFailView(responseInfo.getMessage());
                updateData(null, false);
            }
        });
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<SigningRecordBean.ResultsBean, SigningRecordViewBinder.SigningRecordViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull SigningRecordViewBinder.SigningRecordViewHolder holder, @NonNull SigningRecordBean.ResultsBean bean, int position) {
                // Rows without a pid show a data error toast instead of navigating.
                if (BHCStringUtils.isNotNull(bean.data.pid)){
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", bean.data.pid);
                    // patientFrom is always the fixed value "6" for rows opened from this screen.
                    bundle.putString("patientFrom", "6");
                    RouterUtils.getInstance().navigationWithBundle("/resident/ResidentDetailActivity", bundle);
                }else {
                    BHCToastUtils.popUpToast(getString(R.string.data_error));
                }
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getSigningRecordList();
    }

    @Override
    public void onReload() {
        resetPageNum();
        // resetPageNum resets the base list's counter, while this line resets the view model's
        // page, which is the value the request actually sends.
        mViewModel.pageNum = 1;
        mViewModel.getSigningRecordList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNum) {
        resetPageNum();
        mViewModel.pageNum = 1;
        mViewModel.getSigningRecordList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int loadType) {
        // Takes the page number from the base class rather than incrementing pageNum here.
        mViewModel.pageNum = pageNum;
        mViewModel.getSigningRecordList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signing_record;
    }
}
