/*
 * Shows the manager workload survey: a two-column grid of resident counts and a list of population
 * groups with archive and sign rates. Loading is lazy: requestData proceeds only once the activity
 * is created, the page is visible and nothing has been loaded yet. If a range type and code are
 * already known, it asks the view model for the survey directly. Otherwise it first fetches the
 * doctor identity, whose observer stores the range in the account and in
 * WorkloadStatisticsActivity's static fields and then requests the survey. The survey observer
 * fills the binding, the title and both adapters.
 */
package com.ixverel.bhc.health.workloadStatistics.managerSurvey;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.CrowdManagerBean;
import com.ixverel.bhc.health.bean.DoctorIdentityBean;
import com.ixverel.bhc.health.bean.ManagerResidentBean;
import com.ixverel.bhc.health.bean.ManagerSurveyBean;
import com.ixverel.bhc.health.databinding.FragmentManagerSurveyBinding;
import com.ixverel.bhc.health.workloadStatistics.WorkloadStatisticsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作量统计-管理者-工作统计
 */
public class ManagerSurveyFragment extends BaseBindingFragment<FragmentManagerSurveyBinding> {
    /**
     * Both values are taken from WorkloadStatisticsActivity's static fields when the fragment is
     * constructed; an identity lookup replaces them, and onReload reuses them.
     */
    private String type = WorkloadStatisticsActivity.mAuthRangeType, globalId = WorkloadStatisticsActivity.mAuthRangeCode;
    /**
     * isViewCreated 是否视图初始化
     * isDataLoaded  是否已经加载过数据
     * isVisibleToUser 是否对用户可见，User可见状态下才请求数据（用于第一次进入初始化时只加载一个fragment，其他fragment通过再次用户可见才加载数据）
     */
    private boolean isViewCreated, isDataLoaded, isVisibleToUser;

