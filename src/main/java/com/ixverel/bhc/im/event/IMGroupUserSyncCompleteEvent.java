/*
 * Signals that member syncing finished for one group, identified only by its id.
 */
package com.ixverel.bhc.im.event;

/**
 * 群聊 群用户同步完成 事件
 */
public class IMGroupUserSyncCompleteEvent {

    private long groupId;

    public IMGroupUserSyncCompleteEvent(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
