package com.talriro.jupiter.response;

/**
 * A friend: blocked tells whether their messages are refused.
 */
public class FriendInfo {
    public long uid;
    public boolean blocked;
    public long ts;
}
