/*
 * Shows a paged patient list with a network search box. initData creates the view model, and
 * initListener subscribes to it, wires search and row taps, then loads page 1. Every load goes
 * through loadData to the view model, and each result comes back through the observer, which
 * replaces the adapter's rows. isInSearch and mSearchKey are shared by the search callbacks and
 * the loads. While not searching, the observer snapshots the adapter's rows into mCacheList so
 * clearing the search can restore them without a new request.
 */
package com.ixverel.bhc.resident.myPatient.patientList;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.contants.SearchViewType;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentPatientListBinding;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 病历管理-我的病员
 */

public class PatientListFragment
        extends BaseBindingListFragment<ResidentFragmentPatientListBinding, PatientListAdapter> {

    /**
     * Set in initData; initListener uses it right away, so it must already exist when initListener
     * runs.
     */
    private PatientListViewModel mPatientListViewModel;
    /**
     * Search text sent with every load; empty or null is sent as "", which means no filter.
     */
    private String mSearchKey;
    //是否处于搜索状态
    private boolean isInSearch;
    /**
     * Last rows shown outside search; stays null until the first successful load made while not
     * searching.
     */
    private List<PatientInfo> mCacheList;

    @Override
    protected int getLayoutId() {
        return R.layout.resident_fragment_patient_list;
    }

    @Override
    public void initData() {
        mPatientListViewModel = ViewModelProviders.of(this).get(PatientListViewModel.class);
    }

    @Override
    public void initListener() {
        mBinding.patientListEtSearch.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String keyWord) {
                // A blank keyword leaves search mode and shows the cached list instead of
                // reloading. For example, search "Li" and then clear the box: mCacheList is shown
                // again and no request is made.
                if (BHCStringUtils.isBlank(keyWord)) {
                    isInSearch = false;
                    mSearchKey = "";
                    try {
                        // Cached rows are restored only when the recycler already has an adapter
                        // and a cache exists; otherwise only the content view is shown.
                        if (mBinding.bhcCmWidgetIdHolderView
                                .getSmartRecyclerView()
                                .getRecyclerView()
                                .getAdapter() != null) {
                            if (mCacheList != null) {
                                updateData(mCacheList, true);
                            }
                        }
                        mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                    } catch (Exception e) {
                    }
                } else {
                    // The flag is set before onReload so that the filtered result does not
                    // overwrite the cache.
                    isInSearch = true;
                    BHCKeyboardUtils.hideSoftKeyboard(mBinding.patientListEtSearch.getEditText());
                    mSearchKey = keyWord;
                    onReload();
                }
            }
        });
        // Cancel only clears the key, so later loads are unfiltered; the rows on screen and
        // isInSearch stay as they are here.
        mBinding.patientListEtSearch.setSearchClickListener(new BHCSearchEditView.SearchCancelListener() {
            @Override
            public void onSearchCancel() {
                mSearchKey = "";
                BHCKeyboardUtils.hideSoftKeyboard(
                        mBinding.patientListEtSearch.getEditText());
            }
        });

        mPatientListViewModel.observe(this, new BaseObserver<List<PatientInfo>>() {
            @Override
            public void onSuccess(List<PatientInfo> data) {
                updateData(data, true);
                // The cache is copied from the adapter after updateData, so it holds whatever the
                // adapter keeps after this update, not only this response.
                if (!isInSearch) {
                    if (mCacheList == null) {
                        mCacheList = new ArrayList<>();
                    }
                    mCacheList.clear();
                    mCacheList.addAll(getAdapter().getDatas());
                }
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                // The server message appears in the holder view, and the adapter gets null data.
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(responseInfo.getMessage());
                updateData(null, false);
            }
        });

        //点击病员跳转到病员详情
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<PatientInfo, PatientListViewBinder.PatientInfoViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull PatientListViewBinder.PatientInfoViewHolder holder, @NonNull PatientInfo patientInfo, int position) {
                // The detail screen gets the row's pid and the fixed patientFrom value "10".
                Bundle bundle = new Bundle();
                bundle.putString("pid", patientInfo.pid);
                bundle.putString("patientFrom", "10");
                goToActivity(getActivity(), ResidentDetailActivity.class, bundle);
            }
        });

        // The first load shows the loading view and asks for page 1 with the current key, which is
        // still unset at this point.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        loadData(1);
    }

    @Override
    public void initViews() {
        mBinding.patientListEtSearch.setEditTextHint(BHCContextCompat.getString(R.string.resident_please_input_name_or_id_card));
        mBinding.patientListEtSearch.setSearchViewType(SearchViewType.NETWORK_SEARCH);
        mBinding.patientListEtSearch.setActivity(getActivity());
    }

    @Override
    public void onReload() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // The page counter is reset together with loading page 1, so later load-more calls count
        // on from the first page.
        resetPageNum();
        loadData(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int currPageNum) {
        // A pull-to-refresh always asks for page 1; currPageNum is not used.
        loadData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int currPageNum, int pageSize) {
        // Asks for the page number the base class passes in; pageSize is not sent to the server.
        loadData(currPageNum);
    }

    public void loadData(int currPageNum) {
        mPatientListViewModel.getPatientInfo(currPageNum, TextUtils.isEmpty(mSearchKey) ? "" : mSearchKey);
    }
}
