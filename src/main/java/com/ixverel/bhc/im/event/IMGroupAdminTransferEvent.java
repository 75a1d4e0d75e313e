/*
 * Holds a group id and the admin user id for a group admin transfer; both are set once in the
 * constructor and only read afterwards.
 */
package com.ixverel.bhc.im.event;

/**
 * 群聊 群管理员转移 事件
 */
public class IMGroupAdminTransferEvent {

    private long groupId;
    private long adminIxveRelUserId;

    public IMGroupAdminTransferEvent(long groupId, long adminIxveRelUserId) {
        this.groupId = groupId;
        this.adminIxveRelUserId = adminIxveRelUserId;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getAdminIxveRelUserId() {
        return adminIxveRelUserId;
    }
}
