package com.talriro.jupiter.constant;

/**
 * State of the IM channel as the service reports it, in the order a login goes through.
 */
public enum ChannelStatus {
    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2),
    LOGINED(3),
    SYNCED(4);

    private final int val;

    ChannelStatus(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }

    /**
     * Unknown values map to DISCONNECTED.
     */
    public static ChannelStatus getChannelStatusByVal(int val) {
        for (ChannelStatus status : values()) {
            if (status.val == val) {
                return status;
            }
        }
        return DISCONNECTED;
    }
}
