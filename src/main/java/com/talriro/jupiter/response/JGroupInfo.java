package com.talriro.jupiter.response;

/**
 * A group as the service keeps it locally.
 */
public class JGroupInfo {
    public long gid;
    public String mucGroupName;
    public String img;
    public String bizType;
    public String bizId;
    /**
     * 群主ID
     */
    public long creator;
    public int memberCount;
    /**
     * 消息接收状态，1为免打扰
     */
    public int receState;
}
