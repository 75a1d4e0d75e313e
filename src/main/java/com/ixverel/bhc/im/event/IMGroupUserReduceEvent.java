/*
 * Pairs a group id with the single user id that left the group; unlike the kick event it names one
 * user, not a list.
 */
package com.ixverel.bhc.im.event;

/**
 * 群聊 用户退出群聊 事件
 */
public class IMGroupUserReduceEvent {

    private long groupId;
    private long deleteIxveRelUserId;

    public IMGroupUserReduceEvent(long groupId, long deleteIxveRelUserId) {
        this.groupId = groupId;
        this.deleteIxveRelUserId = deleteIxveRelUserId;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getDeleteIxveRelUserId() {
        return deleteIxveRelUserId;
    }
}
