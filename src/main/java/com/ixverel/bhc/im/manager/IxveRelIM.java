/*
 * Single entry point for the IM features of the doctor app: sessions, chat messages, groups and
 * friend applications. Session and unread queries go straight to WDMsgManager. Message, group and
 * friend calls are forwarded unchanged to the ChatManager, GroupManager and FriendApplyManager
 * singletons. Some calls return their result directly; others hand it to a RouterServiceCallBack
 * or a BHC callback supplied by the caller. The class keeps no state of its own beyond the log
 * tag.
 */
package com.ixverel.bhc.im.manager;

import com.talriro.jupiter.callback.OnSendMsgCallbackListener;
import com.talriro.jupiter.client.WDMsgManager;
import com.talriro.jupiter.core.MsgType;
import com.talriro.jupiter.response.LatestMessage;
import com.ixverel.bhc.base.router.RouterServiceCallBack;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.ReceiveInfo;
import com.ixverel.bhc.im.bean.Session;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.bean.group.GroupMember;
import com.ixverel.bhc.im.manager.callback_impl.BHCFriendCallBack;
import com.ixverel.bhc.im.manager.callback_impl.BHCGroupCreateCallBack;
import com.ixverel.bhc.im.manager.callback_impl.BHCGroupOptionCallBack;
import com.ixverel.bhc.im.module.ModuleConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 医生端IM入口 -- 会话、聊天消息、群、好友邀约
 */
public class IxveRelIM {

    private static final String TAG = ModuleConstants.getClassLogTag(IxveRelIM.class);

    /**
     * The JVM initialises the holder class once, on the first get(), so every caller shares this
     * one instance.
     */
    public static IxveRelIM get() {
        return IxveRelIMHolder.INSTANCE;
    }

    private static class IxveRelIMHolder {
        private static final IxveRelIM INSTANCE = new IxveRelIM();
    }

    /**
     * The private constructor keeps get() as the only way to obtain the instance.
     */
    private IxveRelIM() {
    }

    /**************************************************************************************************/
    /********************************************* 会话 *********************************************/
    /**************************************************************************************************/

    /**
     * 同步会话列表，最新的会话在前
     */
    public List<Session> syncSessionList() {
        // A new list is built on each call, so callers can change the result without affecting
        // later syncs.
        List<Session> sessionList = new ArrayList<>();
        List<LatestMessage> latestMessageList = WDMsgManager.getInstance().getLatestMessageList();
        // A null list from the message manager becomes an empty session list instead of a null
        // return.
        if (latestMessageList == null) {
            return sessionList;
        }
        // Each LatestMessage becomes one Session, in the order the manager returned them; no
        // sorting happens here.
        for (LatestMessage latestMessage : latestMessageList) {
            sessionList.add(new Session(latestMessage));
        }
        // The log tag is the fixed string WDChatManager combined with this class's tag prefix in
        // the message, and the session count is logged at error level.
        ElvoNiaLog.e("WDChatManager", TAG + "syncSessionList size:" + sessionList.size());
        return sessionList;
    }

    /**
     * 全部会话的未读消息数
     */
    public int getUnReadMessageNum() {
        // The total is whatever WDMsgManager reports; nothing is cached here.
        return WDMsgManager.getInstance().getTotalUnreadNumber();
    }

    /**
     * 单个会话的未读消息数
     */
    public int getUnReadMessageNum(String bizType, String bizId, long chatId) {
        // A session is identified by the three values bizType, bizId and chatId, so all three must
        // match the ones used to send.
        return WDMsgManager.getInstance().getUnreadNumber(bizType, bizId, chatId);
    }

    /**
     * 清除会话的未读状态
     */
    public void cleanSessionUnreadStatus(String bizType, String bizId, long chatId) {
        // Callers that show a count from getUnReadMessageNum need to query it again after this
        // call.
        WDMsgManager.getInstance().cleanUnread(bizType, bizId, chatId);
    }

    /**************************************************************************************************/
    /******************************************* 聊天消息 *******************************************/
    /**************************************************************************************************/

    public void sendSingleMessageP2P(ReceiveInfo receiveInfo, long chatId, MsgType msgType, String content, int duration, OnSendMsgCallbackListener callbackListener) {
        // Single chat and group chat share one ChatManager method; only the meaning of the long id
        // differs.
        ChatManager.get().sendSingleMessage(receiveInfo, chatId, msgType, content, duration, callbackListener);
    }

