package com.talriro.jupiter.client;

import com.google.gson.Gson;
import com.talriro.jupiter.bean.FileContentBean;
import com.talriro.jupiter.core.MsgType;

/**
 * One chat message, as the service stores and delivers it (JSON through Gson). chatType 1 is a
 * single chat with the user rid, 2 a group chat in the group gid. sid is the sender's user id.
 */
public class WDMessage {

    /**
     * Local id given by the service when the message is created or stored.
     */
    private int msgId;
    private String sid;
    private String rid;
    private long gid;
    private int chatType;
    private int type;
    private String content;
    private String attachment;
    /**
     * For image and voice messages, the FileContentBean of the file as JSON.
     */
    private String localText;
    private int status;
    private long ts;
    private String bizType;
    private String bizId;
    private OfflinePush offlinePush;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getLocalText() {
        return localText;
    }

    public void setLocalText(String localText) {
        this.localText = localText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public OfflinePush getOfflinePush() {
        return offlinePush;
    }

    public void setOfflinePush(OfflinePush offlinePush) {
        this.offlinePush = offlinePush;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }

    /**
     * What a push notification of the message carries; alertExtData is JSON text.
     */
    public static class OfflinePush {
        private String alertExtData;

        public OfflinePush(String alertExtData) {
            this.alertExtData = alertExtData;
        }

        public String getAlertExtData() {
            return alertExtData;
        }
    }

    public enum MsgStatus {
        CREATE(0),
        SENDING(1),
        SEND_SUCCESS(2),
        SEND_FAILED(3);

        private final int value;

        MsgStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class MessageBuilder {

        /**
         * A new message to the user or group chatId. For an image or voice message content is the
         * local file's path, which also goes into the local text for the upload.
         */
        public static WDMessage build(MsgType msgType, String content, int chatType, long chatId,
                                      String attachment, String bizType, String bizId) {
            WDMessage message = new WDMessage();
            message.type = msgType.getValue();
            message.content = content;
            message.chatType = chatType;
            if (chatType == 2) {
                message.gid = chatId;
            } else {
                message.rid = String.valueOf(chatId);
            }
            message.attachment = attachment;
            message.bizType = bizType;
            message.bizId = bizId;
            message.status = MsgStatus.CREATE.getValue();
            message.ts = System.currentTimeMillis();
            if (msgType == MsgType.TYPE_IMG || msgType == MsgType.TYPE_AUDIO) {
                FileContentBean file = new FileContentBean();
                file.filePath = content;
                file.fileType = msgType.getValue();
                message.localText = new Gson().toJson(file);
            }
            return message;
        }
    }
}
