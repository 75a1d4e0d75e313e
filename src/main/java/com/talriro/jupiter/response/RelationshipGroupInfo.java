package com.talriro.jupiter.response;

/**
 * What a user may see of a group: whether they are in it, and its member count and limit.
 */
public class RelationshipGroupInfo {
    public long gid;
    public boolean isMember;
    public int memberCount;
    public int memberLimit;
}
