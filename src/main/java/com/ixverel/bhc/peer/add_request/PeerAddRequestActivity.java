/*
 * Shows the list of received friend applications and lets the user accept one, delete one or clear
 * them all. Three view models feed it through observers registered in initListener: the list view
 * model for paged loads and pushed arrivals, PeerState1ViewModel for accepts, and
 * PeerState2ViewModel for single and bulk deletes. Each observer edits the adapter's list and then
 * keeps the toolbar's clear-all text visible only while rows remain. initListener uses the view
 * models created in initData, so initData has to run first, and onDestroy resets the unread count
 * and unregisters from the message bus.
 */
package com.ixverel.bhc.peer.add_request;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.databinding.PeerActivityAddRequestBinding;
import com.ixverel.bhc.peer.peer_state.PeerState1ViewModel;
import com.ixverel.bhc.peer.peer_state.PeerState2ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

@Route(path = "/peer/PeerAddRequestActivity")
public class PeerAddRequestActivity extends BaseBindingListActivity<PeerActivityAddRequestBinding, PeerAddRequestAdapter> {

    private static final String TAG = "PeerAddRequestActivity";

    private PeerAddRequestViewModel mPeerAddRequestViewModel;
    private PeerState1ViewModel mPeerState1ViewModel;
    private PeerState2ViewModel mPeerState2ViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.peer_activity_add_request;
    }

    @Override
    public void initViews() {}

    @Override
    public void initData() {
        // All three view models are scoped to this activity, so they live as long as it does.
        mPeerAddRequestViewModel = ViewModelProviders.of(this).get(PeerAddRequestViewModel.class);
        mPeerState1ViewModel = ViewModelProviders.of(this).get(PeerState1ViewModel.class);
        mPeerState2ViewModel = ViewModelProviders.of(this).get(PeerState2ViewModel.class);

        mBinding.BHCToolbar.getBHCRightTextView().setText(R.string.bhc_cm_set_empty);
        // The clear-all text starts hidden until a non-empty list arrives.
        refreshClearAllVisible(null);

        // Registers the list view model for push messages; the matching unregister happens in
        // onDestroy.
        mPeerAddRequestViewModel.onCreate();
    }

    @Override
    public void initListener() {
        mBinding.BHCToolbar.getBHCRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(true, null);
            }
        });

        mPeerAddRequestViewModel.observe1(this, new BaseObserver<List<PeerAddBean>>() {
            @Override
            public void onSuccess(List<PeerAddBean> peerAddBeans) {
                updateData(peerAddBeans, true);
                refreshClearAllVisible(peerAddBeans);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(responseInfo);
                updateData(null, false);
            }
        });

        mPeerAddRequestViewModel.observe2(this, new BaseObserver<LinkedBlockingQueue<PeerAddBean>>() {
            @Override
            public void onSuccess(final LinkedBlockingQueue<PeerAddBean> linkedBlockingQueue) {
                ElvoNiaLog.e(TAG, "LinkedBlockingQueue-->observe2-->onSuccess-->" + linkedBlockingQueue.size());
                // Beans are applied in queue order and each one goes to the top, so pushes A then
                // B leave the list starting B, A.
                for (PeerAddBean bean : linkedBlockingQueue) {
                    consumeSinglePeerAddBean(bean);
                }
                // Emptying the queue after the loop keeps already applied beans from being applied
                // again if this queue is delivered a second time.
                linkedBlockingQueue.clear();
                ElvoNiaLog.e(TAG, "LinkedBlockingQueue-->observe2-->clear-->" + linkedBlockingQueue.size());
            }

            private void consumeSinglePeerAddBean(final PeerAddBean peerAddBean) {
                // Works on a copy of the adapter's list, which may be null before the first load,
                // so the adapter's own list stays untouched until updateData.
                List<PeerAddBean> oldData = new ArrayList<>();
                List<PeerAddBean> datas = getAdapter().getDatas();
                if (datas != null) {
                    oldData.addAll(getAdapter().getDatas());
                }
                // remove matches by globalId, so a repeat application from the same doctor moves
                // to the top instead of appearing twice.
                oldData.remove(peerAddBean);
                oldData.add(0, peerAddBean);
                updateData(oldData, true);
                refreshClearAllVisible(oldData);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {}
        });

        mPeerState1ViewModel.observe1(this, new BaseObserver<PeerAddBean>() {
            @Override
            public void onSuccess(PeerAddBean bean) {
                BHCToastUtils.popUpToast("请求已接受");
                // indexOf matches by globalId. The row is flagged in place and redrawn, which
                // makes the binder hide the accept button and show the added label. A bean that is
                // not in the list only produces the toast.
                int index = getAdapter().getDatas().indexOf(bean);
                if (index >= 0) {
                    getAdapter().getDatas().get(index).isFriend = PeerAddBean.IS_FRIEND;
                    getAdapter().notifyItemChanged(index);
                }
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                BHCToastUtils.popUpToast(responseInfo.getMessage());
            }
        });

        mPeerState2ViewModel.observe2(this, new BaseObserver<PeerAddBean>() {
            @Override
            public void onSuccess(PeerAddBean bean) {
                BHCToastUtils.popUpToast("请求已清除");
                if (getAdapter().getDatas().contains(bean)) {
                    // The index is taken before removal because notifyItemRemoved needs the old
                    // position.
                    int index = getAdapter().getDatas().indexOf(bean);
                    getAdapter().getDatas().remove(bean);
                    getAdapter().notifyItemRemoved(index);

                    // Once the last row is gone, updateData is called with null, the same call
                    // used after a bulk clear.
                    if (getAdapter().getDatas() == null || getAdapter().getDatas().isEmpty()) {
                        updateData(null, true);
                    }
                    refreshClearAllVisible(getAdapter().getDatas());
                }
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                BHCToastUtils.popUpToast(responseInfo.getMessage());
            }
        });

        mPeerState2ViewModel.observe3(this, new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                BHCToastUtils.popUpToast("请求已全部清除");
                // The adapter's list is cleared in place before updateData receives null, and the
                // clear-all text is hidden.
                getAdapter().getDatas().clear();
                updateData(null, true);
                refreshClearAllVisible(null);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                BHCToastUtils.popUpToast(responseInfo.getMessage());
            }
        });

        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<PeerAddBean, PeerAddRequestViewBinder.PeerAddRequestViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull PeerAddRequestViewBinder.PeerAddRequestViewHolder holder, @NonNull PeerAddBean data, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives only the applicant's globalId.
                bundle.putString("globalId", data.globalId);
                RouterUtils.getInstance().navigationWithBundle("/peer/DoctorDetailActivity", bundle);
            }
        });

        getAdapter().getBinder().setOnBinderItemLongClickListener(new BaseViewBinder.OnBinderItemLongClickListener<PeerAddBean, PeerAddRequestViewBinder.PeerAddRequestViewHolder>() {
            @Override
            public void onBinderItemLongClick(@NonNull PeerAddRequestViewBinder.PeerAddRequestViewHolder holder, @NonNull PeerAddBean data, int position) {
                // A long press asks to delete just this application.
                showConfirmDialog(false, data);
            }
        });

        getAdapter().getBinder().setOnBinderItemInnerViewClickListener(new BaseViewBinder.OnBinderItemInnerViewClickListener<PeerAddBean, PeerAddRequestViewBinder.PeerAddRequestViewHolder>() {
            @Override
            public void onBinderItemInnerViewClick(@NonNull int viewId, @NonNull PeerAddRequestViewBinder.PeerAddRequestViewHolder holder, @NonNull PeerAddBean data, int position) {
                // Only the accept button is routed here; other inner view ids are ignored.
                if (viewId == R.id.peer_btn_accept) {
                    mPeerState1ViewModel.acceptSinglePeerAddRequest(PeerAddRequestActivity.this, data);
                }
            }
        });

        // The first load is issued only after every observer above is registered.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        loadFirstPage();
    }

    private void refreshClearAllVisible(List<PeerAddBean> data) {
        if (data == null || data.isEmpty()) {
            mBinding.BHCToolbar.getBHCRightTextView().setVisibility(View.GONE);
        } else {
            mBinding.BHCToolbar.getBHCRightTextView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * When isClearAll is true, data is ignored (callers pass null) and the dialog offers to clear
     * every application; otherwise it deletes only data. The delete runs only from the confirm
     * callback.
     */
    private void showConfirmDialog(final boolean isClearAll, final PeerAddBean data) {
        BHCCommonDialog.showConfirm(PeerAddRequestActivity.this,
                BHCContextCompat.getString(R.string.bhc_cm_reminder),
                isClearAll ? BHCContextCompat.getString(R.string.bhc_cm_delete_all_peer_request) : BHCContextCompat.getString(R.string.bhc_cm_delete_item_peer_request),
                BHCContextCompat.getString(R.string.bhc_cm_confirm),
                BHCContextCompat.getString(R.string.bhc_cm_cancel),
                false,
                true,
                PeerAddRequestActivity.this.getSupportFragmentManager(),
                new BHCCommonDialog.DialogConfirmListener() {
                    @Override
                    public void result(Object o) {
                        if (isClearAll) {
                            mPeerState2ViewModel.clearAllPeerAddRequest(PeerAddRequestActivity.this);
                        } else {
                            mPeerState2ViewModel.clearSinglePeerAddRequest(PeerAddRequestActivity.this, data);
                        }
                    }
                }, null);
    }

    @Override
    public void onReload() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        loadFirstPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int firstNum) {
        loadFirstPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        // Paging is cursor based: the orderNo of the last loaded row is sent as the cursor, and
        // pageNum and pageSize are unused. With no rows loaded, nothing is requested.
        List<PeerAddBean> oldData = getAdapter().getDatas();
        if (oldData != null && oldData.size() > 0) {
            PeerAddBean lastData = oldData.get(oldData.size() - 1);
            loadNextPage(lastData.orderNo);
        }
    }

    private void loadFirstPage() {
        // An empty cursor makes the list request send an empty JSON body, which asks for the first
        // page.
        mPeerAddRequestViewModel.getPeerAddRequestList("");
    }

    private void loadNextPage(String orderNo) {
        mPeerAddRequestViewModel.getPeerAddRequestList(orderNo);
    }

    @Override
    protected void onDestroy() {
        // The unread count is reset before super.onDestroy, while the bus unregister runs after
        // it.
        mPeerAddRequestViewModel.resetPeerAddRequestNumber();
        super.onDestroy();
        mPeerAddRequestViewModel.onDestroy();
    }
}
