package com.talriro.jupiter.bean.system;

/**
 * Friend add, delete and update notices share this body.
 */
public class WYFriendNotice {
    /**
     * 通知时间
     */
    public Long ts;

    /**
     * 好友ID
     */
    public long uid;
}
