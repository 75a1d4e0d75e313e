/*
 * Holds the id of the group that was exited, fixed at construction.
 */
package com.ixverel.bhc.im.event;

/**
 * 群聊 退出群聊 事件
 */
public class IMGroupExitEvent {

    private long groupId;

    public IMGroupExitEvent(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
