/*
 * Builds one row of the conversation list from a LatestMessage. It parses the message's JSON
 * payload into a BaseMessage, fills peer or group identity according to chat type, renders preview
 * text through SessionHelp and derives a display state. Parsing and derivation run inside one try
 * block, and any failure falls back to empty strings and the raw state, while unread count and
 * time are always taken from the LatestMessage. Apart from setUnreadNum, the object is read-only
 * after construction.
 */
package com.ixverel.bhc.im.bean;

import android.text.TextUtils;

import com.talriro.jupiter.core.MsgType;
import com.talriro.jupiter.response.LatestMessage;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.exception.WYIMSDKThrowable;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.bean.help.SessionHelp;
import com.ixverel.bhc.im.manager.IxveRelIM;
import com.ixverel.bhc.im.module.ModuleConstants;

/**
 * 医生端会话
 */
public class Session {

    private static final String TAG = ModuleConstants.getClassLogTag(Session.class);

    private long sessionId;//会话id

    private String bizType;
    private String otherId;//会话另一方的id

    private int sessionType;//会话类型：单聊、群聊，参考ReceiveInfo.CHAT_TYPE_*
    private String sessionAvatar;//会话头像（可能是个人也可能是群组）
    private String sessionName;//会话名称（可能是个人也可能是群组）
    private int role;//会话另一方角色

    private int contentType;//消息类型
    private String content;//消息内容

    private int unreadNum;//未读消息数量

    private int state;//本地会话状态

    private String sessionTime;//会话最新变化时间

    private String fromName;//发消息人姓名

    private boolean disturbOpen;//是否开启免打扰

    public Session(LatestMessage latestMessage){

        if(latestMessage == null){
            throw new NullPointerException("Constructor of Session params latestMessage cannot be null!");
        }

        // sessionId must be set before conditionGroupChatInit runs, because that method looks up
        // group info by it.
        sessionId = latestMessage.chatId;
        sessionType = latestMessage.chatType;

        try{

            // An empty payload is only logged and reported. Construction continues, relying on the
            // helpers' null checks and the catch block if parsing yields nothing.
            if(TextUtils.isEmpty(latestMessage.content) && TextUtils.isEmpty(latestMessage.attachment)) {

                String noAttach = "会话列表转换附件为空";
                ElvoNiaLog.e("WDChatManager", TAG + noAttach + " latestMessage：" + latestMessage);
                Throwable throwable = WYIMSDKThrowable.getThrowable("会话列表转换附件为空，latestMessage：" + latestMessage, null);
                ElvoNiaLog.logAndUploadException(throwable);
            }

            BaseMessage baseMessage = null;

            // Local notice messages keep their JSON in content, while every other type carries it
            // in attachment.
            if(latestMessage.contentType == MsgType.TYPE_LOCAL_NOTICE.getValue()){
                baseMessage = JsonUtils.parseJson2Bean(latestMessage.content,BaseMessage.class);
            }else{
                baseMessage = JsonUtils.parseJson2Bean(latestMessage.attachment,BaseMessage.class);
            }

            //根据不同会话类型，确定不同的值
            if(sessionType == ReceiveInfo.CHAT_TYPE_P2P){
                //单聊信息
                conditionP2PChatInit(baseMessage);
            }else if(sessionType == ReceiveInfo.CHAT_TYPE_GROUP){
                //群聊信息
                conditionGroupChatInit(baseMessage);
            }

            // Must be set before initState, which branches on this.contentType rather than on the
            // LatestMessage.
            contentType = latestMessage.contentType;

            content = SessionHelp.processMessageContent(latestMessage,baseMessage);

            initState(latestMessage.state,baseMessage);

        }catch (Exception e){

            // Fallback for any failure above, including the NullPointerException thrown for a
            // missing payload. bizType gets its default, the identity fields become empty, role
            // becomes 2, content becomes empty and state is taken unchanged from the
            // LatestMessage.
            ElvoNiaLog.logException(e);
            bizType = "default_echat_doctor_doctor";
            otherId = "";
            sessionAvatar = "";
            sessionName = "";
            role = 2;
            contentType = latestMessage.contentType;
            content = "";
            state = latestMessage.state;
            fromName = "";
        }

        // Set outside the try block so these values hold even when parsing failed.
        unreadNum = latestMessage.unreadNum;
        sessionTime = BHCDateTimeUtils.millisecond2IMFormat_Compatible(latestMessage.ts);
    }

