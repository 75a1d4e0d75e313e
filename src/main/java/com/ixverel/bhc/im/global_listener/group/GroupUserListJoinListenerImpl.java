/*
 * Relays the SDK's group membership callbacks as RxBus events. A member join becomes a join event,
 * and a member removal becomes a kick event; both carry the group id and the uid list. A sync
 * completion becomes an event carrying only the group id. A quit notice is only logged. Each
 * callback first drops a null notice, so no event is ever built from a null notice, then logs the
 * notice serialized to JSON.
 */
package com.ixverel.bhc.im.global_listener.group;

import com.talriro.jupiter.bean.system.WYGroupUserJoinOrRemoveNotice;
import com.talriro.jupiter.bean.system.WYGroupUserQuitNotice;
import com.talriro.jupiter.bean.system.WYGroupUserSyncNotice;
import com.talriro.jupiter.callback.system.GroupUserListJoinListener;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.event.IMGroupJoinAfterCreatedEvent;
import com.ixverel.bhc.im.event.IMGroupUserKickEvent;
import com.ixverel.bhc.im.event.IMGroupUserSyncCompleteEvent;
import com.ixverel.bhc.im.module.ModuleConstants;

/**
 * 群组通知状态监听
 * 群加入成功 推送
 */
public class GroupUserListJoinListenerImpl extends GroupUserListJoinListener {
    private static final String TAG = ModuleConstants.getClassLogTag(GroupUserListJoinListenerImpl.class);

    //群成员加入；
    @Override
    public void GroupUserJoinNotice(WYGroupUserJoinOrRemoveNotice wyGroupUserJoinOrRemoveNotice) {
        // Only this callback logs a null notice; the other three return without logging.
        if (wyGroupUserJoinOrRemoveNotice == null) {
            ElvoNiaLog.e("WDChatManager", "添加群成员,wyGroupUserJoinOrRemoveNotice为null");
            return;
        }
        ElvoNiaLog.e("WDChatManager", TAG + "添加群成员==GroupUserListJoinListenerImpl--GroupUserJoinNotice--WYGroupUserJoinOrRemoveNotice:" + JsonUtils.parseBean2json(wyGroupUserJoinOrRemoveNotice));
        //添加该群成员到群
        IMGroupJoinAfterCreatedEvent event = new IMGroupJoinAfterCreatedEvent(wyGroupUserJoinOrRemoveNotice.gid, wyGroupUserJoinOrRemoveNotice.uidList);
        RxBus.getInstance().post(event);
    }

    //群成员退出通知
    @Override
    public void GroupUserQuitNotice(WYGroupUserQuitNotice wyGroupUserQuitNotice) {
        if (wyGroupUserQuitNotice == null) {
            return;
        }
        // No event is posted for a quit, so RxBus subscribers learn nothing from this callback.
        ElvoNiaLog.e("WDChatManager", TAG + "群成员退出通知==GroupUserListJoinListenerImpl--GroupUserQuitNotice--WYGroupUserQuitNotice:" + JsonUtils.parseBean2json(wyGroupUserQuitNotice));
    }

    //群成员被踢出通知
    @Override
    public void GroupUserRemoveNotice(WYGroupUserJoinOrRemoveNotice wyGroupUserJoinOrRemoveNotice) {
        if (wyGroupUserJoinOrRemoveNotice == null) {
            return;
        }
        ElvoNiaLog.e("WDChatManager", TAG + "群成员被踢出通知==GroupUserListJoinListenerImpl--GroupUserRemoveNotice--WYGroupUserJoinOrRemoveNotice:" + JsonUtils.parseBean2json(wyGroupUserJoinOrRemoveNotice));
        //退出群聊，踢出面板
        IMGroupUserKickEvent event = new IMGroupUserKickEvent(wyGroupUserJoinOrRemoveNotice.gid, wyGroupUserJoinOrRemoveNotice.uidList);
        RxBus.getInstance().post(event);
    }

    //群组用户同步完成通知
    @Override
    public void GroupUserSyncComplete(WYGroupUserSyncNotice wyGroupUserSyncNotice) {
        if (wyGroupUserSyncNotice == null) {
            return;
        }
        ElvoNiaLog.e("WDChatManager", TAG + "群组用户同步完成通知==GroupUserListJoinListenerImpl--GroupUserSyncComplete--WYGroupUserSyncNotice:" + JsonUtils.parseBean2json(wyGroupUserSyncNotice));

        // Only the group id is forwarded; other fields of the sync notice are not passed on.
        IMGroupUserSyncCompleteEvent event = new IMGroupUserSyncCompleteEvent(wyGroupUserSyncNotice.gid);
        RxBus.getInstance().post(event);
    }
}
