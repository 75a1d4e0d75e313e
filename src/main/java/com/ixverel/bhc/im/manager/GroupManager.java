/*
 * Wraps WDGroupManager for groups of the fixed biz type "doctor_peer_group_chat": create, members,
 * name, do-not-disturb, quit, and lookups. Most calls pass through, and their results go to the
 * given callbacks. getAllMyGroupList builds its list inside an RxJava observable and reports
 * through RouterServiceCallBack. getGroupInfoAtDetail reads local group data, collects the creator
 * and ordinary member uids, and fills in member details from a network request.
 */
package com.ixverel.bhc.im.manager;

import com.talriro.jupiter.client.WDGroupManager;
import com.talriro.jupiter.response.JGroupInfo;
import com.talriro.jupiter.response.JGroupMember;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.router.RouterServiceCallBack;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCRxJavaUtils;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.bean.group.GroupMember;
import com.ixverel.bhc.im.group.detail.request.GetGroupMemberListRequest;
import com.ixverel.bhc.im.manager.callback_impl.BHCGroupCreateCallBack;
import com.ixverel.bhc.im.manager.callback_impl.BHCGroupOptionCallBack;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description 聊天管理 -- 群管理
 */

class GroupManager {
    private static final String TAG = "GroupManager";

    /**
     * The single instance is created when the holder class is first initialized.
     */
    public static GroupManager get() {
        return GroupManagerHolder.GROUP_MANAGER_INSTANCE;
    }

    private static class GroupManagerHolder {
        private static final GroupManager GROUP_MANAGER_INSTANCE = new GroupManager();
    }


    public void createGroup(String name, List<Long> uidList, BHCGroupCreateCallBack callBack) {
        // New groups always get the biz type that getAllMyGroupList filters on.
        WDGroupManager.getInstance().createGroupByBizType("doctor_peer_group_chat", name, uidList, callBack);
    }

    public void addGroupMember(long groupid, List<Long> uidList, BHCGroupOptionCallBack callBack) {
        // Always passes 1 as the SDK's third argument.
        WDGroupManager.getInstance().addUserToGroup(groupid, uidList, 1, callBack);
    }

    public void deleteGroupMember(long groupId, List<Long> uidList, BHCGroupOptionCallBack callBack) {
        WDGroupManager.getInstance().deleteUserFromGroup(groupId, uidList, callBack);
    }

    public void updateGroupName(long groupId, String newName, BHCGroupOptionCallBack callBack) {
        WDGroupManager.getInstance().updateGroupName(groupId, newName, callBack);
    }


    public void switchGroupDisturb(long groupId, boolean noDisturb, BHCGroupOptionCallBack callBack) {
        // Do-not-disturb on maps to blockGroup, and off maps to unblockGroup.
        if (noDisturb) {
            WDGroupManager.getInstance().blockGroup(groupId, callBack);
        } else {
            WDGroupManager.getInstance().unblockGroup(groupId, callBack);
        }
    }

