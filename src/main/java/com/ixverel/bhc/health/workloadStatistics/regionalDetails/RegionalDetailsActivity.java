/*
 * Shows workload figures per region for an authority range and lets the user drill into
 * sub-regions, step back up, page through results and open a search overlay. The current range
 * lives in the public static mAuthRangeType and mAuthRangeCode; each successful load made while
 * mIsSave is set pushes that range and its response onto three parallel lists that act as a
 * navigation stack. Back, from the toolbar icon or the key, pops that stack and redraws the cached
 * response without a network call, or finishes at the root. Loads go through
 * RegionalDetailsViewModel, and the observer in initListener draws both success and failure.
 */
package com.ixverel.bhc.health.workloadStatistics.regionalDetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.callback.FragmentBackListener;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.RegionalDetailsBean;
import com.ixverel.bhc.health.databinding.ActivityRegionalDetailsBinding;
import com.ixverel.bhc.health.workloadStatistics.WorkloadStatisticsActivity;

import java.util.ArrayList;
import java.util.List;

public class RegionalDetailsActivity extends BaseBindingListActivity<ActivityRegionalDetailsBinding, RegionalDetailsBindingAdapter> implements FragmentBackListener {

    private RegionalDetailsViewModel mViewModel;
    private RegionalDetailsBean mRegionalDetailsData;
    /**
     * Tag used to find an existing search fragment, so a second focus reuses it instead of adding
     * another.
     */
    private static final String TAG_RESIDENT_SEARCH_FRAGMENT = "RegionalDetailsSearchFragment";
    private RegionalDetailsSearchFragment mSearchFragment;

