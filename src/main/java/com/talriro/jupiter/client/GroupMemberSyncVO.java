package com.talriro.jupiter.client;

/**
 * A group member as a sync notice lists it; Gson reads it through GroupMemberSyncVOParser.
 */
public class GroupMemberSyncVO {
    public long gid;
    public long uid;
    public int affiliation;
}
