/*
 * Shows the peer list with a header row, a letter sidebar that jumps to the first entry with a
 * letter, and a search field that opens a search fragment over the list. Data comes from three
 * ViewModel observers: full list loads, container-only updates, and a queue of incremental header,
 * insert and delete changes applied in place. Opening search registers this fragment as the
 * activity's back listener and pushes the search fragment on the back stack; a back press or a
 * global bus signal pops it again. A fragment lifecycle callback collapses a sibling view of the
 * outer layout to zero height while the search fragment is attached and restores it on detach.
 */
package com.ixverel.bhc.peer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingMultiTypeListFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.callback.FragmentBackListener;
import com.ixverel.bhc.base.contants.IMConstants;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IGroupService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.BHCWaveSideBarView;
import com.ixverel.bhc.base.widget.popupwindow.OnEventListenner;
import com.ixverel.bhc.base.widget.popupwindow.PeerPopView;
import com.ixverel.bhc.peer.bean.IPeerFragmentContainer;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.bean.PeerListDataChangeWrapper;
import com.ixverel.bhc.peer.databinding.PeerFragmentBinding;
import com.ixverel.bhc.peer.search.PeerSearchFragment;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

@Route(path = "/peer/PeerFragment")
public class PeerFragment extends BaseBindingMultiTypeListFragment<PeerFragmentBinding, PeerBindingAdapter> implements FragmentBackListener {
    private static final String TAG = "PeerFragment";

    /**
     * Scoped to this fragment; created in initData, which must run before initListener subscribes
     * to it.
     */
    private PeerViewModel mPeerViewModel;

    /**
     * Stays true unless the arguments carry "use_by_main" set to false; it only decides the
     * toolbar layout in initData.
     */
    private boolean mUseByMain = true;

    /**
     * Pass "use_by_main" = false in the bundle to get a back arrow and no right-hand menu button.
     */
    public static PeerFragment getInstance(Bundle bundle) {
        PeerFragment peerFragment = new PeerFragment();
        peerFragment.setArguments(bundle);
        return peerFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.peer_fragment;
    }

    @Override
    public boolean isInterception() {
        return true;
    }

    @Override
    public void initData() {
        mPeerViewModel = ViewModelProviders.of(this).get(PeerViewModel.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mUseByMain = bundle.getBoolean("use_by_main", true);
        }

        // When opened outside the main tab, the left icon becomes a back arrow and the right icon,
        // which opens the scan/group pop menu, is hidden.
        if(!mUseByMain){
            mBinding.BHCToolbar.getBHCLeftImageView().setVisibility(View.VISIBLE);
            mBinding.BHCToolbar.getBHCLeftImageView().setImageDrawable(ContextCompat.getDrawable(BHCAppHolder.getApp(), R.drawable.bhc_cm_activity_back));
            mBinding.BHCToolbar.getBHCRightImageView().setVisibility(View.GONE);
        } else {
            // A tab's root: nothing to go back to, so the toolbar shows no back control.
            mBinding.BHCToolbar.setBHCLeftDrawable(null);
        }
    }

    @Override
    public void initViews() {
        mBinding.peerEtSearch.setEditTextHint(R.string.peer_please_input_doctor_name);
    }

    @Override
    public void initListener() {
        // Not recursive, so only fragments added through this same FragmentManager are seen, which
        // is where showSearchFragment adds the search fragment; unregistered in onDestroy.
        getFragmentManager().registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks, false);

        // Full list result: binds the container, reveals the search field and sidebar, and
        // replaces the list data; on failure the holder view shows the error and the list is
        // emptied.
        mPeerViewModel.observe1(this, new BaseObserver<IPeerFragmentContainer>() {
            @Override
            public void onSuccess(IPeerFragmentContainer iPeerFragmentContainer) {
                mBinding.setPeerFragmentBean(iPeerFragmentContainer);

                if (mBinding.peerEtSearch.getVisibility() != View.VISIBLE) {
                    mBinding.peerEtSearch.setVisibility(View.VISIBLE);
                }

                mBinding.peerWaveSidebar.setLetters(iPeerFragmentContainer.getSortLetterList());
                mBinding.peerWaveSidebar.setVisibility(View.VISIBLE);

                updateData(iPeerFragmentContainer.getPeerBeanList(), true);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(netResponseInfo);

                updateData(null, false);
            }
        });

