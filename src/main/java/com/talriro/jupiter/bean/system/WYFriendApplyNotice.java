package com.talriro.jupiter.bean.system;

/**
 * Both friend-apply notices share this body.
 */
public class WYFriendApplyNotice {
    /**
     * 通知时间
     */
    public Long ts;

    /**
     * 申请人ID
     */
    public long fromUid;

    /**
     * 被申请人ID
     */
    public long toUid;

    /**
     * 申请附言
     */
    public String msg;

    /**
     * 申请状态，参见 FriendApplicationInfo.applyStatus
     */
    public int applyStatus;
}
