package com.talriro.jupiter.bean.system;

/**
 * Group add, delete and update notices share this body.
 */
public class WYGroupNotice {
    /**
     * 通知时间
     */
    public Long ts;

    /**
     * 群组ID
     */
    public long gid;

    /**
     * 群组名称
     */
    public String mucGroupName;

    /**
     * 群头像
     */
    public String img;

    /**
     * 消息接收状态，1为免打扰
     */
    public int receState;
}
