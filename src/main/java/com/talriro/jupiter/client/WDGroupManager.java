/*
 * Exposes group operations through one shared instance that forwards to the remote interface
 * returned by BinderManager.getInstance().getBinder(). The operations cover creating groups,
 * membership, group info, blocking, invitations, system notices and change listeners. Synchronous
 * queries parse the binder's JSON reply with Gson. They return null, or -1 for counts, when
 * checkBinder() fails, a RemoteException is thrown or the reply parses to null. Asynchronous
 * operations pass an ICallBack.Stub whose callback() hands the JSON string to callbackResult with
 * the expected response class, or to wdCallBackSuccess in the deprecated WDCallBack overloads.
 * Listener registration goes straight to BinderManager without a binder check.
 */
package com.talriro.jupiter.client;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.talriro.jupiter.ICallBack;
import com.talriro.jupiter.callback.ModuleCallBack;
import com.talriro.jupiter.callback.WDCallBack;
import com.talriro.jupiter.callback.system.GroupUserListJoinListener;
import com.talriro.jupiter.callback.system.OnGroupAddListener;
import com.talriro.jupiter.callback.system.OnGroupDeleteListener;
import com.talriro.jupiter.callback.system.OnGroupUpdateListener;
import com.talriro.jupiter.callback.system.OnGroupUserAddListener;
import com.talriro.jupiter.callback.system.OnGroupUserDeleteListener;
import com.talriro.jupiter.callback.system.OnGroupUserUpdateListener;
import com.talriro.jupiter.response.GroupCreateResponse;
import com.talriro.jupiter.response.GroupInfoListResponse;
import com.talriro.jupiter.response.GroupInfoModel;
import com.talriro.jupiter.response.GroupMemberInfo;
import com.talriro.jupiter.response.GroupMemberListResponse;
import com.talriro.jupiter.response.GroupNoticeSystemMessageListResponse;
import com.talriro.jupiter.response.GroupQRCodeInfo;
import com.talriro.jupiter.response.JGroupInfo;
import com.talriro.jupiter.response.JGroupMember;
import com.talriro.jupiter.response.JGroupMemberCountInfo;
import com.talriro.jupiter.response.JGroupNoticeSystemMsg;
import com.talriro.jupiter.response.JGroupNoticeSystemMsgListInfoResponse;
import com.talriro.jupiter.response.JServerGroupInfo;
import com.talriro.jupiter.response.OperateResultResponse;
import com.talriro.jupiter.response.RelationshipGroupInfo;
import com.talriro.jupiter.response.UpdateGroupAnnouncementResponse;
import com.talriro.jupiter.utils.Arrays;
import com.talriro.jupiter.utils.ListUtils;

import java.util.List;

/**
 * Inherits from IManager or its supertypes the helpers used below without being declared here:
 * mGson, mHandler, checkBinder(), callbackError(), callbackResult() and wdCallBackSuccess(). Each
 * method fetches the binder from BinderManager at the moment of the call rather than keeping it in
 * a field.
 */
public class WDGroupManager extends IManager {

    /**
     * Tag for every Log.d call in this class.
     */
    private static final String TAG = "WDGroupManager";

    /**
     * Declared volatile so that a thread which sees a non-null value in the unlocked check of
     * getInstance() also sees the fully constructed object behind it.
     */
    private static volatile WDGroupManager sInstance = null;

