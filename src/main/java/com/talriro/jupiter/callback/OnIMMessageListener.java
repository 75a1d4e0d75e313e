/*
 * Four callbacks, one for each kind of pushed message: a single chat message, an offline summary
 * carrying the message type, a count and session ids, custom messages delivered as a list, and
 * business messages passed as a Response.
 */
package com.talriro.jupiter.callback;

import com.talriro.jupiter.client.WDCustomMessage;
import com.talriro.jupiter.client.WDMessage;
import com.talriro.jupiter.core.Response;

import java.util.List;

/**
 * Chat messages pushed by the IM service, sorted by BinderManager.
 */
public interface OnIMMessageListener {
    void onChatMessageReceived(WDMessage message);

    void onChatOfflineMsgReceived(int msgType, int msgNum, List<Long> sessionIds);

    void onCustomMsgReceived(List<WDCustomMessage> list);

    void onBusinessMsgReceived(Response response);
}