    public void sendSingleMessageGroup(ReceiveInfo receiveInfo, long groupId, MsgType msgType, String content, int duration, OnSendMsgCallbackListener callbackListener) {
        // The group id goes in the same argument position where sendSingleMessageP2P passes
        // chatId.
        ChatManager.get().sendSingleMessage(receiveInfo, groupId, msgType, content, duration, callbackListener);
    }

    public void sendLocalChatMessage(ReceiveInfo receiveInfo, long chatId) {
        // No send callback is accepted here.
        ChatManager.get().sendLocalChatMessage(receiveInfo, chatId);
    }

    public void retrySendMessage(ReceiveInfo receiveInfo, ChatMessage message, OnSendMsgCallbackListener callbackListener) {
        // The existing ChatMessage is handed over for a resend together with the caller's
        // listener.
        ChatManager.get().retrySendMessage(receiveInfo, message, callbackListener);
    }

    /**
     * 单聊消息，一页，最新的在前
     */
    public List<ChatMessage> getMessageList(String bizType, String bizId, int pageNumber, int pageSize, long chatId) {
        // Single-chat history comes back directly as a return value, one page per call.
        return ChatManager.get().getMessageList(bizType, bizId, pageNumber, pageSize, chatId);
    }

    public void getGroupMessageList(int pageNumber, int pageSize, long groupId, RouterServiceCallBack<List<ChatMessage>> serviceCallBack) {
        // Group history does not come back as a return value; the page arrives only through
        // serviceCallBack.
        ChatManager.get().getGroupMessageList(pageNumber, pageSize, groupId, serviceCallBack);
    }

    /**************************************************************************************************/
    /********************************************* 群 *********************************************/
    /**************************************************************************************************/

    public void createGroup(String name, List<Long> uidList, BHCGroupCreateCallBack callBack) {
        // uidList holds the member ids to add when the group is created.
        GroupManager.get().createGroup(name, uidList, callBack);
    }

    public void addGroupMember(long groupId, List<Long> uidList, BHCGroupOptionCallBack callBack) {
        // Group member changes take the group id plus a list of user ids and report through
        // BHCGroupOptionCallBack.
        GroupManager.get().addGroupMember(groupId, uidList, callBack);
    }

    public void deleteGroupMember(long groupId, List<Long> uidList, BHCGroupOptionCallBack callBack) {
        GroupManager.get().deleteGroupMember(groupId, uidList, callBack);
    }

    public void updateGroupName(long groupId, String newName, BHCGroupOptionCallBack callBack) {
        GroupManager.get().updateGroupName(groupId, newName, callBack);
    }

    public void switchGroupDisturb(long groupId, boolean noDisturb, BHCGroupOptionCallBack callBack) {
        // noDisturb is forwarded as given; true and false both go through this one call.
        GroupManager.get().switchGroupDisturb(groupId, noDisturb, callBack);
    }

    public void quitGroup(long groupId, BHCGroupOptionCallBack callBack) {
        GroupManager.get().quitGroup(groupId, callBack);
    }

    public void getAllMyGroupList(RouterServiceCallBack<List<GroupInfo>> serviceCallBack) {
        // The list of the user's groups arrives only through the callback.
        GroupManager.get().getAllMyGroupList(serviceCallBack);
    }

    public GroupInfo getGroupInfo(long groupId) {
        // Returns a result directly, unlike getGroupInfoAtDetail, which delivers through a
        // callback.
        return GroupManager.get().getGroupInfo(groupId);
    }

    public void getGroupInfoAtDetail(long groupId, RouterServiceCallBack<GroupInfo> serviceCallBack) {
        GroupManager.get().getGroupInfoAtDetail(groupId, serviceCallBack);
    }

    public void getGroupMemberListFromNet(List<Long> uidList, RouterServiceCallBack<List<GroupMember>> serviceCallBack) {
        // Member details are fetched by user id; the list arrives only in the callback.
        GroupManager.get().getGroupMemberListFromNet(uidList, serviceCallBack);
    }

    /**************************************************************************************************/
    /******************************************* 好友邀约 *******************************************/
    /**************************************************************************************************/

    public void addFriendApply(long userId, String reason, BHCFriendCallBack callBack) {
        // reason is passed along unchanged with the target user id.
        FriendApplyManager.get().addFriendApply(userId, reason, callBack);
    }

    public void acceptFriendApply(long userId, BHCFriendCallBack callBack) {
        // Accepting needs only the applicant's user id; the outcome arrives through callBack.
        FriendApplyManager.get().acceptFriendApply(userId, callBack);
    }
}
