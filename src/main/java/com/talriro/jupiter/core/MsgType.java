package com.talriro.jupiter.core;

/**
 * Content type of a chat message; getValue() is the type carried in the message.
 */
public enum MsgType {
    TYPE_TXT(1),
    TYPE_IMG(2),
    TYPE_AUDIO(3),
    TYPE_LINK_CARD(4),
    TYPE_LOCAL_NOTICE(5),
    TYPE_GROUP_SYS_TIPS(6);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
