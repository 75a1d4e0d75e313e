package com.talriro.jupiter.response;

public class JGroupMemberCountInfo {
    public int memberCount;
    public int memberLimit;
}
