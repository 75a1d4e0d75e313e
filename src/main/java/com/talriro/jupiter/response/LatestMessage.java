package com.talriro.jupiter.response;

/**
 * One session of the session list with its latest message: chatId is the other user (chatType 1)
 * or the group (chatType 2).
 */
public class LatestMessage {
    public long chatId;
    public int chatType;
    public String bizType;
    public String bizId;
    public int contentType;
    public String content;
    public String attachment;
    /**
     * Status of the latest message, see WDMessage.MsgStatus.
     */
    public int state;
    public int unreadNum;
    public long ts;

    @Override
    public String toString() {
        return "LatestMessage{chatId=" + chatId + ", chatType=" + chatType + ", contentType="
                + contentType + ", content='" + content + "', attachment='" + attachment + "'}";
    }
}
