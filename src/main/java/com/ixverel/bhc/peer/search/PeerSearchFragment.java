/*
 * Shows a search screen over locally stored peers. A keyword from the search view goes to
 * PeerSearchViewModel, which queries the database and posts the matching list; the observer
 * registered here then fills the adapter or shows an error. A blank keyword empties the list
 * instead of searching. Cancel, or a tap on the list area while it holds no results, hides the
 * keyboard and pops this fragment off the back stack. Tapping a result opens the doctor detail
 * page for its globalId. Refresh and load-more are switched off, so their callbacks stay empty.
 */
package com.ixverel.bhc.peer.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.contants.SearchViewType;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.databinding.PeerFragmentSearchBinding;

import java.util.List;

public class PeerSearchFragment extends BaseBindingListFragment<PeerFragmentSearchBinding,PeerSearchBindingAdapter> {

    private PeerSearchViewModel mPeerSearchViewModel;

    @Override
    protected int getLayoutId() {
        return com.ixverel.bhc.peer.R.layout.peer_fragment_search;
    }

    @Override
    public void initData() {
        // Scoped to this fragment through ViewModelProviders.of(this), so it survives
        // configuration changes for as long as the fragment does.
        mPeerSearchViewModel = ViewModelProviders.of(this).get(PeerSearchViewModel.class);
        mBinding.peerEtSearch.setEditTextHint(com.ixverel.bhc.peer.R.string.peer_please_input_doctor_name);
        // Focus and the forced soft keyboard are posted to the edit text and run 200 ms later, not
        // during setup.
        mBinding.peerEtSearch.getEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.peerEtSearch.getEditText().requestFocus();
                BHCKeyboardUtils.showSoftKeyboardForce(mBinding.peerEtSearch.getEditText());
            }
        },200);
        // Registers the view model on the message bus. onDestroy unregisters it, so these two
        // calls must stay paired.
        mPeerSearchViewModel.onCreate();
    }

    @Override
    public void initListener() {
        mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap closes the page only when the result list is absent or empty; while
                // results are shown, the tap does nothing here.
                if (getAdapter()==null || getAdapter().getDatas()==null || getAdapter().getDatas().size()==0){
                    BHCKeyboardUtils.hideSoftKeyboard(mBinding.peerEtSearch.getEditText());
                    getFragmentManager().popBackStack();
                }
            }
        });
        mPeerSearchViewModel.observe(this, new BaseObserver<List<PeerBean>>() {
            @Override
            public void onSuccess(List<PeerBean> data) {
                updateData(data,true);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                // The holder view shows the error, and updateData receives null with false.
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(responseInfo);
                updateData(null,false);
            }
        });
        mBinding.peerEtSearch.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                if (BHCStringUtils.isBlank(keyword)){
                    //无关键字,清空recycleview内容，显示上一个页面内容
                    try {
                        RecyclerView.Adapter adapter = mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().getAdapter();
                        if (adapter != null){
                            getAdapter().getDatas().clear();
                            adapter.notifyDataSetChanged();
                        }
                        mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                    }catch (Exception e){ };
                    return;
                }
                BHCKeyboardUtils.hideSoftKeyboard(mBinding.peerEtSearch.getEditText());
                // The loading view is shown before the query starts; the observer callbacks above
                // handle whatever the view model posts.
                mBinding.bhcCmWidgetIdHolderView.showLoadingView();
                mPeerSearchViewModel.getPeerSearchList(keyword);
            }
        });
        mBinding.peerEtSearch.setSearchClickListener(new BHCSearchEditView.SearchCancelListener() {
            @Override
            public void onSearchCancel() {
                BHCKeyboardUtils.hideSoftKeyboard(mBinding.peerEtSearch.getEditText());
                getFragmentManager().popBackStack();
            }
        });
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<PeerBean, PeerSearchViewBinder.PeerBeanViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull PeerSearchViewBinder.PeerBeanViewHolder holder, @NonNull PeerBean item, int position) {
                // The bundle carries only the item's globalId to the detail route.
                Bundle bundle = new Bundle();
                bundle.putString("globalId", item.globalId);
                RouterUtils.getInstance().navigationWithBundle("/peer/DoctorDetailActivity", bundle);
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.peerEtSearch.setActivity(getActivity());
        mBinding.peerEtSearch.setSearchViewType(SearchViewType.NETWORK_SEARCH);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the bus subscription is removed.
        mPeerSearchViewModel.onDestroy();
    }

    /**
     * Left empty because isDisableRefresh and isDisableLoadMore both return true.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout, int page) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout, int page, int pageSize) {

    }

    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public void onReload() {

    }
}
