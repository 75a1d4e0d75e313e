package com.talriro.jupiter.callback.room;

import java.util.List;

/**
 * Messages of CM and IM rooms; each item is one message as JSON text.
 */
public interface OnIMRoomMessageListener {
    void roomMsgReceived(List<String> list);
}
