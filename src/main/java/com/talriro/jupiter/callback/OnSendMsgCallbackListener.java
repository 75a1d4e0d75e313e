package com.talriro.jupiter.callback;

import com.talriro.jupiter.client.WDMessage;

/**
 * Progress of one sent chat message. All methods run on the main thread.
 */
public interface OnSendMsgCallbackListener {
    void onSendSuccess(WDMessage message);

    void onSendFailed(WDMessage message, int errorCode, String errorMsg);

    void onSendStatusUpdate(int msgId, int status);

    void onMessageCreated(WDMessage message);
}
