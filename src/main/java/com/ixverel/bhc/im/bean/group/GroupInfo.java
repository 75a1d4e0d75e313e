/*
 * Builds an app-side group record from a JGroupInfo response by copying its id, name, image, biz
 * fields, member count and creator, and turning receState into a flag. The second constructor runs
 * the first and can then ask WDGroupManager for the members with role 1, replacing the creator id
 * with the first one's uid. Neither constructor fills groupMemberList: callers set it, and
 * getGroupMemberUidList reads it.
 */
package com.ixverel.bhc.im.bean.group;

import com.talriro.jupiter.client.WDGroupManager;
import com.talriro.jupiter.response.JGroupInfo;
import com.talriro.jupiter.response.JGroupMember;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.util.ArrayList;
import java.util.List;

public class GroupInfo {
    public static final String TAG = "GroupInfo";

    public long groupId;
    public String groupName;
    public String groupAvatar;
    public int memberCount;
    public String bizId;
    public String bizType;
    public boolean disturbOpen;
    public List<GroupMember> groupMemberList;

    public long creatorWeiyiRegisterId;// 群主的账号id


    public GroupInfo(JGroupInfo groupInfo) {
        groupAvatar = groupInfo.img;
        groupId = groupInfo.gid;
        groupName = groupInfo.mucGroupName;
        bizId = groupInfo.bizId;
        creatorWeiyiRegisterId = groupInfo.creator;
        bizType = groupInfo.bizType;
        memberCount = groupInfo.memberCount;
        // Only a receState of exactly 1 sets disturbOpen; any other value, such as 0 or 2, leaves
        // it false.
        disturbOpen = groupInfo.receState == 1;
    }

    public GroupInfo(JGroupInfo groupInfo, boolean isFetchCreator) {
        this(groupInfo);
        if (isFetchCreator) {
            // 获取群主信息
            List<JGroupMember> jGroupMemberList = WDGroupManager.getInstance().getGroupUserListByRole(groupId, 1);
            // If the lookup returns null, returns an empty list, or gives a uid of 0, the creator
            // id already copied from groupInfo.creator is kept.
            if (jGroupMemberList == null) {
                ElvoNiaLog.e(TAG, "jGroupMemberList\u4e3anull");
                return;
            }
            if (jGroupMemberList.isEmpty()) {
                ElvoNiaLog.e(TAG, "jGroupMemberList\u4e3aempty");
                return;
            }
            JGroupMember jGroupMember = jGroupMemberList.get(0);
            long creatorWeiyiRegisterId = jGroupMember.uid;
            if (creatorWeiyiRegisterId != 0) {
                this.creatorWeiyiRegisterId = creatorWeiyiRegisterId;
            } else {
                ElvoNiaLog.e(TAG, "群主id为0");
            }

        }
    }

    public List<Long> getGroupMemberUidList() {
        // Returns a new list on each call, empty when no members were set, in member-list order
        // with duplicates kept.
        if (groupMemberList == null) {
            return new ArrayList<>();
        }
        List<Long> groupMemberUidList = new ArrayList<>(groupMemberList.size());
        for (GroupMember groupMember : groupMemberList) {
            groupMemberUidList.add(groupMember.weiyiRegisterId);
        }
        return groupMemberUidList;
    }


}
