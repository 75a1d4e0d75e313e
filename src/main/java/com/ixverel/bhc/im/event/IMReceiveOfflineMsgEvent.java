/*
 * Reports offline messages by type and by the ids of the sessions that have them, not the messages
 * themselves; its codes 3 and 4 differ from the 1 and 2 used for online messages.
 */
package com.ixverel.bhc.im.event;

import java.util.List;

/**
 * 接收IM离线消息 事件
 * 单聊/群聊 离线消息
 */
public class IMReceiveOfflineMsgEvent {

    public static final int CHAT_TYPE_P2P_OFFLINE = 3;
    public static final int CHAT_TYPE_GROUP_OFFLINE = 4;

    private int msgType;
    private List<Long> mSessionIdList;

    public IMReceiveOfflineMsgEvent(int msgType, List<Long> sessionIdList) {
        this.msgType = msgType;
        mSessionIdList = sessionIdList;
    }

    public int getMsgType() {
        return msgType;
    }

    public List<Long> getSessionIdList() {
        return mSessionIdList;
    }
}
