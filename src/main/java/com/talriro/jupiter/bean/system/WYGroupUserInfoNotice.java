package com.talriro.jupiter.bean.system;

/**
 * A member's data in a group changed.
 */
public class WYGroupUserInfoNotice {
    /**
     * 群组ID
     */
    public long gid;

    /**
     * 用户ID
     */
    public long uid;

    /**
     * 群内昵称
     */
    public String nickName;
}