    public void getAllMyGroupList(final RouterServiceCallBack<List<GroupInfo>> serviceCallBack) {
        // subscribe builds the list and emits it once; onNext and onError forward the result or
        // the failure to serviceCallBack.
        BHCRxJavaUtils.createObservable(new BHCRxJavaUtils.RxJavaCallback<List<GroupInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<GroupInfo>> e) throws Exception {
                List<GroupInfo> list = new ArrayList<>();
                // Page 1 of size Integer.MAX_VALUE, so the whole list comes back in one call.
                List<JGroupInfo> myGroupListByBizTypes = WDGroupManager.getInstance().getMyGroupListByBizTypes(1, Integer.MAX_VALUE, "doctor_peer_group_chat");
                // A null or empty SDK result still gives onSuccess with an empty list.
                if (myGroupListByBizTypes != null && myGroupListByBizTypes.size() > 0) {
                    for (JGroupInfo info : myGroupListByBizTypes) {
                        list.add(new GroupInfo(info));
                    }
                }

                // The SDK order is reversed, so the last group returned comes first.
                Collections.reverse(list);
                e.onNext(list);
                e.onComplete();
            }

            @Override
            public void onNext(List<GroupInfo> groupBeans) {
                if (serviceCallBack != null) {
                    serviceCallBack.onSuccess(groupBeans);
                }
            }

            @Override
            public void onError(Throwable errorInfo) {
                if (serviceCallBack != null) {
                    // The error is passed on under a fixed key, with the throwable's message as
                    // text.
                    serviceCallBack.onFailed(new NetResponseInfo("im_group_get_data_exception", errorInfo.getMessage()));
                }
            }
        });
    }

    /**
     * Never returns null: a missing group or a missing name gives "".
     */
    public String getGroupName(long groupId) {
        JGroupInfo info = WDGroupManager.getInstance().getGroupInfo(groupId);
        String groupName = null;
        if (info != null) {
            groupName = info.mucGroupName;
        }
        if (groupName == null) {
            groupName = "";
        }
        return groupName;
    }


    /**
     * Returns null when the SDK has no local data for the group.
     */
    public GroupInfo getGroupInfo(long groupId) {
        JGroupInfo info = WDGroupManager.getInstance().getGroupInfo(groupId);

        if (info == null) {
            return null;
        }

        return new GroupInfo(info);
    }

    /**
     * 获取群详情，并从网络获取群成员列表
     */
    public void getGroupInfoAtDetail(long groupId, final RouterServiceCallBack<GroupInfo> serviceCallBack) {
        // Local group data is required; without it the failure is reported at once and no request
        // is made.
        JGroupInfo jGroupInfo = WDGroupManager.getInstance().getGroupInfo(groupId);

        if (jGroupInfo == null) {
            if (serviceCallBack != null) {
                serviceCallBack.onFailed(new NetResponseInfo("im_group_get_data_exception", "群组信息获取失败"));
            }
            return;
        }

        final GroupInfo detail = new GroupInfo(jGroupInfo, true);
        // Role 0 gives the ordinary members, whose uids are added after the creator.
        List<JGroupMember> list = WDGroupManager.getInstance().getGroupUserListByRole(groupId, 0);
        ElvoNiaLog.i(TAG, "普通成员个数:" + list.size());
        // A non-positive creator uid falls back to the first admin (role 1) whose uid is positive.
        long groupCreatorUid = WDGroupManager.getInstance().getGroupInfo(groupId).creator;
        if (groupCreatorUid <= 0) {
            // 查询管理员UId
            List<JGroupMember> adminList = WDGroupManager.getInstance().getGroupUserListByRole(groupId, 1);
            if (adminList == null || adminList.isEmpty()) {
                //do nothing
            } else {
                // 取第0个作为创建者
                JGroupMember jMember = adminList.get(0);
                if (jMember != null && jMember.uid > 0) {
                    groupCreatorUid = jMember.uid;
                }
            }
        }

        // The creator goes first, then the ordinary members. For example, creator 0 with admins
        // [42] and members [7, 9] gives [42, 7, 9]. With no usable admin the uid stays
        // non-positive and is still sent.
        List<Long> uidList = new ArrayList<>();
        uidList.add(groupCreatorUid);
        for (JGroupMember jMember : list) {
            uidList.add(jMember.uid);
        }

        getGroupMemberListFromNet(uidList, new RouterServiceCallBack<List<GroupMember>>() {
            @Override
            public void onSuccess(List<GroupMember> list) {
                // The network list replaces the member list on the detail object before it is
                // delivered.
                detail.groupMemberList = list;
                serviceCallBack.onSuccess(detail);
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                serviceCallBack.onFailed(responseInfo);
            }
        });
    }


    public void getGroupMemberListFromNet(List<Long> uidList, final RouterServiceCallBack<List<GroupMember>> routerServiceCallBack) {
        // Each uid in the list, in order, goes into one request; its result or failure is passed
        // straight to the caller.
        GetGroupMemberListRequest groupMemberListRequest = new GetGroupMemberListRequest(uidList);
        groupMemberListRequest.schedule(new BHCNetResponseListener<List<GroupMember>>() {
            @Override
            public void onSuccess(List<GroupMember> body) {
                routerServiceCallBack.onSuccess(body);
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                routerServiceCallBack.onFailed(info);
            }
        });
    }

    public void quitGroup(long groupId, BHCGroupOptionCallBack callBack) {
       // Passes straight to the SDK; the result arrives through callBack.
       WDGroupManager.getInstance().quitGroup(groupId, callBack);
    }
}