    /**
     * P2P聊天的情况转换
     * @param baseMessage 最新消息的附件
     */
    private void conditionP2PChatInit(BaseMessage baseMessage)throws NullPointerException{

        // Thrown deliberately so that the constructor's catch block applies its defaults.
        if(baseMessage == null){
            throw new NullPointerException("baseMessage can not be null!");
        }

        // When both sides are type 2, the peer is whichever side is not the logged-in account. If
        // the current account sent the message, the recipient's id, avatar and name are shown;
        // otherwise the sender's are.
        if(baseMessage.fromType == 2 && baseMessage.toType == 2){ //医医单聊
            bizType = "default_echat_doctor_doctor";
            if(TextUtils.equals(baseMessage.fromId, AccountServiceManager.getInstance().getAccountGlobalId())){
                otherId = baseMessage.toId;
                sessionAvatar = baseMessage.toAvatar;
                sessionName = baseMessage.toName;
                if(baseMessage.toType == 2){
                    role = 2;
                }else{
                    role = 1;
                }

            }else{
                otherId = baseMessage.fromId;
                sessionAvatar = baseMessage.fromAvatar;
                sessionName = baseMessage.fromName;
                role = 2;
            }

        }else{ //医患单聊

            // For mixed types 1 and 2, the type-1 side is always the peer regardless of who sent
            // the message; for example, fromType 2 with toType 1 shows the recipient. Any other
            // pairing matches neither branch and leaves bizType and the identity fields unset.
            if(baseMessage.fromType == 1 && baseMessage.toType == 2
                    || baseMessage.fromType == 2 && baseMessage.toType == 1){
                bizType = "default_echat_doctor_patient";

                if(baseMessage.fromType == 1){
                    otherId = baseMessage.fromId;
                    sessionAvatar = baseMessage.fromAvatar;
                    sessionName = baseMessage.fromName;
                }else{
                    otherId = baseMessage.toId;
                    sessionAvatar = baseMessage.toAvatar;
                    sessionName = baseMessage.toName;
                }
                role = 1;
            }
        }
    }

    /**
     * 群聊情况处理
     * @param baseMessage 最新消息的附件
     */
    private void conditionGroupChatInit(BaseMessage baseMessage)throws NullPointerException{
        if(baseMessage == null){
            throw new NullPointerException("baseMessage can not be null!");
        }

        // Group sessions have no single peer, so otherId is empty, and the name, avatar and mute
        // flag come from group info looked up by sessionId.
        bizType = "doctor_peer_group_chat";
        otherId = "";
        GroupInfo groupInfo = IxveRelIM.get().getGroupInfo(sessionId);
        // For an unknown group, the name and avatar are blank and mute is off.
        if(groupInfo == null){
            sessionAvatar = "";
            sessionName = "";
            disturbOpen = false;
        }else{
            sessionAvatar = groupInfo.groupAvatar;
            sessionName = groupInfo.groupName;
            disturbOpen = groupInfo.disturbOpen;
        }

        role = 2;
        fromName = "";
        // fromName becomes a sender prefix for the preview. It is a fixed self label when the
        // current account sent the latest message, the sender's name plus ": " otherwise, or empty
        // when no name is given.
        if (TextUtils.equals(baseMessage.fromId, AccountServiceManager.getInstance().getAccountGlobalId())) {
            fromName = "我: ";
        } else if (!TextUtils.isEmpty(baseMessage.fromName)){
            fromName = baseMessage.fromName + ": ";
        }
    }

    /**
     * Derives the display state. Tip-style messages get success only for the listed attachment biz
     * types and failed otherwise, and fromName is cleared so that no sender prefix shows. All
     * other content types take their state from the LatestMessage.
     */
    private void initState(int latestMsgState,BaseMessage baseMessage)throws NullPointerException{
        if(baseMessage == null){
            throw new NullPointerException("baseMessage can not be null!");
        }

        // The empty check runs first so the switch never receives a null string, which would
        // throw.
        if(this.contentType == MsgType.TYPE_LOCAL_NOTICE.getValue()){ //本地消息,仅有附件有状态
            if(TextUtils.isEmpty(baseMessage.attachmentBizType)) {
                this.state = IMMsgStatus.MSG_STATUS_SEND_FAILED;
            }else{

                switch (baseMessage.getAttachmentBizType()){
                    case "biz_create_group_tips":
                    case "biz_remove_group_member_tips":
                        this.state = IMMsgStatus.MSG_STATUS_SEND_SUCCESS;
                    break;
                    default:
                        this.state = IMMsgStatus.MSG_STATUS_SEND_FAILED;
                    break;
                }

            }
            fromName = "";
        }else if(this.contentType == MsgType.TYPE_GROUP_SYS_TIPS.getValue()){
            if(TextUtils.isEmpty(baseMessage.attachmentBizType)) {
                this.state = IMMsgStatus.MSG_STATUS_SEND_FAILED;
            }else{

                // Group system tips recognise a different pair of biz types from the one local
                // notices use.
                switch (baseMessage.getAttachmentBizType()){
                    case "biz_add_group_member_tips":
                    case "biz_update_group_name_tips":
                        this.state = IMMsgStatus.MSG_STATUS_SEND_SUCCESS;
                        break;
                    default:
                        this.state = IMMsgStatus.MSG_STATUS_SEND_FAILED;
                        break;
                }
            }
            fromName = "";
        }else{
            this.state = latestMsgState;
        }
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getBizType() {
        return bizType;
    }

    public String getOtherId() {
        return otherId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public String getSessionAvatar() {
        return sessionAvatar;
    }

    public String getSessionName() {
        return sessionName;
    }

    public int getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }

    public int getContentType(){
        return contentType;
    }

    public void setUnreadNum(int unreadNum){
        this.unreadNum = unreadNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public int getState(){
        return state;
    }

    public boolean isDisturbOpen() {
        return disturbOpen;
    }

    public String getFromName() {
        return fromName;
    }
}
