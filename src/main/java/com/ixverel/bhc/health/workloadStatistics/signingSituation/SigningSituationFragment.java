/*
 * Shows the signing statistics page of the workload screen. It loads data once, lazily, after the
 * fragment's activity is created and the fragment is visible, and it sends the authority range to
 * the view model. The observer registered in initListener writes the bean to the binding and sets
 * the host activity's title. It also stores the two notes shown by the info icons and flattens the
 * nested population-tag rows into the two-column grid. onReload repeats the request without the
 * once-only guard.
 */
package com.ixverel.bhc.health.workloadStatistics.signingSituation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.ManagerResidentBean;
import com.ixverel.bhc.health.bean.SigningSituationBean;
import com.ixverel.bhc.health.databinding.FragmentSigningSituationBinding;
import com.ixverel.bhc.health.widget.PopupWindowUtils;
import com.ixverel.bhc.health.workloadStatistics.WorkloadStatisticsActivity;
import com.ixverel.bhc.health.workloadStatistics.managerSurvey.ResidentManagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SigningSituationFragment extends BaseBindingFragment<FragmentSigningSituationBinding> {
    /**
     * Set from the arguments in initData and again from the activity's static field on every
     * visibility change, so whichever ran last is what requestData and onReload send.
     */
    private String authRangeType = "";
    private String authRangeCode = "";

    private boolean isViewCreated;
    private boolean isVisibleToUser;
    /**
     * Nothing shown here resets this flag, so requestData issues at most one request per fragment
     * instance, and any later loads go through onReload.
     */
    private boolean isDataLoaded;
    private SigningSituationViewModel mViewModel;
    /**
     * Both notes stay null until a response supplies them, and setUIData may leave either one at
     * its earlier value.
     */
    private String note1;
    private String note2;
    private ResidentManagerAdapter residentManagerAdapter;
    /**
     * This list is handed to the adapter in initViews. setUIData clears and refills this same list
     * instead of replacing it, then notifies the adapter.
     */
    private List<ManagerResidentBean> managerResidentList = new ArrayList<>();

    public SigningSituationFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requestData uses mViewModel, which initData creates. A visible hint that arrives before
        // this point only records its flag, because isViewCreated is still false.
        isViewCreated = true;
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The range is copied on every hint, including a change to invisible, so it tracks the
        // activity's current static values.
        authRangeType = WorkloadStatisticsActivity.mAuthRangeType;
        authRangeCode = WorkloadStatisticsActivity.mAuthRangeCode;
        requestData();
    }

    private void requestData() {
        // Example: a visible hint arrives before the view exists and nothing happens; then
        // onActivityCreated finds both flags true and loads; later hints are skipped because
        // isDataLoaded is set.
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            mHolderView.showLoadingView();
            mViewModel.getSigningSituationData(authRangeType, authRangeCode);
            // The flag is set when the request is sent, not when it succeeds, so a failed load is
            // retried only through onReload.
            isDataLoaded = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signing_situation;
    }



    @Override
    public void initData() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // Bundle.getString returns null when the key is absent, so authRangeType can become
            // null here.
            authRangeType = mBundle.getString("key_statistics_type");
        }
        // The view model is scoped to this fragment, so its observers and the requests it
        // schedules belong to this instance.
        mViewModel = ViewModelProviders.of(this).get(SigningSituationViewModel.class);
    }

    @Override
    public void initListener() {
        // Success replaces the loading view with the content, and failure shows the server message
        // on the fail view.
        mViewModel.observe(this, new BaseObserver<SigningSituationBean>() {
            @Override
            public void onSuccess(SigningSituationBean bean) {
                mBinding.setData(bean);
                setUIData(bean);
                mHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo info) {
                mHolderView.setErrorMsg(info.getMessage());
                mHolderView.showFailView();
            }
        });


        mBinding.ivElectronicRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowUtils.showPopupWindow(mBinding.ivElectronicRate, getContext(), note1);
            }
        });

        mBinding.ivCrowdElectronicRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowUtils.showPopupWindow(mBinding.ivCrowdElectronicRate, getContext(), note2);
            }
        });
    }

    @Override
    public void initViews() {
        // Two columns, so the flattened tag items fill the grid left to right, two per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        mBinding.rvResidentManager.setLayoutManager(mGridLayoutManager);
        residentManagerAdapter = new ResidentManagerAdapter(getContext(), managerResidentList);
        mBinding.rvResidentManager.setAdapter(residentManagerAdapter);
        // Disabling nested scrolling lets the grid move with its scrolling parent instead of
        // scrolling on its own.
        mBinding.rvResidentManager.setNestedScrollingEnabled(false);
    }

    /**
     * 重新加载
     */
    @Override
    public void onReload() {
        mHolderView.showLoadingView();
        // This bypasses the guard in requestData and leaves isDataLoaded unchanged.
        mViewModel.getSigningSituationData(authRangeType, authRangeCode);
    }

    private void setUIData(SigningSituationBean bean) {
        // getActivity is null once the fragment is detached. The cast expects the host to be
        // WorkloadStatisticsActivity.
        if (getActivity() != null) {
            ((WorkloadStatisticsActivity)getActivity()).setBHCTitle(bean.title);
        }
        // The popup notes come from the second and fourth entries. A note whose entry is missing
        // keeps its earlier value.
        if (bean.signSumCnt.list != null && bean.signSumCnt.list.size() > 1) {
            note1 = bean.signSumCnt.list.get(1).note;
            if (bean.signSumCnt.list.size() > 3) {
                note2 = bean.signSumCnt.list.get(3).note;
            }
        }
        // A null or empty tag list leaves the previous grid items in place. Example: rows
        // [[a,b],[c]] become a, b, c, so the grid shows a, b on one row and c on the next, and the
        // original row boundaries are lost.
        if (bean.signPopulationTagCnt.list != null && bean.signPopulationTagCnt.list.size() > 0) {
            managerResidentList.clear();
            for (int i = 0; i < bean.signPopulationTagCnt.list.size(); i++) {
                for (int j = 0; j < bean.signPopulationTagCnt.list.get(i).size(); j++) {
                    ManagerResidentBean resident = new ManagerResidentBean();
                    resident.title = bean.signPopulationTagCnt.list.get(i).get(j).title;
                    resident.value = bean.signPopulationTagCnt.list.get(i).get(j).value;
                    resident.type = bean.signPopulationTagCnt.list.get(i).get(j).type;
                    resident.point = bean.signPopulationTagCnt.list.get(i).get(j).point;
                    resident.note = bean.signPopulationTagCnt.list.get(i).get(j).note;
                    managerResidentList.add(resident);
                }
            }
            residentManagerAdapter.notifyDataSetChanged();
        }
    }
}
