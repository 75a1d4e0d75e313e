/*
 * Watches for pushed peer-relation deletions. It posts a Boolean that says whether the deleted
 * relation belongs to the peer in the current chat. onCreate registers this object with
 * MsgObservableBus and onDestroy unregisters it, so the two calls should be paired. The handler is
 * marked SubscribePushMsg for the delete-relation module, with PeerBean payloads on
 * ThreadMode.WORK. The factory supplies the chat role and the other party's id.
 */
package com.ixverel.bhc.im.chat;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.contants.IMConstants;
import com.ixverel.bhc.base.im.MsgObservableBus;
import com.ixverel.bhc.base.im.SubscribePushMsg;
import com.ixverel.bhc.base.im.ThreadMode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.peer.bean.PeerBean;

class PeerFriendRelationViewModel extends BaseDefaultViewModel<Boolean> {
    private static final String TAG = "PeerFriendRelationViewModel";

    /**
     * A factory is needed because the constructor takes a chat role and an id. create always
     * builds a PeerFriendRelationViewModel, whatever modelClass asks for.
     */
    public static class PeerFriendRelationViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private Application mApplication;
        private int mChatRole;
        private String mOtherId;

        public PeerFriendRelationViewModelFactory(Application application, int chatRole, String otherId) {
            mApplication = application;
            mChatRole = chatRole;
            mOtherId = otherId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new PeerFriendRelationViewModel(mApplication, mChatRole, mOtherId);
        }
    }

    /**
     * The role and the other party's id are fixed at construction and compared against every push
     * received.
     */
    private int mChatRole;
    private String mOtherId;

    public PeerFriendRelationViewModel(@NonNull Application application, int chatRole, String otherId) {
        super(application);
        mChatRole = chatRole;
        mOtherId = otherId;
    }


    public void onCreate() {
        // Registers the whole object, so onDestroy must unregister the same instance to stop
        // pushes reaching it.
        MsgObservableBus.get().register(this);
    }

    public void onDestroy() {
        MsgObservableBus.get().unRegister(this);
    }

    /**
     * 接收同行好友关系删除推送
     */
    @SubscribePushMsg(module = "community.doctor:delete.relation.to.doctor", acceptType = PeerBean.class, threadMode = ThreadMode.WORK)
    public void onReceivePushMsg_peerDelete(PeerBean peerBean) {
        ElvoNiaLog.e(TAG, "收到同行好友关系删除推送:" + peerBean.toString());
        // True only for chat role IM_CHAT_ROLE_PEER when the deleted peer's globalId equals mOtherId.
        // TextUtils.equals counts two nulls as equal.
        boolean shouldShowDialog = mChatRole == IMConstants.IM_CHAT_ROLE_PEER && TextUtils.equals(mOtherId, peerBean.globalId);
        ElvoNiaLog.e(TAG, "收到同行好友关系删除推送-->当前聊天界面需要弹窗提示");
        // Every push posts a value, false included, so observers must check the Boolean before
        // showing the dialog.
        postValue(new BaseSuccessResponse<>(shouldShowDialog));
    }

}
