/*
 * Receives each pushed system message already parsed into a WDSystemMessage.
 */
package com.talriro.jupiter.callback;

import com.talriro.jupiter.client.WDSystemMessage;

public interface OnIMSystemMessageListener {
    void onSystemMessageReceived(WDSystemMessage systemMessage);
}
