package com.talriro.jupiter.response;

/**
 * A member of a group: affiliation 1 is the group's owner, 0 a plain member.
 */
public class JGroupMember {
    public long gid;
    public long uid;
    public int affiliation;
    public String nickName;
}
