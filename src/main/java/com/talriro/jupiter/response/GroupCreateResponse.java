package com.talriro.jupiter.response;

/**
 * Reply of a group creation: createResult tells success.
 */
public class GroupCreateResponse {
    public boolean createResult;
    public long gid;
    public String mucGroupName;
    public String msg;
}