        // Rebinds only the container and reveals the search field; list rows and sidebar letters
        // are left untouched.
        mPeerViewModel.observe2(this, new BaseObserver<IPeerFragmentContainer>() {
            @Override
            public void onSuccess(IPeerFragmentContainer iPeerFragmentContainer) {
                mBinding.setPeerFragmentBean(iPeerFragmentContainer);

                if (mBinding.peerEtSearch.getVisibility() != View.VISIBLE) {
                    mBinding.peerEtSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
            }
        });

        // Applies queued changes in queue order, then clears the same queue object, so if that
        // instance is delivered again it is empty and nothing is applied twice.
        mPeerViewModel.observe3(this, new BaseObserver<LinkedBlockingQueue<PeerListDataChangeWrapper>>() {
            @Override
            public void onSuccess(LinkedBlockingQueue<PeerListDataChangeWrapper> peerListDataChangeWrappers) {
                ElvoNiaLog.e(TAG, "LinkedBlockingQueue-->observe3-->onSuccess-->" + peerListDataChangeWrappers.size());

                for (PeerListDataChangeWrapper peerListDataChangeWrapper : peerListDataChangeWrappers) {
                    consumeSinglePeerListDataChangeWrapper(peerListDataChangeWrapper);
                }

                peerListDataChangeWrappers.clear();

                ElvoNiaLog.e(TAG, "LinkedBlockingQueue-->observe3-->clear-->" + peerListDataChangeWrappers.size());
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
            }

            // Returns early without an adapter or data list. Checks are in priority order: header
            // refresh, then insert, then delete; a wrapper flagged for more than one kind is
            // handled only as the first.
            private void consumeSinglePeerListDataChangeWrapper(PeerListDataChangeWrapper peerListDataChangeWrapper) {
                if (getAdapter() == null) {
                    return;
                }

                if (getAdapter().getDatas() == null) {
                    return;
                }

                //peer tab headView 未读数+1
                if (peerListDataChangeWrapper.isUpdatePeerAddRequestNumber()) {
                    // Rebinding position 0 lets the header redraw its unread badge from the shared
                    // counter.
                    if (getAdapter().getDatas().size() > 0) {
                        getAdapter().notifyItemChanged(0);
                    }

                } else if (peerListDataChangeWrapper.isIncreaseSinglePeer()) {//插入一个同行
                    // Taken before inserting: the row that was last carries the total-count label
                    // and must be rebound so it hides it.
                    int lastIndex = getAdapter().getDatas().size() - 1;

                    // A valid index gets a positional insert with its animation; otherwise the
                    // bean is appended and the whole list refreshed.
                    if (PeerListDataChangeWrapper.isListInsertIndexValid(getAdapter().getDatas(), peerListDataChangeWrapper.getIndex())) {
                        getAdapter().getDatas().add(peerListDataChangeWrapper.getIndex(), peerListDataChangeWrapper.getPeerBean());
                        getAdapter().notifyItemInserted(peerListDataChangeWrapper.getIndex());
                    } else {
                        getAdapter().getDatas().add(peerListDataChangeWrapper.getPeerBean());
                        getAdapter().notifyDataSetChanged();
                    }

                    // Re-applies the bound container's letter list so the sidebar matches after
                    // the change.
                    if (mBinding.getPeerFragmentBean() != null) {
                        mBinding.peerWaveSidebar.setLetters(mBinding.getPeerFragmentBean().getSortLetterList());
                    }

                    //刷新同行人数
                    if (getAdapter().getDatas().size() > 0) {
                        // Example: header plus 3 peers gives lastIndex 3; after inserting, size is
                        // 5, so rows 3, 0 and 4 rebind and row 4 shows "4位同行". lastIndex -1 means
                        // the list was empty; lastIndex 0 means the old last row was the header,
                        // already covered by the first call.
                        if (lastIndex != -1) {
                            getAdapter().notifyItemChanged(lastIndex);
                        }

                        if (lastIndex != 0) {
                            getAdapter().notifyItemChanged(0);
                        }

                        getAdapter().notifyItemChanged(getAdapter().getDatas().size() - 1);
                    }

                } else if (peerListDataChangeWrapper.isDeleteSinglePeer()) {
                    // A valid index is removed by position with its animation; otherwise the bean
                    // is removed by equality and the whole list refreshed.
                    if (PeerListDataChangeWrapper.isListRemoveIndexValid(getAdapter().getDatas(), peerListDataChangeWrapper.getIndex())) {
                        getAdapter().getDatas().remove(peerListDataChangeWrapper.getIndex());
                        getAdapter().notifyItemRemoved(peerListDataChangeWrapper.getIndex());
                    } else {
                        getAdapter().getDatas().remove(peerListDataChangeWrapper.getPeerBean());
                        getAdapter().notifyDataSetChanged();
                    }

                    if (mBinding.getPeerFragmentBean() != null) {
                        mBinding.peerWaveSidebar.setLetters(mBinding.getPeerFragmentBean().getSortLetterList());
                    }

                    //刷新同行人数
                    if (getAdapter().getDatas().size() > 0) {
                        // The new last row shows the total; the header is rebound separately
                        // unless it is the only row, in which case the line above already covered
                        // position 0.
                        getAdapter().notifyItemChanged(getAdapter().getDatas().size() - 1);

                        if (getAdapter().getDatas().size() - 1 != 0) {
                            getAdapter().notifyItemChanged(0);
                        }
                    }
                }
            }
        });

        //右上角按钮监听
        mBinding.BHCToolbar.getBHCRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(v);
            }
        });

        // Focusing the field opens the search fragment instead of typing in place;
        // showSearchFragment clears the focus again, so the next tap fires this once more.
        mBinding.peerEtSearch.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    injectFragmentBackListener(true);
                }
            }
        });

        mBinding.peerEtSearch.getImageViewVoice().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                injectFragmentBackListener(true);
            }
        });

        //侧栏拖动监听
        mBinding.peerWaveSidebar.setOnTouchLetterChangeListener(new BHCWaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // mPosition is a field and is not reset before the scan, so it stays -1 only until
                // a first match; every item, the header included, is cast to PeerBean.
                if (getAdapter() == null) {
                    return;
                }

                if (letter == null) {
                    return;
                }

                List<?> items = getAdapter().getItems(); // 该字母首次出现的位置
                for (int i = 0; i < items.size(); i++) {
                    if (letter.equals(((PeerBean) items.get(i)).sortLetter)) {
                        mPosition = i;
                        break;
                    }
                }

                // With a LinearLayoutManager, offset 0 puts the matched row at the top; other
                // managers only scroll it into view.
                if (mPosition != -1) {
                    if (mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(mPosition, 0);

                    } else {
                        mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().getLayoutManager().scrollToPosition(mPosition);
                    }
                }
            }
        });

        //显示等待动画
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // The result arrives through the observe1 callbacks, which replace the loading view.
        mPeerViewModel.getPeerListByCondition();


        //监听全局信号，是否关闭搜索栏
        LiveDataBus.get().with("cm_home_try_close_search_fragment", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onBackForward();
            }
        });
    }

    //点击右上角按钮后, 弹出pop弹窗
    private void showPop(View view) {
        // Pop layout with two id/listener pairs: scan and start group chat.
        PeerPopView.show(getActivity(), view, 0, 0,
                R.layout.peer_popupwindow, R.id.peer_pop_scan, new OnEventListenner.OnClickListenner() {
                    @Override
                    public void onClick(View view) {
                        onScanClick();
                    }
                }, R.id.peer_pop_group, new OnEventListenner.OnClickListenner() {
                    @Override
                    public void onClick(View view) {
                        // The data list includes the header, so this needs at least two peers:
                        // header plus 2 peers is size 3 and passes, header plus 1 peer is size 2
                        // and shows the toast.
                        if (getAdapter().getDatas().size() > 2) {
                            onCreateGroupChatClick();
                        } else {
                            BHCToastUtils.popUpToast("您的同行人数不足\n快去添加同行吧！");
                        }
                    }
                });
    }

    /**
     * The IM group service supplies the member limit, passed as the selection maximum together
     * with the group-creation mode.
     */
    private void onCreateGroupChatClick() {
        IGroupService iGroupService = (IGroupService) RouterUtils.getInstance().navigationService("/im/IMGroupService");

        Bundle bundle = new Bundle();

        bundle.putInt(IMConstants.SELECT_PEER_LIST_FORM_TYPE, IMConstants.SELECT_PEER_LIST_FORM_TYPE_STATUS.CREATE_PEER_GROUP); //from 发起群聊
        bundle.putInt("max_select_number", iGroupService.getGroupMemberLimit());

        RouterUtils.getInstance().navigationWithBundle("/peer/SelectPeerListActivity", bundle);
    }

    private void onScanClick() {
        // The capture screen opens only after camera permission is granted; a denial does nothing.
        BHCPermissionUtils.requestCameraPermission(getActivity(), new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
            @Override
            public void onRequestPermissionFinish(boolean granted) {
                if (granted) {
                    RouterUtils.getInstance().navigation("/app/ElvoniaCaptureActivity");
                }
            }
        });
    }

    /**
     * The whole list comes from one request, so paging and pull-to-refresh are off and their
     * callbacks stay empty.
     */
    @Override
    protected boolean isDisableLoadMore() {
        return true;
    }

    @Override
    protected boolean isDisableRefresh() {
        return true;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int firstNum) {

    }

    @Override
    public void onReload() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mPeerViewModel.getPeerListByCondition();
    }

    /**
     * Only a BaseActivity can take the back listener. onHiddenChanged passes false to re-register
     * without reopening search.
     */
    private void injectFragmentBackListener(boolean isOpenSearch) {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setFragmentBackListener(this);

                if (isOpenSearch) {
                    showSearchFragment();
                }
            }
        }
    }

    /**
     * The last search fragment shown; mIsSearchShow is true from showSearchFragment until
     * onBackForward pops it.
     */
    private Fragment mPeerSearchFragment;
    private boolean mIsSearchShow;

    /**
     * 显示Fragment
     */
    private void showSearchFragment() {
        try {
            mIsSearchShow = true;

            mBinding.peerEtSearch.clearFocus();

            // Reuses a fragment still registered under the tag, otherwise creates one inside
            // peer_rl_container. Both branches go on the back stack so popBackStack undoes them;
            // commitAllowingStateLoss lets this run after state is saved, and any exception is
            // only logged.
            Fragment peerSearchFragment = getFragmentManager().findFragmentByTag(TAG_PEER_SEARCH_FRAGMENT);
            if (peerSearchFragment == null) {
                peerSearchFragment = PeerSearchFragment.instantiate(mBinding.peerEtSearch.getContext(), PeerSearchFragment.class.getCanonicalName());
                mPeerSearchFragment = peerSearchFragment;

                getFragmentManager().beginTransaction()
                        .add(R.id.peer_rl_container, peerSearchFragment, TAG_PEER_SEARCH_FRAGMENT)
                        .show(peerSearchFragment)
                        .addToBackStack(peerSearchFragment.getClass().getName())
                        .commitAllowingStateLoss();
            } else {
                mPeerSearchFragment = peerSearchFragment;

                getFragmentManager().beginTransaction()
                        .show(peerSearchFragment)
                        .addToBackStack(peerSearchFragment.getClass().getName())
                        .commitAllowingStateLoss();
            }
        } catch (Exception ignore) {
            ElvoNiaLog.logException(ignore);
        }
    }

    private static final String TAG_PEER_SEARCH_FRAGMENT = "peerSearchFragment";

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again with search still open, re-register so the next back press
        // closes the search.
        if (!isHidden()) {
            if (mPeerSearchFragment != null && mIsSearchShow) {
                injectFragmentBackListener(false);
            }
        }
    }

    /**
     * Adapter position of the first row matching the last touched sidebar letter; -1 until a match
     * is found.
     */
    private int mPosition = -1;                            //右侧栏首次点击字母返回的位置。

    @Override
    public void onBackForward() {
        ((BaseActivity) activity).setFragmentBackListener(null);

        if (mPeerSearchFragment != null && mPeerSearchFragment.isVisible()) {
            mIsSearchShow = false;
            ElvoNiaLog.e("onBackForward", "PeerFragment getFragmentManager().popBackStack()");
            getFragmentManager().popBackStack();
        } else {
            ElvoNiaLog.e("onBackForward", "PeerFragment mPeerSearchFragment == null || !mPeerSearchFragment.isVisible()");
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so the callbacks stop before teardown continues.
        getFragmentManager().unregisterFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks);

        super.onDestroy();
    }

    /**
     * Only PeerSearchFragment reacts: attach collapses the outer view, detach restores it.
     */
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

        // Height captured on attach and restored on detach.
        private int mTabHeight;

        // The target is child 2 of the root's grandparent, cast to RelativeLayout. It is restored
        // only if still at height 0. Any exception, such as a failed cast, missing parent or
        // missing child, is swallowed and the layout left as it is.
        private void switchTabState(@NonNull Fragment f, boolean beSearch) {
            if (f instanceof PeerSearchFragment) {
                try {
                    RelativeLayout relativeLayout = (RelativeLayout) mBinding.getRoot().getParent().getParent();

                    View view = relativeLayout.getChildAt(2);
                    if (beSearch) {
                        mTabHeight = view.getHeight();
                        view.getLayoutParams().height = 0;
                    } else {
                        if (view.getLayoutParams().height == 0) {
                            view.getLayoutParams().height = mTabHeight;
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }
    };
}
