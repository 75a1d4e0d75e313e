/*
 * Shows one tab of candidate peers to add: page requests go through PeerAddListViewModel and
 * friend requests through PeerState2ViewModel. The tab comes from the fragment arguments. When the
 * tab's needLocation() is true, the fragment first asks for location permission and starts the
 * location helper, and it requests page 1 only after callback receives a fix; refresh and
 * load-more are turned off for these tabs. Loading starts from initListener, from
 * setUserVisibleHint once the view exists and is visible, and from onReload. A successful add
 * request marks the matching row as sent in place, without reloading the list.
 */
package com.ixverel.bhc.peer.add_peer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.baidu.location.BDLocation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.callback.FragmentBackListener;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCBDLocationUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.add_peer.PeerAddTab;
import com.ixverel.bhc.peer.databinding.PeerFragmentAddPeerListBinding;
import com.ixverel.bhc.peer.peer_state.PeerState2ViewModel;

import java.util.List;

public class PeerAddListFragment extends BaseBindingListFragment<PeerFragmentAddPeerListBinding, PeerAddListAdapter>
        implements FragmentBackListener, BHCBDLocationUtils.LocationCallback {
    /**
     * Argument key under which the PeerAddTab parcelable is passed in.
     */
    public static final String ADD_PEER_TAB_KEY = "add_peer_tab_key";
    private PeerAddTab mAddPeerTab;
    /**
     * mHasCreateView is set in onCreateView, and mIsVisibleToUser mirrors the last
     * setUserVisibleHint value; location tabs start loading only when both are true.
     */
    private boolean mHasCreateView, mIsVisibleToUser;
    /**
     * Search text sent with every page request; when it is not blank, each request also hides the
     * soft keyboard.
     */
    private String mSearchKey;
    private BHCBDLocationUtils mBHCBDLocationUtils;
    /**
     * Location from the last successful fix. It stays null until callback receives
     * LOCATION_SUCCESS, and while it is null, location tabs ask for permission again before
     * loading.
     */
    private BDLocation mBDLocation;
    private PeerAddListViewModel mAddPeerListViewModel;
    private PeerState2ViewModel mPeerState2ViewModel;

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Caches the tab as soon as arguments are set, so later lazy lookups through
        // extractPeerAddTab usually find it already filled.
        super.setArguments(args);
        if (args != null && args.containsKey(ADD_PEER_TAB_KEY)) {
            mAddPeerTab = args.getParcelable(ADD_PEER_TAB_KEY);
        }
    }

    /**
     * Called lazily wherever mAddPeerTab is null. It reads the tab from the arguments and
     * otherwise falls back to a tab with empty name and menuOrder, so later needLocation() and
     * name reads never see null.
     */
    private void extractPeerAddTab() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(ADD_PEER_TAB_KEY)) {
            mAddPeerTab = arguments.getParcelable(ADD_PEER_TAB_KEY);
        }
        if (mAddPeerTab == null) {
            mAddPeerTab = new PeerAddTab();
            mAddPeerTab.name = "";
            mAddPeerTab.menuOrder = "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.peer_fragment_add_peer_list;
    }

    @Override
    public int getCustomPageSize() {
        // Twenty rows per page; this value is sent as pageSize with every request.
        return 20;
    }

    @Override
    public void initViews() {

    }

    /**
     * 后台接收搜索条件
     */
    public void setSearchKey(String searchKey) {
        // Only stores the key and does not start a request; a later loadData, refresh or load-more
        // call picks it up.
        mSearchKey = searchKey;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Both view models are created only when the arguments carry the tab key, but initListener
        // uses them without a check, so this fragment must be given that argument.
        if (arguments != null && arguments.containsKey(ADD_PEER_TAB_KEY)) {
            mAddPeerListViewModel = ViewModelProviders.of(this).get(PeerAddListViewModel.class);
            mPeerState2ViewModel = ViewModelProviders.of(this).get(PeerState2ViewModel.class);
        }
    }

    @Override
    public void initListener() {

        // Success hands the page to updateData with true. Failure puts the error on the holder
        // view and calls updateData(null, false).
        mAddPeerListViewModel.observe(this, new BaseObserver<List<PeerAddListBean>>() {
            @Override
            public void onSuccess(List<PeerAddListBean> result) {
                updateData(result, true);
            }

            @Override
            public void onFail(NetResponseInfo error) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(error);
                updateData(null, false);
            }
        });

        // Receives the globalId of the peer whose add request succeeded.
        mPeerState2ViewModel.observe1(this, new BaseObserver<String>() {
            @Override
            public void onSuccess(String result) {
                BHCToastUtils.popUpToast("请求已发送");
                PeerAddListBean addListBean = new PeerAddListBean();
                addListBean.globalId = result;
                //请求成功我们需要改变相应同仁的状态为非好友，有请求，去除加好友的按钮 展示"已发送"
                int index = getAdapter().getDatas().indexOf(addListBean);
                // A negative index means the peer is no longer in the current list, so there is
                // nothing to update.
                if (index < 0) {
                    return;
                }
                // Changing the state and then notifying that one item makes the binder hide the
                // add button and show the sent label on rebind.
                getAdapter().getDatas().get(index).friendState = PeerAddListBean.NOT_FRIEND_HAS_REQUEST;
                getAdapter().notifyItemChanged(index);
            }

            @Override
            public void onFail(NetResponseInfo error) {
                BHCToastUtils.popUpToast(error.getMessage());
            }
        });

        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<PeerAddListBean, PeerAddListViewBinder.AddPeerListViewHolder>() {

            @Override
            public void onBinderItemClick(@NonNull PeerAddListViewBinder.AddPeerListViewHolder holder, @NonNull PeerAddListBean item, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("globalId", item.globalId);
                // Tapping a row opens the doctor detail route, passing the row's globalId.
                RouterUtils.getInstance().navigationWithBundle("/peer/DoctorDetailActivity", bundle);
            }
        });

        getAdapter().getBinder().setOnBinderItemInnerViewClickListener(new BaseViewBinder.OnBinderItemInnerViewClickListener<PeerAddListBean, PeerAddListViewBinder.AddPeerListViewHolder>() {
            @Override
            public void onBinderItemInnerViewClick(@NonNull int viewId, @NonNull PeerAddListViewBinder.AddPeerListViewHolder holder, @NonNull PeerAddListBean item, int position) {
                // Only the add button reports clicks here, and the binder wires it only for rows
                // that are neither friends nor already requested.
                if (viewId == R.id.peer_btn_add) {
                    //点击加号去请求添加同仁
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    mPeerState2ViewModel.addSinglePeer(activity, item.globalId);
                }
            }
        });

        // The first load runs after the observers are registered, so its result is delivered to
        // them.
        loadData();
    }

    /**
     * For location tabs this returns without doing anything unless an activity is attached and the
     * view is both created and visible; setUserVisibleHint starts the load later in that case.
     * When a location is already cached, it is reused instead of locating again. Other tabs load
     * page 1 at once.
     */
    public void loadData() {
        if (mAddPeerTab == null) {
            extractPeerAddTab();
        }
        if (mAddPeerTab.needLocation()) {
            FragmentActivity activity = getActivity();
            if (activity == null || !mHasCreateView || !mIsVisibleToUser) {
                return;
            }
            //需要通过定位获取同仁的情况，等待定位
            mBinding.bhcCmWidgetIdHolderView.showLoadingView();
            ElvoNiaLog.e("PeerAddListFragment", "needLocation-->开始定位");
            if (mBDLocation == null) {
                //尚未获取定位数据的情况
                requestLocationPermission(activity);
            } else {
                //已获取定位数据
                requestPeerList(1);
            }
        } else {
            mBinding.bhcCmWidgetIdHolderView.showLoadingView();
            requestPeerList(1);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lets setUserVisibleHint and loadData tell that mBinding is ready before they touch the
        // holder view.
        mHasCreateView = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser || !mHasCreateView) {
            return;
        }
        if (mAddPeerTab == null) {
            extractPeerAddTab();
        }
        final FragmentActivity activity = getActivity();
        if (activity == null || !mAddPeerTab.needLocation()) {
            return;
        }
        if (mBDLocation == null) {
            //尚未获取定位数据的情况
            mBinding.bhcCmWidgetIdHolderView.showLoadingView();
            ElvoNiaLog.e("PeerAddListFragment", "needLocation-->开始定位");
            requestLocationPermission(activity);
        } else {
            //已获取定位数据，检查列表数据，如果数据源为空，则需要触发数据
            if (getAdapter() == null || getAdapter().getDatas().size() <= 0) {
                mBinding.bhcCmWidgetIdHolderView.showLoadingView();
                requestPeerList(1);
            }
        }
    }

    @Override
    public void onReload() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        //点击重新加载
        if (mAddPeerTab == null) {
            extractPeerAddTab();
        }
        if (mAddPeerTab.needLocation()) {
            requestLocationPermission(activity);
        } else {
            requestPeerList(1);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNumber) {
        // Pull-to-refresh always asks for page 1, ignoring the pageNumber it receives.
        requestPeerList(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNumber, int pageSize) {
        // Load-more passes through the page number supplied by the base list fragment.
        requestPeerList(pageNumber);
    }

    /**
     * 申请定位权限
     */
    private void requestLocationPermission(FragmentActivity activity) {
        BHCPermissionUtils.requestLocationPermission(activity, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
            @Override
            public void onRequestPermissionFinish(boolean isAllowPermission) {
                if (isAllowPermission) {
                    //有定位 授权成功
                    startLocation();
                } else {
                    if (mAddPeerTab == null) {
                        extractPeerAddTab();
                    }
                    mBinding.bhcCmWidgetIdHolderView.setErrorMsg("定位失败，无法获取" + mAddPeerTab.name + "同行列表");
                    mBinding.bhcCmWidgetIdHolderView.showFailView();
                }
            }
        });
    }

    /**
     * Uses the application-wide helper with this fragment as listener; the result comes back in
     * callback. The helper is kept so that callback and onDestroy can stop it.
     */
    private void startLocation() {
        mBHCBDLocationUtils = BHCBDLocationUtils.getInstance(BHCAppHolder.getApp());
        mBHCBDLocationUtils.registerListener(this);
        mBHCBDLocationUtils.start();
    }

    /**
     * Every list fetch goes through here with the current tab, cached location, page, page size
     * and search key; the result arrives later through the observer set up in initListener.
     */
    private void requestPeerList(int pageNumber) {
        if (mAddPeerTab == null) {
            extractPeerAddTab();
        }
        mAddPeerListViewModel.getPeerList(mAddPeerTab, mBDLocation, pageNumber, getCustomPageSize(), mSearchKey);
        if (BHCStringUtils.isNotBlank(mSearchKey) && getActivity() != null) {
            //搜索模式下 隐藏软键盘
            BHCKeyboardUtils.hideSoftKeyboardForce(getActivity());
        }
    }

    @Override
    public boolean isDisableRefresh() {
        if (mAddPeerTab == null) {
            extractPeerAddTab();
        }
        if (mAddPeerTab.needLocation()) {
            //需要定位的tab禁止下拉和上拉
            return true;
        }
        return super.isDisableRefresh();
    }

    @Override
    public boolean isDisableLoadMore() {
        if (mAddPeerTab == null) {
            extractPeerAddTab();
        }
        if (mAddPeerTab.needLocation()) {
            //需要定位的tab禁止下拉和上拉
            return true;
        }
        return super.isDisableLoadMore();
    }

    @Override
    public void callback(BHCBDLocationUtils.LocationResult locationResult, BDLocation location, Exception e) {
        dismissLoadingDialog();
        switch (locationResult) {
            case LOCATION_FAIL:
                if (mAddPeerTab == null) {
                    extractPeerAddTab();
                }
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg("定位失败，无法获取" + mAddPeerTab.name + "同行列表");
                mBinding.bhcCmWidgetIdHolderView.showFailView();
                break;
            case LOCATION_SUCCESS:
                if (mBHCBDLocationUtils != null) {
                    mBHCBDLocationUtils.stop();
                }
                mBDLocation = location;
                ElvoNiaLog.e("PeerAddListFragment", "定位成功-->开始加载数据");
                requestPeerList(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops location updates and unregisters this fragment, so the application-wide helper no
        // longer calls back into a destroyed fragment.
        if (mBHCBDLocationUtils != null) {
            mBHCBDLocationUtils.stop();
            mBHCBDLocationUtils.unregisterListener(this);
        }
        FragmentActivity activity = getActivity();
        // Clears the host's back listener so the activity no longer sends back presses to this
        // fragment.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).setFragmentBackListener(null);
        }
        super.onDestroy();
    }

    /**
     * 添加同仁之前拦截返回事件，回退添加同仁列表
     */
    @Override
    public boolean isInterception() {
        return true;
    }

    @Override
    public void onBackForward() {
        // Back pops this fragment's manager back stack, returning from the add-peer list.
        getFragmentManager().popBackStack();
    }
}
