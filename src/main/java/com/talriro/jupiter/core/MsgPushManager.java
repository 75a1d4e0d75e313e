package com.talriro.jupiter.core;

/**
 * Kinds of message that reach the client outside the AIDL callbacks (see
 * BinderManager.dealPushMsg).
 */
public class MsgPushManager {

    public enum MsgPushType {
        CHAT_MSG(1),
        SYS_MSG(2),
        CHANNEL_STATUS(3);

        private final int val;

        MsgPushType(int val) {
            this.val = val;
        }

        public int getVal() {
            return val;
        }
    }
}
