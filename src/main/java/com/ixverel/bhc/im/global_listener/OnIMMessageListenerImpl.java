/*
 * Receives IM messages and turns them into app events and user alerts. An online message takes the
 * single-chat or group-chat path only when its chat type and business type match. Each path
 * converts the message, posts an IMReceiveMsgEvent on RxBus, and then decides on sound, vibration
 * and a system notification. Offline-message notices are reposted as IMReceiveOfflineMsgEvent by
 * type, and custom and business messages are only logged.
 */
package com.ixverel.bhc.im.global_listener;

import android.text.TextUtils;

import com.talriro.jupiter.callback.OnIMMessageListener;
import com.talriro.jupiter.client.WDCustomMessage;
import com.talriro.jupiter.client.WDMessage;
import com.talriro.jupiter.core.Response;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.ReceiveInfo;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.bean.help.ChatMessageHelp;
import com.ixverel.bhc.im.event.IMReceiveMsgEvent;
import com.ixverel.bhc.im.event.IMReceiveOfflineMsgEvent;
import com.ixverel.bhc.im.global_listener.remider.ReceiveInfoManager;
import com.ixverel.bhc.im.global_listener.remider.SoundAndVibrateReminder;
import com.ixverel.bhc.im.manager.HomeSessionListStateManager;
import com.ixverel.bhc.im.manager.IxveRelIM;
import com.ixverel.bhc.im.module.ModuleConstants;
import com.ixverel.bhc.im.notification.IMNotificationManager;

import java.util.List;

import org.json.JSONObject;

/***
 * wd_im 接收消息回调
 *
 */
public class OnIMMessageListenerImpl implements OnIMMessageListener {

    private static final String TAG = ModuleConstants.getClassLogTag(OnIMMessageListenerImpl.class);

    @Override
    public void onChatMessageReceived(WDMessage wdMessage) {

        // Chat type 1 is single chat and 2 is group chat. A message that fails its business-type
        // check, or has any other chat type, is dropped silently after this log.
        ElvoNiaLog.e("WDChatManager", TAG + "onChatMessageReceived wdMessage:" + wdMessage.toString());

        // 接收到OnlineMessage
        // 单聊消息
        if (wdMessage.getChatType() == 1 && isP2PBizEqual(wdMessage)) {
            onReceiveP2PMsg(wdMessage);
        } else if (wdMessage.getChatType() == 2 && isGroupBizTypeEqual(wdMessage)) {
            // 群消息
            onReceiveGroupMsg(wdMessage);
        }
    }

    /**
     * WDMessage是否是单聊消息
     *
     * 业务类型为医生-医生/医生-患者 且bizId为空
     **/
    private boolean isP2PBizEqual(WDMessage wdMessage) {
        // The biz type must be one of the two doctor chat types and the bizId must also match; a
        // null bizId fails, since TextUtils.equals treats null as unequal to a non-null string.
        return (TextUtils.equals("default_echat_doctor_doctor", wdMessage.getBizType())
            || TextUtils.equals("default_echat_doctor_patient", wdMessage.getBizType()))
            && TextUtils.equals(wdMessage.getBizId(), "");
    }

    private void onReceiveP2PMsg(WDMessage wdMessage) {
        // A null conversion result skips the whole path: no event, sound or notification.
        ChatMessage chatMessage = ChatMessageHelp.fromWDMessage(wdMessage);

        if (chatMessage != null) {
            // Biz type and chat type are stamped on the message before posting, so receivers of
            // the event see them.
            chatMessage.setBizType(wdMessage.getBizType());
            chatMessage.setChatType(ReceiveInfo.CHAT_TYPE_P2P);

            // 发送全局事件总线
            ElvoNiaLog.e("WDChatManager", TAG + "收到单聊聊天消息--发送全局事件总线");
            RxBus.getInstance().post(new IMReceiveMsgEvent(IMReceiveMsgEvent.MSG_TYPE_P2P, chatMessage));

            // 操作消息提示声音/震动
            SoundAndVibrateReminder.getInstance().triggerSoundAndVibrateTips(chatMessage);

            // 1.判断改条消息对应的会话是否是展开的 (消息会话)
            // 2.判断是否在聊天内容页
            ReceiveInfo info = ReceiveInfoManager.getInstance().getReceiveInfo();

            // The session id is compared in string form. Example: with single session 42 open, a
            // message with sid "42" matches, so only the notification is skipped; the event and
            // sound have already fired.
            if ((info != null && info.getChatType() == ReceiveInfo.CHAT_TYPE_P2P) && TextUtils.equals(chatMessage.getSid(), String.valueOf(info.getSessionId()))) {
                return;
            }

            // 判断是否展开会话列表页面
            if (HomeSessionListStateManager.getInstance().isSessionVisible()) {
                return;
            }

            // 会话列表未展开且不在该单聊内
            IMNotificationManager.get().showMessageNotification(chatMessage);
        }
    }

