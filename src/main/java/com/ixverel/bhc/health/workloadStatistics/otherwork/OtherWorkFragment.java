/*
 * Loads the "other work" statistics for the current authority range once this tab is both created
 * and visible, then fills the data-bound layout, a two-column grid of resident tags and a help
 * popup. Both onActivityCreated and setUserVisibleHint call requestData, which sends a request
 * only when both flags are set and nothing was sent yet. The range is copied from
 * WorkloadStatisticsActivity's static fields on each visibility change. Results come from
 * OtherWorkViewModel to the observer in initListener, which binds the bean and passes it to
 * setUIData.
 */
package com.ixverel.bhc.health.workloadStatistics.otherwork;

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
import com.ixverel.bhc.health.bean.OtherWorkBean;
import com.ixverel.bhc.health.databinding.FragmentOtherWorkBinding;
import com.ixverel.bhc.health.widget.PopupWindowUtils;
import com.ixverel.bhc.health.workloadStatistics.WorkloadStatisticsActivity;
import com.ixverel.bhc.health.workloadStatistics.managerSurvey.ResidentManagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OtherWorkFragment extends BaseBindingFragment<FragmentOtherWorkBinding> {

    private OtherWorkViewModel mViewModel;

    /**
     * These start empty and are replaced by the activity's static range values each time
     * setUserVisibleHint runs; onReload reuses whatever was last copied.
     */
    private String authRangeType = "";
    private String authRangeCode = "";
    private boolean isVisibleToUser;
    private boolean isViewCreated;
    /**
     * Becomes true as soon as a request is sent, not when it succeeds, so later visibility changes
     * never resend after a failure; only onReload sends again.
     */
    private boolean isDataLoaded;
    private String note;
    private ResidentManagerAdapter residentManagerAdapter;
    /**
     * The adapter gets this same list instance, so setUIData clears and refills it in place
     * instead of replacing it.
     */
    private List<ManagerResidentBean> managerResidentList = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        this.authRangeType = WorkloadStatisticsActivity.mAuthRangeType;
        this.authRangeCode = WorkloadStatisticsActivity.mAuthRangeCode;
        requestData();
    }

    private void requestData() {
        // Example: a visibility hint that arrives before onActivityCreated only records the flag;
        // the later onActivityCreated call then finds both flags true and sends the single
        // request.
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            mHolderView.showLoadingView();
            mViewModel.getOtherWorkData(authRangeType, authRangeCode);
            isDataLoaded = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_work;
    }

    @Override
    public void initData() {
        mViewModel = ViewModelProviders.of(this).get(OtherWorkViewModel.class);
    }

    @Override
    public void initListener() {
        mViewModel.observe(this, new BaseObserver<OtherWorkBean>() {
            @Override
            public void onSuccess(@Nullable OtherWorkBean data) {
                // The bean is bound to the layout before setUIData, so the bound fields and the
                // grid refresh from the same response.
                mBinding.setData(data);
                setUIData(data);

                mHolderView.showRealContentView();
            }

            @Override
            public void onFail(@Nullable NetResponseInfo error) {
                mHolderView.setErrorMsg(error.getMessage());
                mHolderView.showFailView();
            }
        });

        mBinding.ivQuestionMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // note stays null until a response has supplied a second sumCnt entry.
                PopupWindowUtils.showPopupWindow(mBinding.ivQuestionMark, getContext(), note);
            }
        });
    }

    @Override
    public void initViews() {
        // Two columns per row; the adapter starts with the shared list, which is empty until the
        // first response.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
        mBinding.rvResidentManager.setLayoutManager(gridLayoutManager);
        residentManagerAdapter=new ResidentManagerAdapter(getContext(),managerResidentList);
        mBinding.rvResidentManager.setAdapter(residentManagerAdapter);
        mBinding.rvResidentManager.setNestedScrollingEnabled(false);
    }

    @Override
    public void onReload() {
        // Shows the loading view and repeats the request with the stored range, without checking
        // isDataLoaded.
        mHolderView.showLoadingView();
        mViewModel.getOtherWorkData(authRangeType, authRangeCode);
    }

    private void setUIData(OtherWorkBean bean) {
        // The activity may be gone when a late response arrives, so the title is set only while
        // attached.
        if (getActivity() != null) {
            ((WorkloadStatisticsActivity) getActivity()).setBHCTitle(bean.title);
        }
        // The popup note comes from the second entry. A missing entry keeps the earlier note.
        if (bean.sumCnt.list != null && bean.sumCnt.list.size() > 1) {
            note = bean.sumCnt.list.get(1).note;
        }

        // A null or empty item list leaves the grid's previous contents in place instead of
        // clearing them.
        if (bean.inspectPopulationTagCnt.itemList!=null && bean.inspectPopulationTagCnt.itemList.size()>0){
            managerResidentList.clear();
            // Each item is copied field by field into a new ManagerResidentBean; for example three
            // items give three beans in the same order.
            for (int i=0;i<bean.inspectPopulationTagCnt.itemList.size();i++){
                ManagerResidentBean managerResidentBean = new ManagerResidentBean();
                managerResidentBean.title=bean.inspectPopulationTagCnt.itemList.get(i).title;
                managerResidentBean.value=bean.inspectPopulationTagCnt.itemList.get(i).value;
                managerResidentBean.type=bean.inspectPopulationTagCnt.itemList.get(i).type;
                managerResidentBean.point=bean.inspectPopulationTagCnt.itemList.get(i).point;
                managerResidentBean.note=bean.inspectPopulationTagCnt.itemList.get(i).note;
                managerResidentList.add(managerResidentBean);

            }
            // One full refresh after the loop, since the list was cleared and rebuilt.
            residentManagerAdapter.notifyDataSetChanged();
        }
    }
}
