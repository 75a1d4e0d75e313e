/*
 * Pairs a group id with the ids of users added to it. The list reference is stored and returned as
 * is, so later changes by the caller show through.
 */
package com.ixverel.bhc.im.event;

import java.util.List;

/**
 * 群聊 新连接 新加入群聊 事件
 */
public class IMGroupJoinAfterCreatedEvent {

    private long groupId;
    private List<Long> addIxveRelUserIdList;

    public IMGroupJoinAfterCreatedEvent(long groupId, List<Long> addIxveRelUserIdList) {
        this.groupId = groupId;
        this.addIxveRelUserIdList = addIxveRelUserIdList;
    }

    public long getGroupId() {
        return groupId;
    }

    public List<Long> getAddIxveRelUserIdList() {
        return addIxveRelUserIdList;
    }
}
