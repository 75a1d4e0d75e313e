/*
 * Loads pages of friend applications into the first live value and collects pushed applications
 * into a queue posted as the second. onCreate and onDestroy register and unregister it on the
 * message bus, through which onReceivePushMsg_peerAdd receives new applications on a worker
 * thread. A push also sets mReceivedPush, which resetPeerAddRequestNumber reads when the screen
 * closes to decide whether to tell the server the applications were read.
 */
package com.ixverel.bhc.peer.add_request;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.im.MsgObservableBus;
import com.ixverel.bhc.base.im.SubscribePushMsg;
import com.ixverel.bhc.base.im.ThreadMode;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.peer.bean.CursorPageBean;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.module.PeerEventDispatcher;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class PeerAddRequestViewModel extends BaseMulti2ViewModel<List<PeerAddBean>, LinkedBlockingQueue<PeerAddBean>> {

    private static final String TAG = "PeerAddRequestViewModel";

    /**
     * Set by every push and cleared once the read request is scheduled, so one read request covers
     * all pushes received since the last one.
     */
    private boolean mReceivedPush;//判断是否是收到推送

    /**
     * Filled on the push worker thread and posted whole as the second value.
     */
    private LinkedBlockingQueue<PeerAddBean> mPeerAddBeans = new LinkedBlockingQueue();

    public PeerAddRequestViewModel(@NonNull Application application) {
        super(application);
    }

    public void onCreate() {
        MsgObservableBus.get().register(PeerAddRequestViewModel.this);
    }

    public void onDestroy() {
        MsgObservableBus.get().unRegister(PeerAddRequestViewModel.this);
    }

    public void getPeerAddRequestList(final String orderNo) {
        final PeerAddRequestListRequest request = new PeerAddRequestListRequest(orderNo);
        request.schedule(new BHCNetResponseListener<CursorPageBean<PeerAddBean>>() {
            @Override
            public void onSuccess(CursorPageBean<PeerAddBean> result) {
                // Only the list inside the cursor page is posted; the activity reads the next
                // cursor from the last row's orderNo.
                postValue1(new BaseSuccessResponse<>(result.getResult()));
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                postValue1(new BaseFailResponse<List<PeerAddBean>>(responseInfo));
            }
        });
    }

    public void resetPeerAddRequestNumber() {
        // Nothing happens unless the global unread count is above zero. In that case the count
        // event is dispatched, and the server read request is sent only if a push arrived while
        // this view model was registered. The request is scheduled with no listener, so its result
        // is not observed.
        if (PeerBean.mPeerAddUnReadNum > 0) {
            PeerEventDispatcher.get().dispatcherUpdatePeerAddRequestNumberEvent();

            if (mReceivedPush) {
                mReceivedPush = false;
                PeerAddNumberResetRequest request = new PeerAddNumberResetRequest();
                request.schedule(null);
            }
        }
    }

    //接受好友同行添加的推送
    @SubscribePushMsg(acceptType = PeerBean.class, module = "community.doctor:add.apply.to.doctor", threadMode = ThreadMode.WORK)
    public void onReceivePushMsg_peerAdd(PeerBean peerBean) {
        mReceivedPush = true;
        // Derives the sort letter the same way as PeerAddBean.convert2PeerBean: the upper-cased
        // first character of nameSpell, or "#" when it is blank.
        peerBean.sortLetter = BHCStringUtils.isBlank(peerBean.nameSpell) ? "#" : String.valueOf(peerBean.nameSpell.charAt(0)).toUpperCase();
        ElvoNiaLog.e(TAG, "收到同行添加好友请求推送-->好友添加请求列表去重新增至顶部并更新 " + peerBean.toString());
        try {
            // The received time is the local clock in milliseconds, and the new row starts as not
            // yet a friend.
            PeerAddBean bean = PeerAddBean.fromPeerBean(peerBean, String.valueOf(System.currentTimeMillis()), false);
            ElvoNiaLog.e(TAG, "LinkedBlockingQueue-->putPeerBeanToQueue-->before-->" + mPeerAddBeans.size());
            // Any exception thrown while converting or queuing is caught below, and that push is
            // dropped.
            mPeerAddBeans.put(bean);
            ElvoNiaLog.e(TAG, "LinkedBlockingQueue-->putPeerBeanToQueue-->after-->" + mPeerAddBeans.size());
            postValue2(new BaseSuccessResponse(mPeerAddBeans));
        } catch (Exception e) {
        }
    }
}
