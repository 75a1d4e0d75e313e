package com.talriro.jupiter.bean.system;

/**
 * Group user add, delete and update notices share this body: one user of one group.
 */
public class WYGroupUserNotice {
    /**
     * 通知时间
     */
    public Long ts;

    /**
     * 群组ID
     */
    public long gid;

    /**
     * 用户ID
     */
    public long uid;
}
