package com.talriro.jupiter.response;

/**
 * A friend application: applyStatus 0 waiting, 1 accepted, 2 rejected, 3 none.
 */
public class FriendApplicationInfo {
    public long uid;
    public String msg;
    public int applyStatus;
    public long ts;
}
