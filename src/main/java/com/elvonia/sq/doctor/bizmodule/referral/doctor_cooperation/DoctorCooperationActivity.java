/*
 * Shows a list of doctor-cooperation entries and opens a follow-up screen when one is tapped. The
 * view model fetches the list, and this activity observes the result: on success it hands the rows
 * to the list, and on failure it shows the error message. The first two rows open the two-way
 * referral and remote consultation screens. Pull-to-refresh and load-more are switched off, so the
 * only way to fetch again is the holder view's reload, which repeats the same loading call as the
 * first load.
 */
package com.elvonia.sq.doctor.bizmodule.referral.doctor_cooperation;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.DoctorCooperationBean;
import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.RemoteConsultationActivity;
import com.elvonia.sq.doctor.bizmodule.referral.two_way_referral.TwoWayReferralActivity;
import com.elvonia.sq.doctor.databinding.ActivityDoctorCooperationBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.net.NetResponseInfo;

import java.util.List;

public class DoctorCooperationActivity extends BaseBindingListActivity<ActivityDoctorCooperationBinding
        , DoctorCooperationBindingAdapter> {

    /**
     * Created in initData, so initViews, initListener and onReload all assume initData has already
     * run.
     */
    private DoctorCooperationViewModel mViewModel;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_cooperation;
    }

    @Override
    public void initData() {
        mViewModel = ViewModelProviders.of(this).get(DoctorCooperationViewModel.class);
    }

    @Override
    public void initViews() {
        // The loading state is shown before the request starts, so it is visible while waiting for
        // the observer's callback.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getListData();

    }

    @Override
    public void initListener() {
        mViewModel.observe(this, new BaseObserver<List<DoctorCooperationBean>>() {
            @Override
            public void onSuccess(List<DoctorCooperationBean> result) {
                // A null or empty list returns without calling updateData, so the list is not
                // updated for that response.
                if (null == result || result.size() == 0){
                    return;
                }


                updateData(result,true);
            }

            @Override
            public void onFail(NetResponseInfo error) {
                // The error text is set on the holder view before updateData receives null with
                // false.
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(error.getMessage());
                updateData(null,false);
            }
        });


        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<DoctorCooperationBean, DoctorCooperationViewBinder.DoctorCooperationViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull DoctorCooperationViewBinder.DoctorCooperationViewHolder holder, @NonNull DoctorCooperationBean bean, int position) {

                // Routing depends only on the row position and not on the bean. Row 0 opens
                // two-way referral, row 1 opens remote consultation, and any later row does
                // nothing, so the order of the server's list decides the targets.
                if (position == 0){
                    goActivity(TwoWayReferralActivity.class);
                }else if (position == 1){
                    goActivity(RemoteConsultationActivity.class);
                }
            }
        });
    }

    @Override
    public void onReload() {
        // Repeats the first load exactly, and its result reaches the same observer that
        // initListener registered.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getListData();
    }


    @Override
    public boolean isDisableRefresh() {
        // Returning true here and in isDisableLoadMore leaves the empty onRefresh and onLoadMore
        // bodies with no work.
        return true;
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int page, int pagesSize) {

    }
}
