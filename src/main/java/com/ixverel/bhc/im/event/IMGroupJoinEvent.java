/*
 * Holds only the id of the group that was joined, fixed at construction.
 */
package com.ixverel.bhc.im.event;

/**
 * 群聊 加入群聊 事件
 */
public class IMGroupJoinEvent {

    private long groupId;

    public IMGroupJoinEvent(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
