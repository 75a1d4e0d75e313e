/*
 * Shows a paged list of doctor teams and lets the user pick a single team member, returning that
 * choice to the caller. Loading goes from the activity to the view model to DoctorTeamListRequest.
 * The observed PageData comes back to updateDataCustom, which adds a header row on page one and
 * hands the rows to the shared refresh and load-more helper. Selection lives in each row's
 * isSelect flag plus mLastSelectPotion, and the next-step button reads it and ends the activity
 * with the chosen team and doctor.
 */
package com.elvonia.sq.doctor.activity.sign_confirm_select_doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.AppActivitySignConfirmSelectDoctorListBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingMultiTypeListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.WySmartRefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RefreshLoadMoreUtils;
import com.ixverel.bhc.base.net.NetResponseInfo;

import java.util.List;

@Route(path = "/app/SignConfirmSelectDoctorActivity")
public class SignConfirmSelectDoctorActivity extends BaseBindingMultiTypeListActivity<AppActivitySignConfirmSelectDoctorListBinding, SignConfirmSelectDoctorAdapter> {
    private SignConfirmSelectDoctorViewModel mSignConfirmSelectDoctorViewModel;
    /**
     * Adapter index of the most recently toggled member row, or -1 before any click.
     */
    private int mLastSelectPotion = -1;

    @Override
    public void initData() {
        mSignConfirmSelectDoctorViewModel = ViewModelProviders.of(this).get(SignConfirmSelectDoctorViewModel.class);
    }

    @Override
    public void initListener() {
        mSignConfirmSelectDoctorViewModel.observe(this, new BaseObserver<PageData>() {
            @Override
            public void onSuccess(PageData pageData) {
                updateDataCustom(pageData);
            }

            @Override
            public void onFail(NetResponseInfo errorInfo) {
                // Failure clears the loading state through updateData with no rows, then shows the
                // server message.
                updateData(null, false);
                postToast(errorInfo.getMessage());
            }
        });

        // Binder at index 2 is the team member row; only members can be selected
        (getAdapter().getViewBinders().get(2)).setOnBinderItemInnerViewClickListener(new BaseViewBinder.OnBinderItemInnerViewClickListener() {
            @Override
            public void onBinderItemInnerViewClick(@NonNull int i, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o, int position) {
                List<DoctorTeam> doctorTeams = getAdapter().getDatas();
                // Clicking a selected row deselects it; the index still points at that row, so a
                // later click elsewhere just clears a flag that is already false.
                if (doctorTeams.get(position).isSelect) {
                    doctorTeams.get(position).isSelect = false;
                    getAdapter().notifyItemChanged(position);
                    mLastSelectPotion = position;
                    return;
                }
                // The range check guards against an index left over after the list shrank, and the
                // same-row check skips a needless update of the row about to be selected.
                if (mLastSelectPotion >= 0 && mLastSelectPotion < doctorTeams.size()) {
                    if (mLastSelectPotion != position) {
                        doctorTeams.get(mLastSelectPotion).isSelect = false;
                        getAdapter().notifyItemChanged(mLastSelectPotion);
                    }
                }
                mLastSelectPotion = position;
                doctorTeams.get(position).isSelect = true;
                getAdapter().notifyItemChanged(position);
            }
        });
    }

    /**
     * Inserts the count header at index 0 only for page 1, so a refresh shows it once and
     * load-more pages append rows without it.
     */
    private void updateDataCustom(PageData pageData) {
        WySmartRefreshLayout wySmartRefreshLayout = mListHolderView.getSmartRecyclerView().getWySmartRefreshLayout();
        List datas = mAdapter.getDatas();
        List<DoctorTeam> doctorTeamList = pageData.getDoctorTeamList();
        if (doctorTeamList != null && pageData.page == 1) {
            doctorTeamList.add(0, new DoctorTeam(pageData.total));
        }
        RefreshLoadMoreUtils.updateData(mListHolderView, wySmartRefreshLayout, mAdapter, datas, doctorTeamList, new RefreshLoadMoreUtils.INoMoreData() {
            @Override
            public boolean isNoMoreData() {
                // No more pages once the rows requested so far reach the total; with page 2,
                // pageSize 10 and total 20, 2 × 10 = 20 ≥ 20, so loading stops.
                if (pageData.page * pageData.pageSize >= pageData.total) {
                    return true;
                }
                return false;
            }
        }, true);
        if (mBinding.signConformSelectDoctorNextStep.getVisibility() != View.VISIBLE) {
            mBinding.signConformSelectDoctorNextStep.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        // Starts with the next-step button hidden and a loading view, then requests page 1;
        // updateDataCustom reveals the button after the first successful load.
        mBinding.signConformSelectDoctorNextStep.setVisibility(View.GONE);
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        loadData(1);
    }

    @Override
    public void onReload() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // Resets the paging counter before loading page 1 again.
        resetPageNum();
        loadData(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout, int pageNum) {
        // Pull-to-refresh always reloads from page 1, ignoring pageNum.
        loadData(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout, int pageNum, int pageSize) {
        loadData(pageNum);
    }

    private void loadData(int pageNum) {
        mSignConfirmSelectDoctorViewModel.getDoctorTeam(pageNum);
    }

    /**
     * Scans rows in order and takes the first selected member row; header and intro rows are
     * skipped even if flagged.
     */
    public void onNextStepClick(View view) {
        DoctorTeam selectDoctorTeam = null;
        List<DoctorTeam> doctorTeams = getAdapter().getDatas();
        for (DoctorTeam doctorTeam :
                doctorTeams) {
            if (doctorTeam.viewType == DoctorTeam.ITEM_TYPE_TEAM_MEMBER && doctorTeam.isSelect) {
                selectDoctorTeam = doctorTeam;
                break;
            }
        }
        // With no selection a toast prompts the user and the activity stays open.
        if (selectDoctorTeam == null) {
            showToast(R.string.app_doctor_team_place_select_member);
            return;
        }
        // Returns the team id and name with the doctor's id, name and hospital under fixed keys,
        // then finishes with RESULT_OK.
        Bundle bundle = new Bundle();
        bundle.putInt("selectTeamId", selectDoctorTeam.teamId);
        bundle.putString("selectTeamName", selectDoctorTeam.teamName);
        bundle.putInt("selectDoctorId", selectDoctorTeam.doctorId);
        bundle.putString("selectDoctorName", selectDoctorTeam.doctorName);
        bundle.putString("selectDoctorHospital", selectDoctorTeam.hospitalName);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_sign_confirm_select_doctor_list;
    }
}
