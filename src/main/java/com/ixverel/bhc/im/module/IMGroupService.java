/*
 * Routed group service that lets other modules create groups, add or remove members, and rename
 * groups through IxveRelIM, with results going to an optional RouterServiceCallBack. Each
 * operation checks its input, maps PeerBean entries to user ids, and calls the SDK with a
 * BHCGroupCreateCallBack or BHCGroupOptionCallBack. After SDK success, it writes a group notice
 * and then reports success. Creation and removal write local-only notices, while addition and
 * renaming send a system-tips message into the group. Every operation except creation also posts
 * the group id on a LiveDataBus key. Bad input fails through the callback without any SDK call.
 */
package com.ixverel.bhc.im.module;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talriro.jupiter.core.MsgType;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterServiceCallBack;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IGroupService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.bean.ReceiveInfo;
import com.ixverel.bhc.im.bean.group.GroupCreateResult;
import com.ixverel.bhc.im.bean.help.ReceiveInfoHelp;
import com.ixverel.bhc.im.manager.IxveRelIM;
import com.ixverel.bhc.im.manager.callback_impl.BHCGroupCreateCallBack;
import com.ixverel.bhc.im.manager.callback_impl.BHCGroupOptionCallBack;
import com.ixverel.bhc.peer.bean.PeerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under /im/IMGroupService, so callers reach it as an IGroupService.
 */
@Route(path = "/im/IMGroupService")
public class IMGroupService implements IGroupService {

    private final static String TAG = "IMGroupService";

    /**
     * Caps how many member names go into a new group's default name; all members are still added
     * to the group.
     */
    private static final int CREATE_GROUP_MEMBER_USE_LIMIT = 10;

    @Override
    public void createGroup(final List<PeerBean> peerBeanList, final RouterServiceCallBack<JSONObject> routerServiceCallBack) {

        // At least two peers besides the current user are needed; a null or shorter list fails
        // before the SDK is called.
        if (peerBeanList == null || peerBeanList.size() < 2) {
            if (routerServiceCallBack != null) {
                routerServiceCallBack.onFailed(new NetResponseInfo("im_group_get_data_exception", "至少选择2人才能建群"));
            }
            return;
        }

        // The default name starts with the current account's doctorname and a separator.
        StringBuffer sb = new StringBuffer(AccountServiceManager.getInstance().getAccount().doctorname);    //用户名字
        sb.append("、");

        List<Long> userIds = new ArrayList<>();
        for (int i=0; i<peerBeanList.size(); i++){

            // With 12 peers, the names at indices 0 to 9 are appended, so the name holds the owner
            // plus ten names, while all 12 ids go into userIds.
            if (i < CREATE_GROUP_MEMBER_USE_LIMIT){
                sb.append(peerBeanList.get(i).name);    //仅添加前十位成员昵称来初始化群聊名称
                sb.append("、");
            }

            userIds.add(Long.valueOf(peerBeanList.get(i).ixveRelUserId));    //将所有成员ID都添加到群组
        }
        // Removes the trailing separator: owner A with peers B and C gives A、B、C.
        sb.deleteCharAt(sb.length()-1);

        // On success, the SDK callback posts a local notice, opens the chat, and returns the id
        // and name. On failure, it forwards the NetResponseInfo unchanged.
        IxveRelIM.get().createGroup(sb.toString(), userIds, new BHCGroupCreateCallBack() {
            @Override
            protected void onSuccess(GroupCreateResult result) {
                //直接发送群内本地通知，并跳转群聊界面
                sendGroupCreateLocalNotice(result.groupId, peerBeanList);

                Bundle bundle = new Bundle();
                bundle.putLong("im_key_chat_group_id", result.groupId);
                bundle.putString("im_key_chat_group_name", result.groupName);
                // Adds one for the current user, who is not in peerBeanList: three peers give a
                // count of 4.
                bundle.putInt("im_key_chat_group_member_count", peerBeanList.size() + 1);
                // Navigation happens before the caller's callback, so the chat opens even when
                // routerServiceCallBack is null.
                RouterUtils.getInstance().navigationWithBundle("/im/GroupChatActivity", bundle);

                if (routerServiceCallBack != null) {
                    try {
                        // The caller receives the same two keys used in the navigation bundle, as
                        // JSON.
                        routerServiceCallBack.onSuccess(new JSONObject().put("im_key_chat_group_id", result.groupId)
                                .put("im_key_chat_group_name", result.groupName));
                    } catch (JSONException e) {
                        ElvoNiaLog.logException(e);
                    }
                }
            }

            @Override
            protected void onFail(NetResponseInfo netResponseInfo) {
                if (routerServiceCallBack != null) {
                    routerServiceCallBack.onFailed(netResponseInfo);
                }
            }
        });
    }

