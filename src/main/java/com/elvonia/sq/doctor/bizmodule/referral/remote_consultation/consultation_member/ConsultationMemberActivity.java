/*
 * Shows the members of one consultation group, with the applying doctor in a header and the other
 * members in a list. initData reads the consultation id from the intent extras, and initViews and
 * onReload request the member list through the view model. When a non-empty list arrives,
 * setApplicationDoctor moves the first applying doctor into the header views and hands the rest to
 * the list. Refresh and load-more are turned off, so the whole list comes from one request.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_member;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean;
import com.elvonia.sq.doctor.databinding.ActivityConsultationMemberBinding;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;

import java.util.List;
import java.util.ListIterator;

/**
 * @功能描述 会诊组成员
 */
public class ConsultationMemberActivity extends BaseBindingListActivity<ActivityConsultationMemberBinding,
        ConsultationMemberBindingAdapter> {

    /**
     * 会诊组成员的ViewModel
     */
    private ConsultationMemberViewModel mViewModel;

    /**
     * 会诊ID
     */
    private String globalId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_member;
    }

    @Override
    public void initData() {
        mViewModel = ViewModelProviders.of(this).get(ConsultationMemberViewModel.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key gives the default "" and a missing bundle also gives "", so globalId
            // is never null when it is sent.
            globalId = bundle.getString("globalId", "");
        } else {
            globalId = "";
        }

    }

    @Override
    public void initListener() {
        mViewModel.observe(this, new BaseObserver<List<ConsultationRecordAndMemberBean>>() {
            @Override
            public void onSuccess(List<ConsultationRecordAndMemberBean> consultationRecordAndMemberBeans) {
                // A null or empty reply shows the content view without calling updateData, so the
                // header stays unfilled and the list is not updated.
                if (consultationRecordAndMemberBeans == null || consultationRecordAndMemberBeans.size() == 0) {
                    mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                } else {
                    setApplicationDoctor(consultationRecordAndMemberBeans);
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(netResponseInfo.getMessage());
                updateData(null, false);
            }
        });
    }

    @Override
    public void initViews() {
        // The first load starts here and relies on initData having already created mViewModel.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getData(globalId);
    }

    @Override
    public void onReload() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getData(globalId);
    }

    /**
     * This is left empty because isDisableRefresh returns true.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageSize) {

    }

    /**
     * This is left empty because isDisableLoadMore returns true.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNumber, int pageSize) {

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
     * 将申请医生显示在头部并从列表中移除，其余成员显示在列表中
     */
    private void setApplicationDoctor(List<ConsultationRecordAndMemberBean> consultationRecordAndMemberBeans) {
        ListIterator<ConsultationRecordAndMemberBean> consultationRecordAndMemberBeanListIterator = consultationRecordAndMemberBeans.listIterator();
        while (consultationRecordAndMemberBeanListIterator.hasNext()) {
            ConsultationRecordAndMemberBean teamMember = consultationRecordAndMemberBeanListIterator.next();
            // applyDoctor is a string, and only the exact text "true" marks the applying doctor;
            // null counts as not applying.
            if ("true".equals(teamMember.applyDoctor)) {
                // Glide shows the default doctor avatar while the image loads.
                Glide.with(this).load(teamMember.avatarImg).placeholder(R.drawable.bhc_icon_avatar_doctor_default_60).into(mBinding.consultationMemberItemIv);
                mBinding.consultationMemberItemTvDoctorName.setText(teamMember.doctorName);
                mBinding.consultationMemberItemTvDoctorDepartment.setText(teamMember.departmentName);
                mBinding.consultationMemberItemTvDoctorJobTitle.setText(teamMember.doctorLevelName);
                mBinding.consultationMemberItemTvHospital.setText(teamMember.hospitalName);
                // The iterator removes the doctor from the same list that updateData later
                // receives, so the header doctor is not repeated below. The loop stops at the
                // first match: members A, B (applyDoctor "true") and C put B in the header and
                // pass A and C to the list.
                consultationRecordAndMemberBeanListIterator.remove();
                break;
            }
        }
        updateData(consultationRecordAndMemberBeans, true);
        // If the applying doctor was the only member, the list is now empty, and the content view
        // is shown directly.
        if (consultationRecordAndMemberBeans.size() == 0) {
            mBinding.bhcCmWidgetIdHolderView.showRealContentView();
        }
    }
}