    public static String mAuthRangeType; //权限类型
    public static String mAuthRangeCode; //权限ID
    /**
     * Search name sent with every request; nothing here changes it from empty.
     */
    private String mName = "";
    /**
     * These three lists grow and shrink together: index i holds the range type, global id and
     * response of the i-th drill-down level, with the root at index 0.
     */
    private List<RegionalDetailsBean> mRegionalDetailsDataList = new ArrayList<>();
    private List<String> mTypeList = new ArrayList<>();
    private List<String> mGlobalIdList = new ArrayList<>();
    /**
     * Set by the first load and drill-downs and cleared once their level is pushed, so a reload or
     * refresh after a failed load still pushes it; load-more and back clear it so their responses
     * don't push a new level.
     */
    private boolean mIsSave = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regional_details;
    }

    @Override
    public void initData() {
        Bundle mainActivityBundleExtras = getIntent().getExtras();
        if (mainActivityBundleExtras != null) {
            // Each key is read only when present, so a missing key leaves whatever static value
            // was assigned before.
            if (mainActivityBundleExtras.containsKey("key_statistics_type")) {
                mAuthRangeType = mainActivityBundleExtras.getString("key_statistics_type");
            }
            if (mainActivityBundleExtras.containsKey("key_statistics_globalId")) {
                mAuthRangeCode = mainActivityBundleExtras.getString("key_statistics_globalId");
            }
        } else {
            // Without extras, the account's own range is the starting point.
            mAuthRangeType = AccountServiceManager.getInstance().getAccount().authRangeType;
            mAuthRangeCode = AccountServiceManager.getInstance().getAccount().authRangeCode;
        }
        mViewModel = ViewModelProviders.of(this).get(RegionalDetailsViewModel.class);
    }

    @Override
    @SuppressLint("NewApi")
    public void initListener() {
        // Registered without recursion, so only fragments of this activity's own manager reach
        // switchTabState.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks, false);

        mViewModel.observe(RegionalDetailsActivity.this, new BaseObserver<RegionalDetailsBean>() {
            @Override
            public void onSuccess(@Nullable RegionalDetailsBean data) {
                dismissLoadingDialog();
                mRegionalDetailsData = data;
                mBinding.tvRangeTitle.setText(data.rangeTitle);
                mBinding.etBHCSearch.setEditTextHint(data.searchTitle);
                updateData(data.list, true);
                // Example: the first load with an empty stack pushes the root (size 1); tapping a
                // row sets mIsSave, so the next success pushes the child (size 2) and clears the
                // flag.
                if (mIsSave) {
                    saveList();
                    mIsSave = false;
                }
            }

            @Override
            public void onFail(@NonNull NetResponseInfo error) {
                dismissLoadingDialog();
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(error.getMessage());
                // Passes no items with a failure flag, after setting the holder's error message
                // from the response.
                updateData(null, false);
            }
        });

        getAdapter().getBinder().setOnBinderItemInnerViewClickListener(new BaseViewBinder.OnBinderItemInnerViewClickListener<RegionalDetailsBean.ListBean, RegionalDetailsViewBinder.RegionalDetailsViewHolder>() {
            @Override
            public void onBinderItemInnerViewClick(@NonNull int viewId, @NonNull RegionalDetailsViewBinder.RegionalDetailsViewHolder viewHolder, @NonNull RegionalDetailsBean.ListBean data, int position) {
                if (viewId == R.id.tvRegionalDetails) {
                    mIsSave = true;
                    // The static range is overwritten with the row's values before the request, so
                    // saveList later pushes the child range, not the parent.
                    mAuthRangeType =String.valueOf(data.type);
                    mAuthRangeCode = data.globalId;
                    getNextBeforeRegionalDetails();
                } else if (viewId == R.id.tvViewOverview) {
                    Bundle workloadStatisticsBundle = new Bundle();
                    // Uses the same extra keys that initData reads, carrying the row's type and
                    // global id to the overview screen.
                    workloadStatisticsBundle.putString("key_statistics_type",String.valueOf(data.type));
                    workloadStatisticsBundle.putString("key_statistics_globalId", data.globalId);
                    goActivity(workloadStatisticsBundle, WorkloadStatisticsActivity.class);
                }
            }
        });

        mBinding.etBHCSearch.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus is the only trigger for the search overlay.
                if (hasFocus) {
                    injectFragmentBackListener();
                }
            }
        });
    }

    private void injectFragmentBackListener() {
        setFragmentBackListener(this);
        showSearchFragment();
    }

    private void showSearchFragment() {
        try {
            // Retitles the toolbar and hides its back icon while the overlay shows; updateUi
            // reverses these.
            mBinding.BHCToolbar.setBHCTitle(BHCContextCompat.getString(R.string.workload_statistics_regional_details_search));
            mBinding.flContainer.setVisibility(View.VISIBLE);
            mBinding.BHCToolbar.getBHCLeftImageView().setVisibility(View.GONE);
            // Clearing focus lets a later tap focus the field again and fire the listener once
            // more.
            mBinding.etBHCSearch.clearFocus();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_RESIDENT_SEARCH_FRAGMENT);
            if (fragment == null) {
                fragment = RegionalDetailsSearchFragment.instantiate(mBinding.etBHCSearch.getContext(), RegionalDetailsSearchFragment.class.getCanonicalName());
                mSearchFragment = (RegionalDetailsSearchFragment) fragment;
                // Added to the back stack, so popBackStack in onKeyDown and onBackForward undoes
                // the show.
                getSupportFragmentManager().beginTransaction().add(R.id.flContainer, fragment, TAG_RESIDENT_SEARCH_FRAGMENT).show(fragment).addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
            } else {
                mSearchFragment = (RegionalDetailsSearchFragment) fragment;
                getSupportFragmentManager().beginTransaction().show(fragment).addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    @Override
    protected boolean interceptToolbarBack() {
        return true;
    }

    @Override
    protected void onToolbarLeftImageClick() {
        // Example: with levels A, B, C stacked, C is dropped, the range returns to B's type and
        // id, and B's cached response is shown; with only the root left, the screen finishes.
        if (mTypeList.size() > 1 && mGlobalIdList.size() > 1) {
            mTypeList.remove(mTypeList.size() - 1);
            mGlobalIdList.remove(mGlobalIdList.size() - 1);
            mAuthRangeType = mTypeList.get(mTypeList.size() - 1);
            mAuthRangeCode = mGlobalIdList.get(mGlobalIdList.size() - 1);
            // Cleared so a later load at the restored level does not push it a second time.
            mIsSave = false;
            mRegionalDetailsDataList.remove(mRegionalDetailsDataList.size() - 1);
            mRegionalDetailsData = mRegionalDetailsDataList.get(mRegionalDetailsDataList.size() - 1);
            mBinding.tvRangeTitle.setText(mRegionalDetailsData.rangeTitle);
            mBinding.etBHCSearch.setEditTextHint(mRegionalDetailsData.searchTitle);
            updateData(mRegionalDetailsData.list, true);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            // An open search overlay is closed first and the key is consumed, leaving the
            // drill-down stack untouched.
            if (mSearchFragment != null && mSearchFragment.isVisible()) {
                getSupportFragmentManager().popBackStack();
                return true;
            } else if (mTypeList.size() > 1 && mGlobalIdList.size() > 1) {
                mTypeList.remove(mTypeList.size() - 1);
                mGlobalIdList.remove(mGlobalIdList.size() - 1);
                mAuthRangeType = mTypeList.get(mTypeList.size() - 1);
                mAuthRangeCode = mGlobalIdList.get(mGlobalIdList.size() - 1);
                mIsSave = false;
                mRegionalDetailsDataList.remove(mRegionalDetailsDataList.size() - 1);
                mRegionalDetailsData = mRegionalDetailsDataList.get(mRegionalDetailsDataList.size() - 1);
                mBinding.tvRangeTitle.setText(mRegionalDetailsData.rangeTitle);
                mBinding.etBHCSearch.setEditTextHint(mRegionalDetailsData.searchTitle);
                updateData(mRegionalDetailsData.list, true);
                return true;
            } else {
                // After finish() the key still falls through to the default handling below.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initViews() {
        // Empties the stack; the first success, with mIsSave still true from its initial value,
        // pushes the root.
        mTypeList.clear();
        mGlobalIdList.clear();
        mBinding.BHCToolbar.setBHCTitle(BHCContextCompat.getString(R.string.workload_statistics_regional_details));
        mBinding.etBHCSearch.getImageViewVoice().setVisibility(View.GONE);
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getRegionalDetailsData(mAuthRangeType, mAuthRangeCode, mName, String.valueOf(1));
    }

    private void saveList() {
        // Pushes the current static range and the last response together so the three lists keep
        // the same length.
        mTypeList.add(mAuthRangeType);
        mGlobalIdList.add(mAuthRangeCode);
        mRegionalDetailsDataList.add(mRegionalDetailsData);
    }

    private void getNextBeforeRegionalDetails() {
        // Drill-downs use the loading dialog, which both observer branches dismiss, and always
        // restart at page 1.
        showLoadingDialog();
        resetPageNum();
        mViewModel.getRegionalDetailsData(mAuthRangeType, mAuthRangeCode, mName, String.valueOf(1));
    }

    @Override
    public void onReload() {
        // Retries the current range and name from page 1.
        resetPageNum();
        mViewModel.getRegionalDetailsData(mAuthRangeType, mAuthRangeCode, mName, String.valueOf(1));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageIndex) {
        resetPageNum();
        mViewModel.getRegionalDetailsData(mAuthRangeType, mAuthRangeCode, mName, String.valueOf(1));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageIndex, int pageSize) {
        // pageIndex comes from the base list and is sent as text.
        mIsSave = false;
        mViewModel.getRegionalDetailsData(mAuthRangeType, mAuthRangeCode, mName, String.valueOf(pageIndex));
    }

    @Override
    public void onBackForward() {
        // Removes this activity as the back listener set in injectFragmentBackListener, then
        // closes the overlay if it shows.
        setFragmentBackListener(null);
        if (mSearchFragment != null && mSearchFragment.isVisible()) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void updateUi() {
        // Undoes showSearchFragment's changes: hides the container and restores the list title and
        // the toolbar back icon.
        mBinding.flContainer.setVisibility(View.GONE);
        mBinding.BHCToolbar.setBHCTitle(BHCContextCompat.getString(R.string.workload_statistics_regional_details));
        mBinding.BHCToolbar.getBHCLeftImageView().setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isInterception() {
        return true;
    }

    private FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

        @Override
        public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
            super.onFragmentAttached(fm, f, context);
            switchTabState(f, true);
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentDetached(fm, f);
            switchTabState(f, false);
        }

        // Height of the tab view captured at attach, put back at detach.
        private int mTabHeight;

        // Collapses the host's tab bar while the search fragment is attached and restores it afterwards
        private void switchTabState(@NonNull Fragment f, boolean isAttach) {
            if (f instanceof RegionalDetailsSearchFragment) {
                try {
                    // Climbs two parents from the binding root to the enclosing RelativeLayout and
                    // takes its third child as the tab view.
                    RelativeLayout relativeLayout = (RelativeLayout) mBinding.getRoot().getParent().getParent();
                    View view = relativeLayout.getChildAt(2);
                    if (isAttach) {
                        mTabHeight = view.getHeight();
                        view.getLayoutParams().height = 0;
                    } else {
                        // The saved height is restored only if the height is still the zero set at
                        // attach.
                        if (view.getLayoutParams().height == 0) {
                            view.getLayoutParams().height = mTabHeight;
                        }
                    }
                } catch (Exception e) {
                }

            }
        }
    };

}
