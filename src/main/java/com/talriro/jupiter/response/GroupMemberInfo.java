package com.talriro.jupiter.response;

/**
 * One member's data in a group; Gson reads it through GroupMemberInfoParser.
 */
public class GroupMemberInfo {
    public long gid;
    public long uid;
    public int affiliation;
    public String nickName;
}
