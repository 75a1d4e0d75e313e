/*
 * Search overlay for team-signed residents, added by the activity into its search container. It
 * focuses the search box and forces the keyboard shortly after opening. A non-blank search
 * requests page 1 with size 20 with empty code and type and the keyword, and stores the keyword so
 * reload, refresh and load-more repeat the same query. Cancel, or a tap on the list area while it
 * holds no data, hides the keyboard and pops the back stack to close the page. Tapping a result
 * opens ResidentDetailActivity, as the label pages do.
 */
package com.ixverel.bhc.resident.residentTeamSign;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.ItemDecorationUtils;
import com.ixverel.bhc.base.contants.SearchViewType;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentTeamSignSearchBinding;
import com.ixverel.bhc.resident.bean.ResidentTeamSignListBean;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;
import com.ixverel.bhc.resident.residentTeamSign.adapter.ResidentTeamSignFragmentAdapter;
import com.ixverel.bhc.resident.residentTeamSign.viewModel.ResidentTeamSignViewModel;
import com.ixverel.bhc.resident.residentTeamSign.viewbinder.ResidentTeamSignFragmentViewBinder;
import com.zeropercenthappy.decorationlibrary.b;

public class ResidentTeamSignSearchFragment extends BaseBindingListFragment<ResidentFragmentTeamSignSearchBinding, ResidentTeamSignFragmentAdapter> {

    private ResidentTeamSignViewModel mViewModel;
    /**
     * Starts empty, so a reload or refresh before any search sends an empty keyword.
     */
    private String searchStr="";

    @Override
    protected int getLayoutId() {
        return R.layout.resident_fragment_team_sign_search;
    }

    @Override
    public void initViews() {
        mBinding.residentEtSearch.setEditTextHint(getString(R.string.resident_label_of_user_search));
        // Adds an item decoration built from the theme divider height and a short horizontal
        // divider drawable to the results list.
        ItemDecorationUtils.addItemDecoration(getListHolderView().getSmartRecyclerView().getRecyclerView(),
                (new b(BHCAppHolder.getApp(), getResources().getDimensionPixelOffset(R.dimen.bhc_default_theme_divider_height), com.ixverel.bhc.base.R.drawable.common_horizontal_divider_short_73dp)));

        mBinding.residentEtSearch.setActivity(getActivity());
        mBinding.residentEtSearch.setSearchViewType(SearchViewType.NETWORK_SEARCH);
    }

    @Override
    public void initData() {
        mViewModel = ViewModelProviders.of(this).get(ResidentTeamSignViewModel.class);
        // Posting with a 200 ms delay runs the focus request and forced keyboard after the
        // fragment's view has been posted to the edit text's queue.
        mBinding.residentEtSearch.getEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.residentEtSearch.getEditText().requestFocus();
                BHCKeyboardUtils.showSoftKeyboardForce(mBinding.residentEtSearch.getEditText());
            }
        }, 200);
    }

    @Override
    public void initListener() {
        mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps close the search page only while there are no results, so a blank tap
                // before searching dismisses it.
                if (getAdapter()==null||getAdapter().getDatas()==null||getAdapter().getDatas().size()==0) {
                    BHCKeyboardUtils.hideSoftKeyboard(mBinding.residentEtSearch.getEditText());
                    getFragmentManager().popBackStack();
                }
            }
        });

        mViewModel.observe2(this, new BaseObserver<ResidentTeamSignListBean>() {
            @Override
            public void onSuccess(ResidentTeamSignListBean bean) {
                updateData(bean.getResults(), true);
            }

            @Override
            public void onFail(NetResponseInfo errorInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(errorInfo);
                updateData(null, false);
            }
        });

        mBinding.residentEtSearch.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // A blank keyword is ignored, keeping the previous searchStr and results.
                if (BHCStringUtils.isBlank(keyword)) {
                    return;
                }
                searchStr = keyword;
                BHCKeyboardUtils.hideSoftKeyboard(mBinding.residentEtSearch.getEditText());
                mBinding.bhcCmWidgetIdHolderView.showLoadingView();
                // Code and type are empty here, so the keyword alone selects the results.
                mViewModel.getTeamSignList("", "", 1, 20, keyword);
            }
        });

        mBinding.residentEtSearch.setSearchClickListener(new BHCSearchEditView.SearchCancelListener() {
            @Override
            public void onSearchCancel() {
                BHCKeyboardUtils.hideSoftKeyboard(mBinding.residentEtSearch.getEditText());
                // Popping removes the fragment, which lets the activity restore the view it
                // collapsed.
                getFragmentManager().popBackStack();
            }
        });

        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<ResidentTeamSignListBean.ResultsBean, ResidentTeamSignFragmentViewBinder.ResidentTeamSignViewHoder>() {
            @Override
            public void onBinderItemClick(@NonNull ResidentTeamSignFragmentViewBinder.ResidentTeamSignViewHoder holder, @NonNull ResidentTeamSignListBean.ResultsBean item, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("pid", item.getPid());
                bundle.putString("patientFrom", "6");
                ResidentTeamSignSearchFragment.this.goToActivity(getActivity(), ResidentDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onReload() {
        // Shows loading and repeats the last stored keyword.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getTeamSignList("", "", 1, 20,searchStr);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout, int page) {
        // A refresh always restarts at page 1 with the stored keyword.
        mViewModel.getTeamSignList("", "", 1, 20, searchStr);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout, int page, int pageSize) {
        // Uses the base class's page number with a fixed size of 20 and the stored keyword.
        mViewModel.getTeamSignList("", "", page, 20, searchStr);
    }


}
