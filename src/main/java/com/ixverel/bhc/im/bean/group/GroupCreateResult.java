/*
 * Carries a group's id and name together as two public fields set once by the constructor.
 */
package com.ixverel.bhc.im.bean.group;

public class GroupCreateResult {
    public long groupId;
    public String groupName;

    public GroupCreateResult(long groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }
}