    /**
     * Lazily creates the single instance with double-checked locking. Once set, sInstance is never
     * reassigned in this class, so every caller gets the same object.
     */
    public static WDGroupManager getInstance() {
        // Fast path: after the first creation no lock is taken at all.
        if (sInstance == null) {
            synchronized (WDGroupManager.class) {
                // Checked again under the class lock because two threads may both have passed the
                // outer check. Only the first to enter the lock creates the instance.
                if (sInstance == null) {
                    sInstance = new WDGroupManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance() is the only way to obtain an instance.
     */
    private WDGroupManager() {
    }

    /**
     * 创建群，<br>
     * 回调结果中包含群的信息
     *
     * @param groupName 群名称
     * @param uidList   群用户
     * @param callback
     */
    public void createGroup(String groupName, List<Long> uidList, final ModuleCallBack<GroupCreateResponse> callback) {
        // On a failed binder check the callback gets callbackError and no remote call is made. The
        // same order recurs in the other ModuleCallBack methods: check, then send, then
        // callbackError on a RemoteException.
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        // TextUtils.isEmpty is true for both null and an empty string, so the binder never
        // receives a null name.
        if (TextUtils.isEmpty(groupName)) {
            groupName = "";
        }
        try {
            // Arrays.toArray converts the member list for the binder call. The outcome arrives
            // through the stub's callback(), not as a return value of this method.
            BinderManager.getInstance().getBinder().createGroup(groupName, Arrays.toArray(uidList), new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "createGroup result[" + result + "]");
                    // callbackResult receives the raw JSON together with GroupCreateResponse.class
                    // as the type meant for the caller's callback.
                    callbackResult(callback, result, GroupCreateResponse.class);
                }
            });
        } catch (RemoteException e) {
            // A send failure is reported to the caller through callbackError, as is a failed
            // checkBinder() above.
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 创建群组，支持通过bizType，bizId创建群组
     *
     * @param bizType  类型
     * @param bizId    id
     * @param uidList
     * @param callback
     */
    public void createGroupByBizType(String bizType, String bizId, List<Long> uidList, final ModuleCallBack<GroupCreateResponse> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        // Null or empty bizType and bizId are both replaced by an empty string, so neither reaches
        // the binder as null.
        if (TextUtils.isEmpty(bizType)) {
            bizType = "";
        }
        if (TextUtils.isEmpty(bizId)) {
            bizId = "";
        }
        try {
            // This method always passes an empty string as the second argument of
            // createGroupByBizTypeAndBizId. Only bizType, bizId and the member list come from the
            // caller.
            BinderManager.getInstance().getBinder().createGroupByBizTypeAndBizId(bizType, "", bizId, Arrays.toArray(uidList), new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    // Unlike createGroup, the result is handed to callbackResult without being
                    // logged first.
                    callbackResult(callback, result, GroupCreateResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 获取我的群列表 通过群类型
     *
     * @param pageNumber
     * @param pageSize
     * @param gTypeArray
     * @return
     */
    public List<JGroupInfo> getMyGroupListByGTypes(int pageNumber, int pageSize, int... gTypeArray) {
        // Returns null without a remote call when the binder is unavailable. A failed call and a
        // reply that parses to null give the same null, so callers cannot tell these cases apart.
        if (!checkBinder()) {
            return null;
        }
        try {
            // The binder method takes the type array first and the paging values after it, the
            // reverse of this method's parameter order. A call with no types passes a zero-length
            // array.
            String jsonstr = BinderManager.getInstance().getBinder().getMyGroupListByGTypes(gTypeArray, pageNumber, pageSize);
            Log.d(TAG, "getMyGroupListByGTypes >>> " + jsonstr);
            GroupInfoListResponse groupInfoListResponse = mGson.fromJson(jsonstr, GroupInfoListResponse.class);
            // A null parse gives null; otherwise the list field of the parsed response is
            // returned.
            return groupInfoListResponse == null ? null : groupInfoListResponse.list;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only after a RemoteException, which is printed and not rethrown.
        return null;
    }

    /**
     * 获取我的群列表 根据bizType
     *
     * @param pageNumber
     * @param pageSize
     * @param bizTypeArray
     * @return
     */
    public List<JGroupInfo> getMyGroupListByBizTypes(int pageNumber, int pageSize, String... bizTypeArray) {
        if (!checkBinder()) {
            return null;
        }
        try {
            // Same flow as getMyGroupListByGTypes, keyed by business type strings instead of
            // integer group types. The array again comes before the paging values.
            String jsonstr = BinderManager.getInstance().getBinder().getMyGroupListByBizTypes(bizTypeArray, pageNumber, pageSize);
            Log.d(TAG, "getMyGroupListByBizTypes >>> " + jsonstr);
            GroupInfoListResponse groupInfoListResponse = mGson.fromJson(jsonstr, GroupInfoListResponse.class);
            return groupInfoListResponse == null ? null : groupInfoListResponse.list;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据关键字搜索我的群列表
     *
     * @param keyWords
     * @param gTypeArray
     * @return
     */
    public List<JGroupInfo> queryMyGroupListByKeyWordsAndGTypes(String keyWords, int... gTypeArray) {
        if (!checkBinder()) {
            return null;
        }
        String jsonstr = null;
        try {
            // keyWords is passed to the binder unchanged. There is no null-to-empty normalization
            // like the one createGroup applies to names.
            jsonstr = BinderManager.getInstance().getBinder().queryMyGroupListByKeyWordsAndGTypes(keyWords, gTypeArray);
            Log.d(TAG, "queryMyGroupListByKeyWordsAndGTypes keyWords >>> " + keyWords);
            Log.d(TAG, "queryMyGroupListByKeyWordsAndGTypes result >>> " + jsonstr);
            // A null or empty reply returns null before any parsing is attempted.
            if (TextUtils.isEmpty(jsonstr)) {
                return null;
            }
            GroupInfoListResponse response = mGson.fromJson(jsonstr, GroupInfoListResponse.class);
            // A parse that yields null returns null; otherwise the parsed list is returned as is.
            if (null == response) {
                return null;
            }
            return response.list;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据关键字搜索我的群列表
     *
     * @param keyWords
     * @param bizTypeArray
     * @return
     */
    public List<JGroupInfo> queryMyGroupListByKeyWordsAndBizTypes(String keyWords, String... bizTypeArray) {
        if (!checkBinder()) {
            return null;
        }
        try {
            // Same steps as queryMyGroupListByKeyWordsAndGTypes, with business type strings in
            // place of integer types.
            String result = BinderManager.getInstance().getBinder().queryMyGroupListByKeyWordsAndBizTypes(keyWords, bizTypeArray);
            Log.d(TAG, "queryMyGroupListByKeyWordsAndBizTypes keyWords >>> " + keyWords);
            Log.d(TAG, "queryMyGroupListByKeyWordsAndBizTypes result >>> " + result);
            // A null or empty reply short-circuits to null before Gson is used.
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            GroupInfoListResponse response = mGson.fromJson(result, GroupInfoListResponse.class);
            if (null == response) {
                return null;
            }
            return response.list;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取我所有的群个数（群类型0到4之和）
     *
     * @return
     */
    public int getGroupNumber() {
        // Any failed per-type lookup makes the whole result -1.
        return getGroupNumbersByGTypes(0, 1, 2, 3, 4);
    }

    /**
     * 根据群类型获取群数量
     *
     * @return
     */
    public int getGroupNumbersByGTypes(int... groupTypes) {
        // Any exception thrown inside the loop is swallowed by the empty catch below and becomes
        // -1. It is neither printed nor logged.
        try {
            int sum = 0;
            // With no types passed, the loop does not run and the result is 0. As in
            // getGroupNumber(), a failed lookup ends the loop and the result is -1. For
            // example, types {0, 2} with counts 4 and -1 give -1.
            for (int type : groupTypes) {
                // This resolves to the single-argument getGroupNumber(int), not the no-argument
                // overload, so there is no recursion. Each type costs one binder call: types {0,
                // 1, 2} with counts 3, 0 and 5 take three calls and return 8.
                int count = getGroupNumber(type);
                if (count < 0) {
                    return -1;
                }
                sum += count;
            }
            return sum;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 获取群个数
     *
     * @param gType 群类型
     * @return 返回群个数，-1 表示异常
     */
    public int getGroupNumber(int gType) {
        // Returns -1 without a remote call when the binder is unavailable.
        if (!checkBinder()) {
            return -1;
        }
        try {
            // The binder's count is returned unchanged. A negative value from the remote side is
            // therefore also read as failure by getGroupNumbersByGTypes.
            return BinderManager.getInstance().getBinder().getMyGroupNumber(gType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only after a RemoteException.
        return -1;
    }

    /**
     * 群的用户数
     *
     * @param gid 群id
     * @return 返回群人数，-1 表示异常
     */
    public int getGroupUserNumber(long gid) {
        if (!checkBinder()) {
            return -1;
        }
        try {
            // The count comes straight from the binder. Only a failed binder check or a
            // RemoteException produces the local -1, and the log lines run after the call returns.
            int number = BinderManager.getInstance().getBinder().getGroupUserNumber(gid);
            Log.d(TAG, "getGroupUserNumber groupId >>> " + gid);
            Log.d(TAG, "getGroupUserNumber result >>> " + number);
            return number;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 群用户列表
     *
     * @param gid        群id
     * @param pageNumber 当前页码
     * @param pageSize   每页的个数
     * @return
     */
    public List<JGroupMember> getGroupUserList(long gid, int pageNumber, int pageSize) {
        if (!checkBinder()) {
            return null;
        }
        try {
            // pageNumber and pageSize are forwarded unchanged; this method does not validate them.
            String jsonResponse = BinderManager.getInstance().getBinder().getGroupUserList(gid, pageNumber, pageSize);
            Log.d(TAG, "getGroupUserList groupId >>> " + gid);
            Log.d(TAG, "getGroupUserList pageNo >>> " + pageNumber);
            Log.d(TAG, "getGroupUserList pageSize >>> " + pageSize);
            Log.d(TAG, "getGroupUserList result >>> " + jsonResponse);
            GroupMemberListResponse response = mGson.fromJson(jsonResponse, GroupMemberListResponse.class);
            // Null when the reply parses to null; otherwise the member list of the parsed
            // response.
            return response == null ? null : response.list;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取群内某角色的成员信息列表
     *
     * @param gid
     * @param affiliation 角色
     * @return
     */
    public List<JGroupMember> getGroupUserListByRole(long gid, int affiliation) {
        if (!checkBinder()) {
            return null;
        }
        try {
            // The affiliation value is forwarded unchanged; this method attaches no meaning to
            // role values.
            String jsonResponse = BinderManager.getInstance().getBinder().getGroupUserListByRole(gid, affiliation);
            Log.d(TAG, "getGroupUserList groupId >>> " + gid);
            Log.d(TAG, "getGroupUserList affiliation >>> " + affiliation);
            Log.d(TAG, "getGroupUserList result >>> " + jsonResponse);
            GroupMemberListResponse response = mGson.fromJson(jsonResponse, GroupMemberListResponse.class);
            return response == null ? null : response.list;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取群用户信息
     *
     * @param gId
     * @param uid
     * @return
     */
    public GroupMemberInfo getGroupUserInfo(long gId, long uid) {
        if (!checkBinder()) {
            return null;
        }
        try {
            String result = BinderManager.getInstance().getBinder().getGroupUserInfo(gId, uid);
            Log.d(TAG, "getGroupUserInfo groupId >>> " + gId);
            Log.d(TAG, "getGroupUserInfo userId >>> " + uid);
            Log.d(TAG, "getGroupUserInfo result >>> " + result);
            // The reply is parsed straight into GroupMemberInfo with no wrapper response object.
            // Gson returns null for a null or empty reply, and the caller receives that null as
            // is.
            return mGson.fromJson(result, GroupMemberInfo.class);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加群成员
     *
     * @param gid       群id
     * @param uidList   用户id list
     * @param enterType 入群类型
     * @param callback
     */
    public void addUserToGroup(final long gid, final List<Long> uidList, final int enterType, final ModuleCallBack<OperateResultResponse> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // gid, uidList and enterType are final so that the anonymous stub can log them when
            // the result arrives.
            BinderManager.getInstance().getBinder().addUserToGroup(gid, Arrays.toArray(uidList), enterType, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "addUserToGroup groupId >>> " + gid);
                    Log.d(TAG, "addUserToGroup uidList >>> " + uidList.toString());
                    Log.d(TAG, "addUserToGroup enterType >>> " + enterType);
                    Log.d(TAG, "addUserToGroup result[" + result + "]");
                    callbackResult(callback, result, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 删除群成员
     *
     * @param gid
     * @param uidList
     * @param callback
     */
    public void deleteUserFromGroup(long gid, List<Long> uidList, final ModuleCallBack<OperateResultResponse> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // Unlike addUserToGroup, only the result string is logged when the reply arrives.
            BinderManager.getInstance().getBinder().deleteUserFromGroup(gid, Arrays.toArray(uidList), new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "deleteUserFromGroup result[" + result + "]");
                    callbackResult(callback, result, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 获取群信息
     *
     * @param gid
     * @return
     */
    public JGroupInfo getGroupInfo(long gid) {
        // Returns null without a remote call when the binder is unavailable.
        if (!checkBinder()) {
            return null;
        }
        try {
            String jsonStr = BinderManager.getInstance().getBinder().getGroupInfo(gid);
            Log.d(TAG, "getGroupInfo groupId >>> " + gid);
            Log.d(TAG, "getGroupInfo result >>> " + jsonStr);
            // Parsed with a new Gson instance rather than the inherited mGson used elsewhere in
            // this class.
            JGroupInfo jGroupInfo = new Gson().fromJson(jsonStr, JGroupInfo.class);
            if (null != jGroupInfo) {
                // A parsed object whose gid is 0 is treated as no such group and yields null.
                if (jGroupInfo.gid == 0) {
                    return null;
                }
                // The gid is then overwritten with the requested id, so a non-null result always
                // carries the id the caller asked for.
                jGroupInfo.gid = gid;
                // A member count of 0 triggers a second, separate binder call to
                // getGroupUserNumber, and memberCount becomes -1 if that call fails. For example,
                // a reply with memberCount 0 for a group of 12 users returns memberCount 12.
                if (jGroupInfo.memberCount == 0) {
                    jGroupInfo.memberCount = getGroupUserNumber(gid);
                }
            }
            return jGroupInfo;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached after a RemoteException; the printed stack trace is the only record of it.
        return null;
    }

    /**
     * 通过服务器获取群信息
     *
     * @param groupId  群id
     * @param callback
     */
    public void getGroupInfoFromServer(long groupId, final ModuleCallBack<JServerGroupInfo> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // The id is logged before sending, because the result is only seen later, inside the
            // stub.
            Log.d(TAG, "getGroupInfoFromServer groupId >>> " + groupId);
            BinderManager.getInstance().getBinder().getGroupInfoFromServer(groupId, new ICallBack.Stub() {
                @Override
                public void callback(String data) throws RemoteException {
                    Log.d(TAG, "getGroupInfoFromServer result[" + data + "]");
                    // The reply is typed directly as JServerGroupInfo. The Asyn variant below
                    // unwraps the same type from a GroupInfoModel instead.
                    callbackResult(callback, data, JServerGroupInfo.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 通过服务器获取群信息，异步，回调经 mHandler 投递
     *
     * @param groupId  群id
     * @param callback
     */
    public void getGroupInfoFromServerAsyn(long groupId, final ModuleCallBack<JServerGroupInfo> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            Log.d(TAG, "getGroupInfoFromServerAsyn groupId >>> " + groupId);
            // Does not use callbackResult: the stub parses the reply itself and posts the delivery
            // to mHandler.
            BinderManager.getInstance().getBinder().getGroupInfoFromServerAsyn(groupId, new ICallBack.Stub() {
                @Override
                public void callback(String data) throws RemoteException {
                    Log.d(TAG, "getGroupInfoFromServerAsyn result[" + data + "]");
                    // Parsing happens in the stub's callback() before posting. A null or empty
                    // reply parses to null.
                    GroupInfoModel groupInfoModel = mGson.fromJson(data, GroupInfoModel.class);
                    // Posting moves the caller's callback onto mHandler's thread rather than
                    // running it in the thread that invoked callback().
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The null check runs inside the Runnable, so a null caller callback
                            // is skipped at delivery time.
                            if (null != callback) {
                                JServerGroupInfo serverGroupInfo = null;
                                // A null parse or a null groupInfoModel field still reaches
                                // onModuleCallBackSuccess, with null as the value. This path does
                                // not call onModuleCallBackFailed.
                                if (null != groupInfoModel) {
                                    serverGroupInfo = groupInfoModel.groupInfoModel;
                                }
                                callback.onModuleCallBackSuccess(serverGroupInfo);
                            }
                        }
                    });
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 更新群声明
     *
     * @param groupId
     * @param announcement
     * @param callback
     */
    public void updateGroupAnnouncement(long groupId, String announcement, final ModuleCallBack<UpdateGroupAnnouncementResponse> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // announcement is forwarded without null or empty normalization. The reply is typed as
            // UpdateGroupAnnouncementResponse.
            BinderManager.getInstance().getBinder().updateGroupAnnouncement(groupId, announcement, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "updateGroupAnnouncement result[" + result + "]");
                    callbackResult(callback, result, UpdateGroupAnnouncementResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 获取群二维码（已废弃）
     *
     * @param gid
     * @param wdCallBack
     * @see #getGroupQRCode(long, ModuleCallBack)
     */
    @Deprecated
    public void getGroupQRCode(final long gid, final WDCallBack wdCallBack) {
        // The deprecated overloads use checkBinder(wdCallBack) and deliver the raw result string
        // through wdCallBackSuccess. A RemoteException here is printed and goes to wdCallBack's
        // onError.
        if (!checkBinder(wdCallBack)) {
            return;
        }
        try {
            BinderManager.getInstance().getBinder().getGroupQRCode(gid, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "getGroupQRCode groupId >>> " + gid);
                    Log.d(TAG, "getGroupQRCode result[" + result + "]");
                    wdCallBackSuccess(wdCallBack, result);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            if (wdCallBack != null) {
                wdCallBack.onError(e);
            }
        }
    }

    /**
     * 获取群二维码信息
     *
     * @param groupId  群id
     * @param callback 回调，返回二维码信息
     */
    public void getGroupQRCode(long groupId, final ModuleCallBack<GroupQRCodeInfo> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // Makes the same remote getGroupQRCode call as the deprecated overload, but parses the
            // reply into GroupQRCodeInfo through callbackResult instead of passing the string.
            // groupId is not declared final, but it is effectively final, which lets the stub
            // capture it.
            BinderManager.getInstance().getBinder().getGroupQRCode(groupId, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "getGroupQRCode groupId >>> " + groupId);
                    Log.d(TAG, "getGroupQRCode result[" + result + "]");
                    callbackResult(callback, result, GroupQRCodeInfo.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 更新群名
     *
     * @param gid
     * @param name
     * @param callback
     * @see #updateGroupInfo(long, String, String, int, ModuleCallBack)
     */
    @Deprecated
    public void updateGroupName(final long gid, final String name, final ModuleCallBack<OperateResultResponse> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        // A null name returns without invoking the callback. Callers waiting on it get neither
        // success nor failure.
        if (null == name) {
            return;
        }
        try {
            // name is non-null by this point. Empty names are not filtered and reach the binder as
            // given.
            BinderManager.getInstance().getBinder().updateGroupName(gid, name, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "updateGroupName groupId >>> " + gid);
                    Log.d(TAG, "updateGroupName name >>> " + name);
                    Log.d(TAG, "updateGroupName result[" + result + "]");
                    callbackResult(callback, result, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 更新群信息
     *
     * @param gid
     * @param name
     * @param img
     * @param silence
     * @param callback
     */
    public void updateGroupInfo(final long gid, final String name, final String img, final int silence, final ModuleCallBack<OperateResultResponse> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // name, img and silence are sent together in one request. This method passes them
            // unchanged and gives no meaning to null or empty values.
            BinderManager.getInstance().getBinder().updateGroupInfo(gid, name, img, silence, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "updateGroupInfo groupId >>> " + gid);
                    Log.d(TAG, "updateGroupInfo groupName >>> " + name);
                    Log.d(TAG, "updateGroupInfo img >>> " + img);
                    Log.d(TAG, "updateGroupInfo isSilence >>> " + silence);
                    Log.d(TAG, "updateGroupInfo result[" + result + "]");
                    callbackResult(callback, result, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 更新群用户信息
     *
     * @param gid      群id
     * @param uid      用户id
     * @param nickName 群用户昵称
     * @param silence  是否勿扰
     * @param callback
     */
    public void updateGroupUserInfo(final long gid, final long uid, final String nickName, final long silence, final ModuleCallBack<OperateResultResponse> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // silence is a long here, unlike the int silence of updateGroupInfo, and is forwarded
            // without conversion.
            BinderManager.getInstance().getBinder().updateGroupUserInfo(gid, uid, nickName, silence, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "updateGroupUserInfo groupId >>> " + gid);
                    Log.d(TAG, "updateGroupUserInfo userId >>> " + uid);
                    Log.d(TAG, "updateGroupUserInfo nickName >>> " + nickName);
                    Log.d(TAG, "updateGroupUserInfo silence >>> " + silence);
                    Log.d(TAG, "updateGroupUserInfo result[" + result + "]");
                    callbackResult(callback, result, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 退出群
     *
     * @param gId
     * @param callback
     */
    public void quitGroup(final long gId, final ModuleCallBack<OperateResultResponse> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        // A negative gId returns without contacting the binder and without invoking the callback.
        // The binder check runs first and does report callbackError. A gId of 0 passes this check.
        if (gId < 0) {
            return;
        }
        try {
            BinderManager.getInstance().getBinder().quitGroup(gId, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "quitGroup groupId >>> " + gId);
                    Log.d(TAG, "quitGroup result[" + result + "]");
                    callbackResult(callback, result, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 屏蔽群(已废弃)
     *
     * @param gid
     * @param wdCallBack
     * @see #blockGroup(long, ModuleCallBack)
     */
    @Deprecated
    public void blockGroup(final long gid, final WDCallBack wdCallBack) {
        // Same contract as the deprecated getGroupQRCode(): the raw string goes to
        // wdCallBackSuccess, and a RemoteException goes to onError.
        if (!checkBinder(wdCallBack)) {
            return;
        }
        try {
            BinderManager.getInstance().getBinder().blockGroup(gid, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "blockGroup groupId >>> " + gid);
                    Log.d(TAG, "blockGroup result[" + result + "]");
                    wdCallBackSuccess(wdCallBack, result);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            if (wdCallBack != null) {
                wdCallBack.onError(e);
            }
        }
    }

    /**
     * 屏蔽群
     *
     * @param gid
     * @param callback
     */
    public void blockGroup(final long gid, final ModuleCallBack<OperateResultResponse> callback) {
        // Non-deprecated form: the same remote blockGroup call, with the reply parsed into
        // OperateResultResponse through callbackResult.
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            BinderManager.getInstance().getBinder().blockGroup(gid, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "blockGroup groupId >>> " + gid);
                    Log.d(TAG, "blockGroup result[" + result + "]");
                    callbackResult(callback, result, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 解除屏蔽群
     *
     * @param gid
     * @param callback
     */
    public void unblockGroup(long gid, final ModuleCallBack<OperateResultResponse> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // Mirrors the ModuleCallBack form of blockGroup, calling the binder's unblockGroup
            // instead.
            BinderManager.getInstance().getBinder().unblockGroup(gid, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "unblockGroup groupId >>> " + gid);
                    Log.d(TAG, "unblockGroup result[" + result + "]");
                    callbackResult(callback, result, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 申请入群
     *
     * @param groupId
     * @param enterType 入群类型
     * @param callback
     */
    public void entryApplyGroup(long groupId, int enterType, final ModuleCallBack<OperateResultResponse> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // enterType is forwarded unchanged; the reply is parsed as OperateResultResponse.
            BinderManager.getInstance().getBinder().entryApplyGroup(groupId, enterType, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "entryApplyGroup result[" + result + "]");
                    callbackResult(callback, result, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 回复申请入群
     *
     * @param groupId
     * @param accept   是否接受，接受传0，拒绝传1
     * @param callback
     */
    private void replyEntryApplyGroup(long groupId, boolean accept, final ModuleCallBack<OperateResultResponse> callback) {
        // Shared by acceptApplicantIntoGroup and rejectApplicantIntoGroup. It is private, so
        // callers pick the outcome through those two names.
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // The boolean becomes the integer the binder expects: true sends 0 and false sends 1.
            // rejectApplicantIntoGroup therefore sends 1.
            BinderManager.getInstance().getBinder().replyEntryApplyGroup(groupId, accept ? 0 : 1, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "replyEntryApplyGroup result[" + result + "]");
                    callbackResult(callback, result, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 接受申请者入群申请
     *
     * @param groupId
     */
    public void acceptApplicantIntoGroup(final long groupId, final ModuleCallBack<OperateResultResponse> back) {
        // Thin wrapper: the binder check and error reporting both happen in replyEntryApplyGroup.
        replyEntryApplyGroup(groupId, true, back);
    }

    /**
     * 拒绝申请者入群申请
     *
     * @param groupId
     */
    public void rejectApplicantIntoGroup(long groupId, final ModuleCallBack<OperateResultResponse> back) {
        replyEntryApplyGroup(groupId, false, back);
    }

    /**
     * 接受群邀请
     *
     * @param groupId
     */
    public void acceptGroupInvitation(long groupId, final ModuleCallBack<OperateResultResponse> back) {
        // Routes to replyGroupInvitation, which makes a different remote call from the
        // entry-application reply above.
        replyGroupInvitation(groupId, true, back);
    }

    /**
     * 拒绝群邀请
     *
     * @param groupId
     */
    public void rejectGroupInvitation(long groupId, final ModuleCallBack<OperateResultResponse> back) {
        replyGroupInvitation(groupId, false, back);
    }

    /**
     * 回复群邀请
     *
     * @param groupId
     * @param accept
     * @param callback
     */
    private void replyGroupInvitation(long groupId, boolean accept, final ModuleCallBack<OperateResultResponse> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // Uses the same mapping as replyEntryApplyGroup, 0 for accept and 1 for reject, but
            // sends it to the binder's replyGroupInvitation.
            BinderManager.getInstance().getBinder().replyGroupInvitation(groupId, accept ? 0 : 1, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "replyGroupInvitation result[" + result + "]");
                    callbackResult(callback, result, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 群通知系统消息列表<br>
     * 和{@link #getGroupNoticeSystemMessageListInfos} 功能重合
     *
     * @param pageNumber
     * @param pageSize
     * @return
     */
    public List<JGroupNoticeSystemMsg> getGroupNoticeSystemMessageList(int pageNumber, int pageSize) {
        if (!checkBinder()) {
            return null;
        }
        try {
            // This path does no logging, unlike the _V2 variant below.
            String jsonstr = BinderManager.getInstance().getBinder().getGroupNoticeSystemMessageList(pageNumber, pageSize);
            // A null or empty reply returns null before parsing.
            if (TextUtils.isEmpty(jsonstr)) {
                return null;
            }
            GroupNoticeSystemMessageListResponse groupNoticeSystemMessageListResponse = mGson.fromJson(jsonstr, GroupNoticeSystemMessageListResponse.class);
            // An empty list is also reported as null, so callers never receive an empty list from
            // this method.
            if (groupNoticeSystemMessageListResponse == null || ListUtils.isEmpty(groupNoticeSystemMessageListResponse.list)) {
                return null;
            }
            return groupNoticeSystemMessageListResponse.list;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 群通知系统消息列表<br>
     * 和{@link #getGroupNoticeSystemMessageList} 功能重合
     *
     * @param pageNumber 页码
     * @param pageSize   每页的个数
     */
    public JGroupNoticeSystemMsgListInfoResponse getGroupNoticeSystemMessageListInfos(int pageNumber, int pageSize) {
        if (!checkBinder()) {
            return null;
        }
        try {
            // Calls the binder's _V2 method, whose reply is parsed as
            // JGroupNoticeSystemMsgListInfoResponse rather than the response type of the older
            // method.
            String returnValue = BinderManager.getInstance().getBinder().getGroupNoticeSystemMessageList_V2(pageNumber, pageSize);
            Log.d(TAG, "getGroupNoticeSystemMessageListInfos result[" + returnValue + "]");

            if (TextUtils.isEmpty(returnValue)) {
                return null;
            }
            JGroupNoticeSystemMsgListInfoResponse jGroupNoticeSystemMsgListInfoResponse = mGson.fromJson(returnValue, JGroupNoticeSystemMsgListInfoResponse.class);
            // As in the older method, a null parse or an empty list collapses to null.
            if (jGroupNoticeSystemMsgListInfoResponse == null || ListUtils.isEmpty(jGroupNoticeSystemMsgListInfoResponse.list)) {
                return null;
            }
            // Returns the whole response object, not just its list, so any other fields it carries
            // reach the caller.
            return jGroupNoticeSystemMsgListInfoResponse;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询是否与群存在某种关系(在存在群关系下，查询群信息接口查询信息)
     */
    public void queryRelationshipGroupInformation(long groupId, ModuleCallBack<RelationshipGroupInfo> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // callback is effectively final and captured by the stub. The reply is typed as
            // RelationshipGroupInfo.
            BinderManager.getInstance().getBinder().queryRelationshipGroupInformation(groupId, new ICallBack.Stub() {
                @Override
                public void callback(String data) throws RemoteException {
                    Log.d(TAG, "queryRelationshipGroupInformation result[" + data + "]");
                    callbackResult(callback, data, RelationshipGroupInfo.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 获取群人数和群上限人数
     *
     * @param groupId
     * @param callback
     */
    public void getGroupMemberCountInfo(long groupId, final ModuleCallBack<JGroupMemberCountInfo> callback) {
        // Has no binder check of its own. The check, the remote call and callbackError on failure
        // all happen inside queryRelationshipGroupInformation, whose callback is the anonymous
        // adapter defined here.
        Log.d(TAG, "getGroupMemberCountInfo ");
        queryRelationshipGroupInformation(groupId, new ModuleCallBack<RelationshipGroupInfo>() {
            @Override
            public void onModuleCallBackSuccess(final RelationshipGroupInfo relationshipGroupInfo) {
                // Only memberCount and memberLimit are copied from the relationship info into a
                // new JGroupMemberCountInfo; other fields are dropped.
                JGroupMemberCountInfo jGroupMemberCountInfo = new JGroupMemberCountInfo();
                jGroupMemberCountInfo.memberCount = relationshipGroupInfo.memberCount;
                jGroupMemberCountInfo.memberLimit = relationshipGroupInfo.memberLimit;
                // Delivery to the caller is posted to mHandler, so it runs on the handler's thread
                // rather than the thread that delivered the relationship info.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked inside the Runnable, so a null caller callback is skipped at
                        // delivery time.
                        if (null != callback) {
                            callback.onModuleCallBackSuccess(jGroupMemberCountInfo);
                        }
                    }
                });
            }

            @Override
            public void onModuleCallBackFailed(final int errorCode, final String errorMsg) {
                // Failures are forwarded with the same errorCode and errorMsg, also posted through
                // mHandler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            callback.onModuleCallBackFailed(errorCode, errorMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 更新群系统通知扩展字段 内容
     *
     * @param groupId
     * @param content
     */
    public void updateGroupSystemNoticeExternContent(long groupId, String content) {
        // Fire-and-forget: there is no callback and no return value. With no binder the call is
        // skipped, and a RemoteException is only printed.
        if (!checkBinder()) {
            return;
        }
        try {
            BinderManager.getInstance().getBinder().updateGroupSystemNoticeExternContent(groupId, content);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册适用少乱杂的新建群组监听
     *
     * @param onGroupAddListener
     */
    public void addGroupAddListener(OnGroupAddListener onGroupAddListener) {
        // Each listener method delegates to BinderManager, and this class makes no binder check
        // before registering.
        BinderManager.getInstance().addGroupAddListener(onGroupAddListener);
    }

    /**
     * 移除少乱杂的新建群组监听
     *
     * @param onGroupAddListener
     * @return
     */
    public boolean removeGroupAddListener(OnGroupAddListener onGroupAddListener) {
        // Returns BinderManager's result for the removal unchanged.
        return BinderManager.getInstance().removeGroupAddListener(onGroupAddListener);
    }

    /**
     * 注册适用少乱杂的群组删除监听
     *
     * @param onGroupDeleteListener
     */
    public void addGroupDeleteListener(OnGroupDeleteListener onGroupDeleteListener) {
        BinderManager.getInstance().addGroupDeleteListener(onGroupDeleteListener);
    }

    /**
     * 移除少乱杂的群组删除监听
     *
     * @param onGroupDeleteListener
     * @return
     */
    public boolean removeGroupDeleteListener(OnGroupDeleteListener onGroupDeleteListener) {
        return BinderManager.getInstance().removeGroupDeleteListener(onGroupDeleteListener);
    }

    /**
     * 注册适用少乱杂的群组更新监听
     *
     * @param onGroupUpdateListener
     */
    public void addGroupUpdateListener(OnGroupUpdateListener onGroupUpdateListener) {
        BinderManager.getInstance().addGroupUpdateListener(onGroupUpdateListener);
    }

    /**
     * 移除少乱杂的群组更新监听
     *
     * @param onGroupUpdateListener
     * @return
     */
    public boolean removeGroupUpdateListener(OnGroupUpdateListener onGroupUpdateListener) {
        return BinderManager.getInstance().removeGroupUpdateListener(onGroupUpdateListener);
    }

    /**
     * 注册群组用户添加监听
     *
     * @param onGroupUserAddListener
     */
    public void addGroupUserAddListener(OnGroupUserAddListener onGroupUserAddListener) {
        // The group-user listeners use the same BinderManager pass-through as the group-level
        // listeners above.
        BinderManager.getInstance().addGroupUserAddListener(onGroupUserAddListener);
    }

    /**
     * 移除群组用户添加监听
     *
     * @param onGroupUserAddListener
     * @return
     */
    public boolean removeGroupUserAddListener(OnGroupUserAddListener onGroupUserAddListener) {
        return BinderManager.getInstance().removeGroupUserAddListener(onGroupUserAddListener);
    }

    /**
     * 注册群组朋友删除监听
     *
     * @param onGroupUserDeleteListener
     */
    public void addGroupUserDeleteListener(OnGroupUserDeleteListener onGroupUserDeleteListener) {
        BinderManager.getInstance().addGroupUserDeleteListener(onGroupUserDeleteListener);
    }

    /**
     * 移除群组朋友删除监听
     *
     * @param onGroupUserDeleteListener
     * @return
     */
    public boolean removeGroupUserDeleteListener(OnGroupUserDeleteListener onGroupUserDeleteListener) {
        return BinderManager.getInstance().removeGroupUserDeleteListener(onGroupUserDeleteListener);
    }

    /**
     * 注册群组朋友更新监听
     *
     * @param onGroupUserUpdateListener
     */
    public void addGroupUserUpdateListener(OnGroupUserUpdateListener onGroupUserUpdateListener) {
        BinderManager.getInstance().addGroupUserUpdateListener(onGroupUserUpdateListener);
    }

    /**
     * 移除群组朋友更新监听
     *
     * @param onGroupUserUpdateListener
     * @return
     */
    public boolean removeGroupUserUpdateListener(OnGroupUserUpdateListener onGroupUserUpdateListener) {
        return BinderManager.getInstance().removeGroupUserUpdateListener(onGroupUserUpdateListener);
    }

    /**
     * 设置群成员加入/退出监听
     *
     * @param groupUserListJoinListener
     */
    public void addGroupUserListJoinListener(GroupUserListJoinListener groupUserListJoinListener) {
        // Same pass-through to BinderManager, for GroupUserListJoinListener; removal below also
        // returns BinderManager's result unchanged.
        BinderManager.getInstance().addGroupUserListJoinListener(groupUserListJoinListener);
    }

    /**
     * 移除群成员加入/退出监听
     */
    public boolean removeGroupUserListJoinListener(GroupUserListJoinListener groupUserListJoinListener) {
        return BinderManager.getInstance().removeGroupUserListJoinListener(groupUserListJoinListener);
    }
}
