/*
 * Sends and accepts friend requests by passing them to WDFriendshipManager, with results going to
 * the given BHCFriendCallBack. Exceptions thrown by these calls are logged and uploaded; the
 * callback is not called for them.
 */
package com.ixverel.bhc.im.manager;

import com.talriro.jupiter.client.WDFriendshipManager;
import com.ixverel.bhc.base.exception.WYIMSDKThrowable;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.manager.callback_impl.BHCFriendCallBack;
import com.ixverel.bhc.im.module.ModuleConstants;

/**
 * @Description 聊天管理 -- 好友邀约
 */

class FriendApplyManager {
    private static final String TAG = ModuleConstants.getClassLogTag(FriendApplyManager.class);

    /**
     * The single instance is created when the holder class is first initialized.
     */
    public static FriendApplyManager get() {
        return FriendApplyManagerHolder.FRIEND_APPLY_MANAGER_INSTANCE;
    }

    private static class FriendApplyManagerHolder {
        private static final FriendApplyManager FRIEND_APPLY_MANAGER_INSTANCE = new FriendApplyManager();
    }

    private FriendApplyManager() {
    }

    /**
     * 发送好友邀约
     */
    public void addFriendApply(long userId, String reason, BHCFriendCallBack callBack) {
        try {
            ElvoNiaLog.e("WDChatManager", TAG + "addFriendApply userId:" + userId + " message:" + reason);
            // Always passes 0L and 0 for the SDK's two extra arguments.
            WDFriendshipManager.getInstance().addFriend(userId, reason, 0L, 0, callBack);
        } catch (Exception e) {
            // Only a synchronous throw ends here; asynchronous failures arrive through callBack.
            ElvoNiaLog.logAndUploadException(WYIMSDKThrowable.getThrowable("微医IM好友管理器--发送好友请求失败====WDFriendshipManager.getInstance().addFriend-->userId：" + userId, e));
        }
    }

    /**
     * 接受好友邀约
     */
    public void acceptFriendApply(long userId, BHCFriendCallBack callBack) {
        try {
            ElvoNiaLog.e("WDChatManager", TAG + "acceptFriendApply userId:" + userId);
            // The user id is the requester's id, passed to the SDK unchanged.
            WDFriendshipManager.getInstance().acceptFriend(userId, callBack);
        } catch (Exception e) {
            ElvoNiaLog.logAndUploadException(WYIMSDKThrowable.getThrowable("微医IM好友管理器--接受好友添加请求失败====WDFriendshipManager.getInstance().acceptFriend-->userId：" + userId, e));
        }
    }
}
