/*
 * Shows the family doctor service menu as a list that loads once, with pull refresh and load-more
 * turned off. initData creates the ViewModel, initListener observes its list result and routes
 * item taps, and initViews stores the current account on the ViewModel before requesting the list.
 * Tapping a service navigates by its type code, and two of the types first check the account's
 * authentication status.
 */
package com.ixverel.bhc.health.familyMedicineServce;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.FamilyMedicineServiceBean;
import com.ixverel.bhc.health.databinding.ActivityFamilyMedicineServiceBinding;
import com.ixverel.bhc.health.follow.FollowPendingActivity;

import java.util.List;

/**
 * 家庭医服务
 */
public class FamilyMedicineServiceActivity extends BaseBindingListActivity<ActivityFamilyMedicineServiceBinding, FamilyMedicineServiceAdapter> {

    private FamilyMedicineServiceViewModel mViewModel;


    /**
     * Together with isDisableLoadMore this returns true, so onRefresh and onLoadMore stay empty
     * and the list is requested only from initViews.
     */
    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_medicine_service;
    }

    @Override
    public void initData() {
        mViewModel = ViewModelProviders.of(this).get(FamilyMedicineServiceViewModel.class);
    }

    @Override
    public void initListener() {
        // On success the real content is shown and the list filled; on failure the server message
        // is shown and updateData gets null and false.
        mViewModel.observe1(this, new BaseObserver<List<FamilyMedicineServiceBean>>() {
            @Override
            public void onSuccess(List<FamilyMedicineServiceBean> serviceBeans) {
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                updateData(serviceBeans, true);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(netResponseInfo.getMessage());
                updateData(null, false);
            }
        });
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<FamilyMedicineServiceBean, FamilyMedicineServiceViewBinder.FamilyMedicineServiceViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull FamilyMedicineServiceViewBinder.FamilyMedicineServiceViewHolder holder, @NonNull FamilyMedicineServiceBean item, int position) {

                // Type codes not listed here have no case and no default, so tapping such an item
                // does nothing.
                switch (item.type) {
                    case 15://健康档案推送
                        RouterUtils.getInstance().navigation("/app/HealthRecordPushActivity");
                        break;
                    case 21: //体质分析
                        RouterUtils.getInstance().navigation("/app/PhysiqueUserActivity");
                        break;
                    // Type 19 opens FollowPendingActivity only for authentication status 1; status
                    // 0 or 2 shows add_request_in_certification_tips, and any other value shows
                    // add_request_in_certification_tips_no.
                    case 19:
                        // Read at tap time from the account stored in initViews.
                        int type = mViewModel.account.authenticationStatus;
                        switch (type) {
                            case 1://已认证
                                goActivity(FollowPendingActivity.class);
                                break;
                            case 0:
                            case 2:
                                BHCToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                                break;
                            default:
                                BHCToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                                break;
                        }
                        break;
                    // Same status rule as type 19, but status 1 routes by path; for example, type
                    // 17 with status 2 only pops add_request_in_certification_tips and does not
                    // navigate.
                    case 17://健康宣教
                        int typeJK = mViewModel.account.authenticationStatus;
                        switch (typeJK) {
                            case 1://已认证
                                RouterUtils.getInstance().navigation("/app/HealthPublicityActivity");
                                break;
                            case 0:
                            case 2:
                                BHCToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                                break;
                            default:
                                BHCToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                                break;
                        }
                        break;
                }

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int page, int pageSize) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) {

    }

    @Override
    public void onReload() {

    }

    @Override
    public void initViews() {
        // The account must be stored before any item can be tapped, since the tap handler reads
        // authenticationStatus from it; the loading view stays up until the observer gets a
        // result.
        mViewModel.account = AccountServiceManager.getInstance().getAccount();
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getFamilyMedicineServiceList();
    }
}