    @Override
    public void addMembers(final long groupId, final List<PeerBean> peerBeanList, final RouterServiceCallBack<Void> routerServiceCallBack) {

        // A null or empty list fails at once; otherwise every peer's id goes into a single SDK
        // call.
        if (peerBeanList == null || peerBeanList.size() == 0) {
            if (routerServiceCallBack != null) {
                routerServiceCallBack.onFailed(new NetResponseInfo("im_group_get_data_exception", "要添加的成员为空"));
            }
            return;
        }

        final List<Long> userIdList = new ArrayList<>();
        for (int i=0; i<peerBeanList.size(); i++){
            userIdList.add(Long.valueOf(peerBeanList.get(i).ixveRelUserId));
        }

        ElvoNiaLog.e("WDChatManager", "IMGroupServiceaddMembers==" + " groupId:"+groupId + " userIdList:"+userIdList);
        // On success, a system-tips message announces the new members before the caller gets
        // onSuccess with null.
        IxveRelIM.get().addGroupMember(groupId, userIdList, new BHCGroupOptionCallBack() {
            @Override
            protected void onSuccess() {
                ElvoNiaLog.e("WDChatManager", "IMGroupServiceaddMembers==onSuccess" + "--groupId:"+groupId + " userIdList:"+String.valueOf(userIdList));

                sendGroupAddMemberRemoteNotice(groupId, peerBeanList);
                if (routerServiceCallBack != null) {
                    routerServiceCallBack.onSuccess(null);
                }
            }

            @Override
            protected void onFail(NetResponseInfo netResponseInfo) {
                ElvoNiaLog.e("WDChatManager", "IMGroupServiceaddMembers==onFail" + "--errorMsg:"+ netResponseInfo.getMessage() + " groupId:"+groupId+ " userIdList:"+String.valueOf(userIdList));

                if (routerServiceCallBack != null) {
                    routerServiceCallBack.onFailed(netResponseInfo);
                }
            }
        });
    }

    @Override
    public void removeMembers(final long groupId, final List<PeerBean> peerBeanList, final RouterServiceCallBack<Void> routerServiceCallBack) {

        if (peerBeanList == null || peerBeanList.size() == 0) {
            if (routerServiceCallBack != null) {
                routerServiceCallBack.onFailed(new NetResponseInfo("im_group_get_data_exception", "要移除的成员为空"));
            }
            return;
        }

        final List<Long> userIdList = new ArrayList<>();
        for (int i=0; i<peerBeanList.size(); i++){
            userIdList.add(Long.valueOf(peerBeanList.get(i).ixveRelUserId));
        }

        // On success, one local notice is written per removed peer, then the caller gets
        // onSuccess(null).
        IxveRelIM.get().deleteGroupMember(groupId, userIdList, new BHCGroupOptionCallBack() {
            @Override
            protected void onSuccess() {
                // Only the first id is logged; the list is non-empty here because of the earlier
                // check.
                ElvoNiaLog.i(TAG,"IxveRelIM,删除成员成功,uid:"+userIdList.get(0));
                sendGroupRemoveMemberLocalNotice(groupId, peerBeanList);

                if (routerServiceCallBack != null) {
                    ElvoNiaLog.i(TAG,"删除成员成功");
                    routerServiceCallBack.onSuccess(null);
                }
            }

            @Override
            protected void onFail(NetResponseInfo netResponseInfo) {
                ElvoNiaLog.i(TAG,"IxveRelIM,删除成员失败,netResponseInfo:"+netResponseInfo.getMessage());
                if (routerServiceCallBack != null) {
                    ElvoNiaLog.i(TAG,"删除成员失败");
                    routerServiceCallBack.onFailed(netResponseInfo);
                }
            }
        });
    }

