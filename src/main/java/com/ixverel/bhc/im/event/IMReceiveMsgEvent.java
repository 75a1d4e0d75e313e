/*
 * Wraps one received chat message with msgType, either MSG_TYPE_P2P or MSG_TYPE_GROUP, so a
 * receiver can branch on single or group chat without inspecting the message.
 */
package com.ixverel.bhc.im.event;

import com.ixverel.bhc.im.bean.ChatMessage;

/**
 * 接收IM聊天消息 事件
 * 单聊/群聊
 */
public class IMReceiveMsgEvent {

    public static final int MSG_TYPE_P2P = 1;
    public static final int MSG_TYPE_GROUP = 2;

    private int msgType;
    private ChatMessage mChatMessage;

    public IMReceiveMsgEvent(int msgType, ChatMessage chatMessage) {
        this.msgType = msgType;
        mChatMessage = chatMessage;
    }

    public int getMsgType() {
        return msgType;
    }

    public ChatMessage getChatMessage() {
        return mChatMessage;
    }
}
