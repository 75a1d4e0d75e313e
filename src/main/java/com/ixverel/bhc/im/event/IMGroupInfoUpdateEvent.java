/*
 * Describes one change to a group's info. updateType tells the receiver which fields to read: the
 * name and avatar for UPDATE_GROUP_NAME_OR_AVATAR, or disturbOpen for UPDATE_GROUP_DISTURB. The
 * constructor still takes all five values every time.
 */
package com.ixverel.bhc.im.event;

/**
 * 群聊 群信息更新事件
 * 群名称/群头像/群设置 更改 事件
 */
public class IMGroupInfoUpdateEvent {

    /**
     * 群名称/群头像 更新
     */
    public final static int UPDATE_GROUP_NAME_OR_AVATAR = 1;

    /**
     * 群设置-群消息免打扰 更新
     */
    public final static int UPDATE_GROUP_DISTURB = 2;

    /**
     * 更新类型：UPDATE_GROUP_NAME_OR_AVATAR  UPDATE_GROUP_DISTURB
     */
    private int updateType;

    private long groupId;
    private String groupName;
    private String groupAvatar;
    /**
     * True when the group's do-not-disturb setting is on; read it together with
     * UPDATE_GROUP_DISTURB.
     */
    private boolean disturbOpen;

    /**
     * updateType is not checked against the two constants, so any int is stored exactly as given.
     */
    public IMGroupInfoUpdateEvent(int updateType, long groupId, String groupName, String groupAvatar, boolean disturbOpen) {
        this.updateType = updateType;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.disturbOpen = disturbOpen;
    }

    public int getUpdateType() {
        return updateType;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public boolean isDisturbOpen() {
        return disturbOpen;
    }
}