    @Override
    public void updateGroupName(final long groupId, final String groupName, final RouterServiceCallBack<Void> routerServiceCallBack) {

        // TextUtils.isEmpty rejects both null and an empty string; whitespace-only names still
        // reach the SDK.
        if (TextUtils.isEmpty(groupName)) {
            if (routerServiceCallBack != null) {
                routerServiceCallBack.onFailed(new NetResponseInfo("im_group_get_data_exception", "新的群组名不能为空"));
            }
            return;
        }

        // A successful rename sends a system-tips notice carrying the new name before reporting
        // success.
        IxveRelIM.get().updateGroupName(groupId, groupName, new BHCGroupOptionCallBack() {
            @Override
            protected void onSuccess() {
                sendGroupNameUpdateRemoteNotice(groupId, groupName);
                if (routerServiceCallBack != null) {
                    routerServiceCallBack.onSuccess(null);
                }
            }

            @Override
            protected void onFail(NetResponseInfo netResponseInfo) {
                if (routerServiceCallBack != null) {
                    routerServiceCallBack.onFailed(netResponseInfo);
                }
            }
        });
    }

    @Override
    public int getGroupMemberLimit() {
        // Constant limit returned to callers; createGroup and addMembers do not compare their
        // lists against it.
        return 200;
    }

    /**
     * 在用户创建群组后，将群组创建成功的消息发送在群消息内
     */
    private void sendGroupCreateLocalNotice(long groupId, List<PeerBean> peerBeans) {
        // Lists every peer name, not just the first ten used in the group name, and trims the last
        // separator before the suffix.
        StringBuffer sb = new StringBuffer();
        sb.append("你邀请了");
        for (PeerBean bean : peerBeans) {
            sb.append(bean.name);
            sb.append("、");
        }
        sb.deleteCharAt(sb.length()-1);
        sb.append("加入了群聊");

        // The notice is tagged biz_create_group_tips with its text under content, and is written
        // only locally through sendLocalChatMessage.
        ReceiveInfo info = ReceiveInfoHelp.generalGroupChatReceiveInfo(groupId);
        info.setAttachmentBizType("biz_create_group_tips");

        Map<String, Object> attachmentData = new HashMap<>();
        attachmentData.put("content", sb.toString());
        info.setAttachmentData(attachmentData);
        IxveRelIM.get().sendLocalChatMessage(info, groupId);
    }

    private void sendGroupRemoveMemberLocalNotice(long groupId, List<PeerBean> peerBeans) {

        // A single ReceiveInfo is tagged once. Each loop pass replaces its attachment data with
        // that peer's text and then calls sendLocalChatMessage, before the local notice key is
        // posted.
        ReceiveInfo info = ReceiveInfoHelp.generalGroupChatReceiveInfo(groupId);
        info.setAttachmentBizType("biz_remove_group_member_tips");

        for (PeerBean bean : peerBeans) {
            StringBuffer sb = new StringBuffer();
            sb.append("你将\"");
            sb.append(bean.name);
            sb.append("\"移出了群聊");
            Map<String, Object> attachmentData = new HashMap<>();
            attachmentData.put("content", sb.toString());

            info.setAttachmentData(attachmentData);
            IxveRelIM.get().sendLocalChatMessage(info, groupId);
        }

        //发送群消息变化通知
        LiveDataBus.get()
                .with("im_group_msg_local_notice_live_data_bus_key", Long.class)
                .postValue(groupId);

    }

