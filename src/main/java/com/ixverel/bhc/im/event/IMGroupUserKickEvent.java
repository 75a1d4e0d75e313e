/*
 * Pairs a group id with the ids of users the group admin removed; the list is kept by reference,
 * not copied.
 */
package com.ixverel.bhc.im.event;

import java.util.List;

/**
 * 群聊 群管理员剔除用户 事件
 */
public class IMGroupUserKickEvent {

    private long groupId;
    private List<Long> kickUserIdList;

    public IMGroupUserKickEvent(long groupId, List<Long> kickUserIdList) {
        this.groupId = groupId;
        this.kickUserIdList = kickUserIdList;
    }

    public long getGroupId() {
        return groupId;
    }

    public List<Long> getKickUserIdList() {
        return kickUserIdList;
    }
}