    private boolean isGroupBizTypeEqual(WDMessage wdMessage) {
        String bizType = null;
        try {
            // getString throws when bizType is absent, and bad JSON or unreadable push data also
            // throw. The catch turns all of these into null, so the cached group info is consulted
            // instead.
            JSONObject json = new JSONObject(wdMessage.getOfflinePush().getAlertExtData());
            bizType = json.getString("bizType");
        } catch (Exception e) {
            bizType = null;
        }

        if (bizType == null) {
            // 获取不到 缓存中获得
            GroupInfo info = IxveRelIM.get().getGroupInfo(wdMessage.getGid());
            // A group missing from the cache cannot be identified, so its message is dropped.
            if (info == null) {
                return false;
            }

            bizType = info.bizType;
        }

        // Only the doctor peer group chat type passes, whether the type came from the push data or
        // from the cache.
        return TextUtils.equals(bizType, "doctor_peer_group_chat");
    }

    private boolean isGroupDisturbOpen(long groupId) {

        // An unknown group counts as not muted, so its messages still alert.
        GroupInfo groupInfo = IxveRelIM.get().getGroupInfo(groupId);

        if (groupInfo == null) {
            return false;
        }

        return groupInfo.disturbOpen;
    }

    private void onReceiveGroupMsg(WDMessage wdMessage) {
        ChatMessage chatMessage = ChatMessageHelp.fromWDMessage(wdMessage);
        if (chatMessage != null) {
            // The fixed group biz type can be set here because isGroupBizTypeEqual already
            // required it.
            chatMessage.setBizType("doctor_peer_group_chat");
            chatMessage.setChatType(ReceiveInfo.CHAT_TYPE_GROUP);
            chatMessage.setGroupId(wdMessage.getGid());

            // 发送全局事件总线
            ElvoNiaLog.e("WDChatManager", TAG + "收到群聊聊天消息--发送全局事件总线");
            // The event is posted before the mute check, so a muted group still updates listeners;
            // muting only suppresses sound, vibration and the notification.
            RxBus.getInstance().post(new IMReceiveMsgEvent(IMReceiveMsgEvent.MSG_TYPE_GROUP, chatMessage));

            // 判断群免打扰是否打开
            if (isGroupDisturbOpen(wdMessage.getGid())) {
                return;
            }

            // 操作消息提示声音/震动
            SoundAndVibrateReminder.getInstance().triggerSoundAndVibrateTips(chatMessage);

            // 1.判断改条消息对应的会话是否是展开的 (消息会话)
            // 2.判断是否在聊天内容页
            ReceiveInfo info = ReceiveInfoManager.getInstance().getReceiveInfo();

            // Unlike the single-chat path, numeric group ids are compared. Example: with group 7
            // open, a message for group 7 skips only the notification.
            if ((info != null && info.getChatType() == ReceiveInfo.CHAT_TYPE_GROUP) && (chatMessage.getGroupId() == info.getGroupId())) {
                return;
            }

            // 判断是否展开会话列表页面
            if (HomeSessionListStateManager.getInstance().isSessionVisible()) {
                return;
            }

            // 会话列表未展开且不在该群聊内
            IMNotificationManager.get().showMessageNotification(chatMessage);
        }
    }

    /**
     * 得到离线消息
     *
     * @param msgType    消息类型
     * @param msgNum     离线消息条数
     * @param sessionIds 离线消息对应的会话id集合
     */
    @Override
    public void onChatOfflineMsgReceived(int msgType, int msgNum,
                                         List<Long> sessionIds) {

        ElvoNiaLog.e("WDChatManager", TAG + "onChatOfflineMsgReceived msgType:" + msgType + " offlineMsgNum:" + msgNum + " sidList:" + sessionIds.toString());
        // Types 3 and 4 are forwarded unchanged with their session ids; msgNum is only logged, and
        // any other type is ignored.
        switch (msgType) {
            case IMReceiveOfflineMsgEvent.CHAT_TYPE_P2P_OFFLINE:
                ElvoNiaLog.e("WDChatManager", TAG + "收到单聊离线消息--发送全局事件总线");
                RxBus.getInstance().post(new IMReceiveOfflineMsgEvent(msgType, sessionIds));
                break;
            case IMReceiveOfflineMsgEvent.CHAT_TYPE_GROUP_OFFLINE:
                ElvoNiaLog.e("WDChatManager", TAG + "收到群聊离线消息--发送全局事件总线");
                RxBus.getInstance().post(new IMReceiveOfflineMsgEvent(msgType, sessionIds));
                break;
            default:
                break;
        }
    }

    /**
     * 接收到自定义消息
     */
    @Override
    public void onCustomMsgReceived(List<WDCustomMessage> list) {
        // Custom messages are logged and dispatched nowhere.
        ElvoNiaLog.e("WDChatManager", TAG + "onCustomMsgReceived list:" + list.toString());
    }

    /**
     * 接收到业务消息
     */
    @Override
    public void onBusinessMsgReceived(Response response) {
        // Business messages are likewise only logged.
        ElvoNiaLog.e("WDChatManager", TAG + "onBusinessMsgReceived response:" + response.toString());
    }
}