    /**
     * 添加成员时显示两条消息
     */
    private void sendGroupAddMemberRemoteNotice(long groupId, List<PeerBean> peerBeans) {
        // Two texts come from the same peers: sb is stored under content, while sbSystem, prefixed
        // with the current doctorname, becomes the text sent to the group.
        ReceiveInfo info = ReceiveInfoHelp.generalGroupChatReceiveInfo(groupId);
        info.setAttachmentBizType("biz_add_group_member_tips");

        //添加成功
        StringBuffer sb = new StringBuffer();
        sb.append("你邀请\"");
        StringBuffer sbSystem = new StringBuffer();  //格式："自己的名字"邀请"成员"加入了群聊
        sbSystem.append("\"");
        String selfName = AccountServiceManager.getInstance().getAccount().doctorname;    //用户名字
        sbSystem.append(selfName);
        sbSystem.append("\"");
        sbSystem.append("邀请\"");
        // With self name A and peers B and C, trimming the separators gives 你邀请"B、C"加入了群聊 and
        // "A"邀请"B、C"加入了群聊.
        for (PeerBean bean : peerBeans) {
            sb.append(bean.name);
            sb.append("、");
            sbSystem.append(bean.name);
            sbSystem.append("、");
        }
        sb.deleteCharAt(sb.length()-1);
        sb.append("\"加入了群聊");

        sbSystem.deleteCharAt(sbSystem.length()-1);    //删除最后一个'、'
        sbSystem.append("\"加入了群聊");

        Map<String, Object> attachmentData = new HashMap<>();
        attachmentData.put("content", sb.toString());
        info.setAttachmentData(attachmentData);
        // Unlike the local notices, this goes out through sendSingleMessageGroup as a
        // TYPE_GROUP_SYS_TIPS message, and the group id is then posted on the remote notice key.
        IxveRelIM.get().sendSingleMessageGroup(info, groupId, MsgType.TYPE_GROUP_SYS_TIPS, sbSystem.toString(), 0, null);

        //发送群消息变化通知
        LiveDataBus.get()
                .with("im_group_msg_remote_notice_live_data_bus_key", Long.class)
                .postValue(groupId);
    }


    /**
     * Follows the add-member notice: content holds 你修改群名为"name", the sent text becomes
     * "A"修改群名为"name", and the id is posted on the remote key.
     */
    private void sendGroupNameUpdateRemoteNotice(long groupId, String newName) {
        ReceiveInfo info = ReceiveInfoHelp.generalGroupChatReceiveInfo(groupId);
        info.setAttachmentBizType("biz_update_group_name_tips");

        StringBuffer sb = new StringBuffer();  //格式：你修改群名为"新的群组名"
        sb.append("你修改群名为\"");
        sb.append(newName);
        sb.append("\"");

        StringBuffer sbSystem = new StringBuffer();  //格式："自己的名字"修改群名为"新的群组名"
        sbSystem.append("\"");
        String selfName = AccountServiceManager.getInstance().getAccount().doctorname;    //用户名字
        sbSystem.append(selfName);
        sbSystem.append("\"");
        sbSystem.append("修改群名为\"");
        sbSystem.append(newName);
        sbSystem.append("\"");

        Map<String, Object> attachmentData = new HashMap<>();
        attachmentData.put("content", sb.toString());
        info.setAttachmentData(attachmentData);
        IxveRelIM.get().sendSingleMessageGroup(info, groupId, MsgType.TYPE_GROUP_SYS_TIPS, sbSystem.toString(), 0, null);

        //发送群消息变化通知
        LiveDataBus.get()
                .with("im_group_msg_remote_notice_live_data_bus_key", Long.class)
                .postValue(groupId);
    }

    /**
     * Left empty; the service holds no fields and reads the account and IM client from their
     * singletons on each call.
     */
    @Override
    public void init(Context context) {

    }
}
