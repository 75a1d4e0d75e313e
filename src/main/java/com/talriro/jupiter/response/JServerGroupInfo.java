package com.talriro.jupiter.response;

/**
 * A group as the IM server describes it.
 */
public class JServerGroupInfo {
    public long gid;
    public String mucGroupName;
    public String img;
    public String bizType;
    public String bizId;
    public long creator;
    public int memberCount;
}
