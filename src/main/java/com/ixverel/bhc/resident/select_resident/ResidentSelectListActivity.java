/*
 * Resident file list screen with a search box. One container holds two instances of the same list
 * fragment: a full list and a filter list bound to the search view, shown one at a time. A
 * non-empty search swaps to the filter list and reloads it; an empty search swaps back. The
 * toolbar's right text runs a sign-permission check before opening the resident search screen. Add
 * and refresh events reload the full list from page 1.
 */
package com.ixverel.bhc.resident.select_resident;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.ISignPermissionCheckCallBack;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentSelectListBinding;
import com.ixverel.bhc.resident.CheckSignPermissionUtils;
import com.ixverel.bhc.resident.event.AddResidentEvent;
import com.ixverel.bhc.resident.event.ResidentHealthFileRefreshEvent;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.resident.select_resident.fragment.ResidentSelectListFragment;

/**
 * 居民档案列表页
 */
@Route(path = "/resident/ResidentSelectListActivity")
public class ResidentSelectListActivity extends BaseBindingActivity<ResidentActivityResidentSelectListBinding> {
    /**
     * Tags under which the two fragments are added to the container.
     */
    private static final String TAG_RESIDENT_ALL_LIST = "ResidentAllList";
    private static final String TAG_RESIDENT_FILTER_LIST = "ResidentFilterList";

    private ResidentSelectListFragment mAllListFragment;
    private ResidentSelectListFragment mFilterListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_resident_select_list;
    }

    @Override
    public void onReload() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        mBinding.BHCToolbar.setBHCRightText(BHCContextCompat.getString(R.string.resident_add));
        mBinding.etSearchResident.setNeedDelay(false);
        // Both fragments are the same class. Only the second is switched into filter mode and
        // linked to the search view, and this happens before the add transaction is committed.
        mAllListFragment = (ResidentSelectListFragment) ResidentSelectListFragment.instantiate(this, ResidentSelectListFragment.class.getCanonicalName());
        mFilterListFragment = (ResidentSelectListFragment) ResidentSelectListFragment.instantiate(this, ResidentSelectListFragment.class.getCanonicalName());
        mFilterListFragment.setFilterList(true);
        mFilterListFragment.setRelationSearchEditView(mBinding.etSearchResident);
        // Both fragments sit in the same container, so visibility rather than replacement decides
        // which list the user sees; the filter list starts hidden. commitAllowingStateLoss lets
        // the commit run even after state has been saved, though the change may not survive a
        // restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.resident_select_container, mAllListFragment, TAG_RESIDENT_ALL_LIST)
                .add(R.id.resident_select_container, mFilterListFragment, TAG_RESIDENT_FILTER_LIST)
                .hide(mFilterListFragment)
                .show(mAllListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void initListener() {
        mBinding.etSearchResident.setActivity(this);
        mBinding.etSearchResident.setEditTextHint(R.string.resident_label_of_user_search);
        mBinding.etSearchResident.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String keyWord) {
                // A null or empty keyword brings back the full list without asking it to reload.
                if (TextUtils.isEmpty(keyWord)) { //未在搜索中
                    getSupportFragmentManager().beginTransaction()
                            .hide(mFilterListFragment)
                            .show(mAllListFragment)
                            .commitAllowingStateLoss();
                } else {
                    // The swap is committed only when the filter list isn't already visible, so
                    // repeated searches don't queue redundant transactions.
                    if (!mFilterListFragment.isVisible()) {
                        getSupportFragmentManager().beginTransaction()
                                .hide(mAllListFragment)
                                .show(mFilterListFragment)
                                .commitAllowingStateLoss();
                    }
                    // Every non-empty search resets the filter list's paging and asks for page 1.
                    // For example, typing a new keyword while already searching reloads from the
                    // first page.
                    mFilterListFragment.resetPageNum();
                    mFilterListFragment.loadData(1);
                }
            }
        });

        mBinding.BHCToolbar.getBHCRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up during the asynchronous permission check; both
                // callbacks dismiss it first.
                showLoadingDialog();
                CheckSignPermissionUtils.checkSignPermission(new ISignPermissionCheckCallBack() {
                    @Override
                    public void onHasSignPermission() {
                        dismissLoadingDialog();
                        // The search screen receives a preset identity with identityType 1 and its
                        // display name from resources.
                        ResidentBaseInfoBean residentBaseInfoBean = new ResidentBaseInfoBean();
                        residentBaseInfoBean.identityName = BHCContextCompat.getString(R.string.bhc_cm_patient_add_activity_identity_card_type1);
                        residentBaseInfoBean.identityType = 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("search_resident_from_type", 3); //居民签约档案-添加档案
                        bundle.putParcelable("resident_base_info", residentBaseInfoBean);
                        RouterUtils.getInstance().navigationWithBundle("/resident/ResidentBaseInfoSearchActivity", bundle);
                    }

                    @Override
                    public void onCheckFail(String msg) {
                        dismissLoadingDialog();
                        BHCToastUtils.popUpToast(msg);
                    }
                });
            }
        });

        // Both events trigger the same full-list reload from page 1; the filter list is not
        // reloaded here.
        subscribeEvent(new RxBus.SimpleReceivedListener<AddResidentEvent>() {
            @Override
            public void onReceived(AddResidentEvent event) {
                mAllListFragment.resetPageNum();
                mAllListFragment.loadData(1);
            }
        });
        subscribeEvent(new RxBus.SimpleReceivedListener<ResidentHealthFileRefreshEvent>() {
            @Override
            public void onReceived(ResidentHealthFileRefreshEvent event) {
                mAllListFragment.resetPageNum();
                mAllListFragment.loadData(1);
            }
        });
    }
}
