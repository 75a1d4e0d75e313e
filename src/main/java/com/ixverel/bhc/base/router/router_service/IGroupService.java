/*
 * Contract for managing IM groups built from PeerBean lists. Every operation reports through a
 * RouterServiceCallBack: createGroup yields a JSONObject and the others yield Void.
 */
package com.ixverel.bhc.base.router.router_service;

import com.ixverel.bhc.base.router.IRouterService;
import com.ixverel.bhc.base.router.RouterServiceCallBack;
import com.ixverel.bhc.peer.bean.PeerBean;

import java.util.List;

import org.json.JSONObject;

/**
 * The interface field GROUP_MEMBER_LIMIT is implicitly public static final and fixed at 200.
 * getGroupMemberLimit is left to each implementation, so the two values can differ.
 */
public interface IGroupService extends IRouterService {

    /**
     * 获取群员上限人数【AH 家庭签约 200人】
     */
    int GROUP_MEMBER_LIMIT = 200 ;
    /**
     * 创建群组
     */
    void createGroup(List<PeerBean> list, RouterServiceCallBack<JSONObject> callBack);

    /**
     * 群组添加成员
     */
    void addMembers(long groupId, List<PeerBean> list, RouterServiceCallBack<Void> callBack);

    /**
     * 群组修改名字
     */
    void updateGroupName(long groupId, String groupName, RouterServiceCallBack<Void> callBack);

    /**
     * 群组删除成员
     */
    void removeMembers(long groupId, List<PeerBean> list, RouterServiceCallBack<Void> callBack);


    /**
     * 获取群组成员上限
     */
    int getGroupMemberLimit();
}