    private ManagerSurveyViewModel mViewModel;
    /**
     * Both lists are handed to their adapters by reference in initViews, so setUIData must clear
     * and refill these same instances rather than assign new lists.
     */
    private List<ManagerResidentBean> managerResidentList = new ArrayList<>();
    private ResidentManagerAdapter residentManagerAdapter;
    private List<CrowdManagerBean> crowdManagerList = new ArrayList<>();
    private CrowdManagerAdapter crowdManagerAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint can arrive before the view exists, and requestData returns early
        // then, so this call retries the load that was blocked.
        isViewCreated = true;
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // This runs on every visibility change; the isDataLoaded flag stops repeat visits from
        // loading again.
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager_survey;
    }

    @Override
    public void initData() {
        mViewModel = ViewModelProviders.of(this).get(ManagerSurveyViewModel.class);
    }

    @Override
    public void initListener() {
        // Survey results: on success the data is bound and the lists are filled; on failure the
        // error view shows the server's message.
        mViewModel.observe1(this, new BaseObserver<ManagerSurveyBean>() {
            @Override
            public void onSuccess(ManagerSurveyBean data) {
                mBinding.setData(data);
                setUIData(data);
                mHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo info) {
                mHolderView.setErrorMsg(info.getMessage());
                mHolderView.showFailView();
            }
        });

        // Identity results: on success each field is written to both the account object and the
        // matching AccountServiceManager setter, the shared range is updated, and the survey
        // request follows.
        mViewModel.observe2(this, new BaseObserver<DoctorIdentityBean>() {
            @Override
            public void onSuccess(DoctorIdentityBean data) {
                AccountServiceManager.getInstance().getAccount().doctorAuthority = data.doctorAuthority;
                AccountServiceManager.getInstance().setDoctorAuthority(data.doctorAuthority);
                AccountServiceManager.getInstance().getAccount().authRangeCode = data.authRangeCode;
                AccountServiceManager.getInstance().setAuthRangeCode(data.authRangeCode);
                AccountServiceManager.getInstance().getAccount().authRangeType = data.authRangeType;
                AccountServiceManager.getInstance().setAuthRangeType(data.authRangeType);
                AccountServiceManager.getInstance().getAccount().registerDate = data.registerDate;
                AccountServiceManager.getInstance().setRegisterDate(data.registerDate);

                // Writing the static fields lets ManagerSurveyFragment instances built later start
                // with this range instead of repeating the identity lookup.
                WorkloadStatisticsActivity.mAuthRangeType = data.authRangeType;
                WorkloadStatisticsActivity.mAuthRangeCode = data.authRangeCode;
                type = data.authRangeType;
                globalId = data.authRangeCode;

                mViewModel.getManagerSurveyData(data.authRangeType, data.authRangeCode);
            }

            @Override
            public void onFail(NetResponseInfo info) {
                mHolderView.setErrorMsg(info.getMessage());
                mHolderView.showFailView();
            }
        });
    }

    @Override
    public void initViews() {
        GridLayoutManager residentGridLayoutManager = new GridLayoutManager(getContext(), 2);
        mBinding.rvResidentManager.setLayoutManager(residentGridLayoutManager);
        residentManagerAdapter = new ResidentManagerAdapter(getContext(), managerResidentList);
        mBinding.rvResidentManager.setAdapter(residentManagerAdapter);
        // Nested scrolling is turned off for both lists, so they do not handle scrolling on their
        // own.
        mBinding.rvResidentManager.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mBinding.rvCrowdManager.setLayoutManager(linearLayoutManager);
        crowdManagerAdapter = new CrowdManagerAdapter(getContext(), crowdManagerList);
        mBinding.rvCrowdManager.setAdapter(crowdManagerAdapter);
        mBinding.rvCrowdManager.setNestedScrollingEnabled(false);
    }

    @Override
    public void onReload() {
        mHolderView.showLoadingView();
        mViewModel.getManagerSurveyData(type, globalId);
    }

    private void requestData() {
        // All three conditions must hold: the view is created, the page is visible, and nothing
        // has been loaded yet.
        if (!isViewCreated || !isVisibleToUser || isDataLoaded) {
            return;
        }
        mHolderView.showLoadingView();
        if (!BHCStringUtils.isNull(type) && !BHCStringUtils.isNull(globalId)) {
            mViewModel.getManagerSurveyData(WorkloadStatisticsActivity.mAuthRangeType, WorkloadStatisticsActivity.mAuthRangeCode);
        } else {
            // With no known range the identity is fetched first; its observer then issues the
            // survey request.
            mViewModel.getDoctorIdentity();
        }
        // Set as soon as the request is issued, not on success, so after a failure the data is
        // loaded again only through onReload.
        isDataLoaded = true;
    }

    private void setUIData(ManagerSurveyBean data) {
        // getActivity returns null once the fragment is detached, so the title update is skipped
        // then; the cast assumes the host is WorkloadStatisticsActivity.
        if (getActivity() != null) {
            ((WorkloadStatisticsActivity) getActivity()).setBHCTitle(data.title);
        }

        managerResidentList.clear();
        // Copies the five display fields of each tag count into a new ManagerResidentBean; an
        // empty source list leaves the grid empty.
        for (int i = 0; i < data.populationTagCnt.list.size(); i++) {
            ManagerResidentBean managerResidentBean = new ManagerResidentBean();
            managerResidentBean.title = data.populationTagCnt.list.get(i).title;
            managerResidentBean.value = data.populationTagCnt.list.get(i).value;
            managerResidentBean.type = data.populationTagCnt.list.get(i).type;
            managerResidentBean.point = data.populationTagCnt.list.get(i).point;
            managerResidentBean.note = data.populationTagCnt.list.get(i).note;

            managerResidentList.add(managerResidentBean);
        }
        residentManagerAdapter.notifyDataSetChanged();

        crowdManagerList.clear();
        // Only the title, archive rate and sign rate are copied, which are the only fields
        // CrowdManagerAdapter reads.
        for (int j = 0; j < data.populationTagServiceCnt.list.size(); j++) {
            CrowdManagerBean crowdManagerBean = new CrowdManagerBean();
            crowdManagerBean.title = data.populationTagServiceCnt.list.get(j).title;
            crowdManagerBean.archiveRate = data.populationTagServiceCnt.list.get(j).archiveRate;
            crowdManagerBean.signRate = data.populationTagServiceCnt.list.get(j).signRate;

            crowdManagerList.add(crowdManagerBean);
        }
        crowdManagerAdapter.notifyDataSetChanged();

    }

}
