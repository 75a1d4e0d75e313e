/*
 * Receives the channel's status together with the last login timestamp.
 */
package com.talriro.jupiter.callback;

import com.talriro.jupiter.constant.ChannelStatus;

public interface OnIMChannelStatusListener {
    void onChannelStatus(ChannelStatus channelStatus, long lastLoginedTs);
}
