/*
 * Loads the follow-up workload statistics once, at the point when the fragment's view exists and
 * the page is visible, then binds the reply and fills a two-column grid of key-population entries.
 * The scope type and code are copied from static fields of WorkloadStatisticsActivity on each
 * visibility change, and mHolderView switches between the loading, content and failure states.
 * onReload is the only way to fetch again after the first load.
 */
package com.ixverel.bhc.health.workloadStatistics.healthFollowUp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.HealthFollowUpBean;
import com.ixverel.bhc.health.bean.ManagerResidentBean;
import com.ixverel.bhc.health.databinding.FragmentHealthFollowUpBinding;
import com.ixverel.bhc.health.workloadStatistics.WorkloadStatisticsActivity;
import com.ixverel.bhc.health.workloadStatistics.managerSurvey.ResidentManagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HealthFollowUpFragment extends BaseBindingFragment<FragmentHealthFollowUpBinding> {
    private HealthFollowUpViewModel mViewModel;

    /**
     * setUserVisibleHint can arrive before the view exists, so requestData waits until this flag
     * and isVisibleToUser are both true.
     */
    private boolean isViewCreated;
    private boolean isVisibleToUser;
    /**
     * Set when the first request is sent, not when it succeeds, so a failed load is not retried by
     * paging back; onReload covers that.
     */
    private boolean isDataLoaded;
    private String authRangeType = "";
    /**
     * Stays empty until setUserVisibleHint copies the activity's value; initData sets only the
     * type.
     */
    private String authRangeCode = "";
    private ResidentManagerAdapter residentManagerAdapter;
    private List<ManagerResidentBean> managerResidentList = new ArrayList<>();

    public HealthFollowUpFragment() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setting the flag before calling requestData lets the load start here when the page was
        // already marked visible.
        isViewCreated = true;
        requestData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        // Copied on every visibility change, even when no request follows, so a later onReload
        // uses the most recent scope.
        authRangeType = WorkloadStatisticsActivity.mAuthRangeType;
        authRangeCode = WorkloadStatisticsActivity.mAuthRangeCode;
        requestData();
    }

    private void requestData() {
        // Example: a visible hint arrives first, and nothing happens because isViewCreated is
        // false; onActivityCreated then sends the request; hiding and showing the page again sends
        // nothing because isDataLoaded is true.
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            mHolderView.showLoadingView();
            // Relies on initData having already assigned mViewModel.
            mViewModel.getHealthFollowUpData(authRangeType,authRangeCode);
            isDataLoaded = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_follow_up;
    }

    @Override
    public void initData() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // This type is replaced by the activity's static value the next time
            // setUserVisibleHint runs.
            authRangeType = mBundle.getString("key_statistics_type");
        }

        mViewModel = ViewModelProviders.of(this).get(HealthFollowUpViewModel.class);
    }

    @Override
    public void initListener() {
        mViewModel.observe(this, new BaseObserver<HealthFollowUpBean>() {
            @Override
            public void onSuccess(HealthFollowUpBean result) {
                // The reply is bound to the layout first, then the grid list is rebuilt, and only
                // then is the content view revealed.
                mBinding.setData(result);
                setUIData(result);
                mHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                mHolderView.setErrorMsg(responseInfo.getMessage());
                mHolderView.showFailView();
            }

        });
    }

    @Override
    public void initViews() {
        //重点人群管理，两列网格
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mBinding.rvResidentManager.setLayoutManager(gridLayoutManager);
        residentManagerAdapter = new ResidentManagerAdapter(getContext(), managerResidentList);
        mBinding.rvResidentManager.setAdapter(residentManagerAdapter);
        //禁用列表的嵌套滚动
        mBinding.rvResidentManager.setNestedScrollingEnabled(false);
    }

    @Override
    public void onReload() {
        // Ignores isDataLoaded and always fetches again with the current scope values.
        mHolderView.showLoadingView();
        mViewModel.getHealthFollowUpData(authRangeType,authRangeCode);
    }

    private void setUIData(HealthFollowUpBean healthFollowUpBean) {
        // The null check covers a detached fragment; the cast assumes the host is
        // WorkloadStatisticsActivity.
        if (getActivity() != null) {
            ((WorkloadStatisticsActivity) getActivity()).setBHCTitle(healthFollowUpBean.title);
        }
        //重点人群管理
        if (healthFollowUpBean.visitPopulationTagCnt.list != null && healthFollowUpBean.visitPopulationTagCnt.list.size() > 0) {
            // Clearing before refilling stops a reload from appending duplicate entries.
            managerResidentList.clear();
            for (int i = 0; i < healthFollowUpBean.visitPopulationTagCnt.list.size(); i++) {
                // Copies the five display fields into the bean type that ResidentManagerAdapter
                // renders.
                ManagerResidentBean managerResidentBean = new ManagerResidentBean();
                managerResidentBean.title = healthFollowUpBean.visitPopulationTagCnt.list.get(i).title;
                managerResidentBean.value = healthFollowUpBean.visitPopulationTagCnt.list.get(i).value;
                managerResidentBean.type = healthFollowUpBean.visitPopulationTagCnt.list.get(i).type;
                managerResidentBean.point = healthFollowUpBean.visitPopulationTagCnt.list.get(i).point;
                managerResidentBean.note = healthFollowUpBean.visitPopulationTagCnt.list.get(i).note;
                managerResidentList.add(managerResidentBean);
            }
            // The adapter was built on this same list instance, so notifying it is enough to show
            // the new entries.
            residentManagerAdapter.notifyDataSetChanged();
        }
    }
}
