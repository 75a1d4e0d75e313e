/*
 * Moves each IM service operation across process boundaries using Android Binder. A caller's Proxy
 * writes the interface token and the arguments into a Parcel, sends them under a numbered
 * transaction code, and reads back either an exception or a result. On the service side,
 * Stub.onTransact switches on that code, checks the token, reads the arguments back in the same
 * order, calls the concrete implementation and writes the reply. asInterface decides which side a
 * holder of the binder gets. Listener and callback arguments travel as binders, so their methods
 * run in the process that created them when the service calls them.
 */
package com.talriro.jupiter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The IM service's binder (core.WDService), as BinderManager and the managers call it. Queries
 * answer JSON text; operations answer through the ICallBack they are given.
 */
public interface IWDInterface extends IInterface {
    void init(String config) throws RemoteException;

    void unInit() throws RemoteException;

    void killSelf() throws RemoteException;

    void setAppForeground(boolean foreground) throws RemoteException;

    void registerSystemMessageListener(IWDSystemMessageListener listener) throws RemoteException;

    void registerChannelStatusListener(IWDChannelStatusListener listener) throws RemoteException;

    void registerChatMessageListener(IWDMessageListener listener) throws RemoteException;

    void registerRoomMessageListener(IWDRoomMessageListener listener) throws RemoteException;

    long getAndUpdateTimeFromServer() throws RemoteException;

    void linkSting(int delay) throws RemoteException;

    int getCurrentChannelStatus() throws RemoteException;

    void setLoginInfo(String userId, String token, String appId, String deviceId, String appVersion) throws RemoteException;

    void login(String userId, String token, boolean isReLogin, ICallBack callBack) throws RemoteException;

    String getCurrentUserId() throws RemoteException;

    String getCurrentToken() throws RemoteException;

    void logout(ICallBack callBack) throws RemoteException;

    void getUserIsOnlineFromHttp(long userId, String accessKey, String appId, ICallBack callBack) throws RemoteException;

    void sendFamilyDoctorMsg(String message, ICallBack callBack) throws RemoteException;

    String sendFamilyDoctorMsgSync(String message) throws RemoteException;

    void sendMessage(String message, IMessageSendCallBack callBack) throws RemoteException;

    int createMessage(String message) throws RemoteException;

    void updateMessage(String message) throws RemoteException;

    String getMessage(int msgId) throws RemoteException;

    void sendMsgAgainByMsgId(int chatType, int msgId, IMessageSendCallBack callBack) throws RemoteException;

    void sendCreatedMessage(int chatType, int msgId, ICallBack callBack) throws RemoteException;

    int saveLocalMessage(int chatType, String bizType, String bizId, long chatId, String content, boolean countUnread) throws RemoteException;

    String getMessageList(int pageNo, int pageSize, String bizType, String bizId, long chatId) throws RemoteException;

    void getGroupMessageList(int pageNo, int pageSize, long groupId, ICallBack callBack) throws RemoteException;

    String getLatestMessageList() throws RemoteException;

    int getUnreadNumber(String bizType, String bizId, long chatId) throws RemoteException;

    int getTotalUnreadNumber() throws RemoteException;

    void cleanUnread(String bizType, String bizId, long chatId) throws RemoteException;

    String getFriendApplicationList(int page, int size) throws RemoteException;

    String getFriendList(int page, int size) throws RemoteException;

    String getFriendInfo(long userId) throws RemoteException;

    void addFriend(long userId, String msg, long groupId, int forceAdd, ICallBack callBack) throws RemoteException;

    String addFriendSync(long userId, String msg, long groupId, int forceAdd) throws RemoteException;

    void rejectFriend(long userId, ICallBack callBack) throws RemoteException;

    String rejectFriendSync(long userId) throws RemoteException;

    void acceptFriend(long userId, ICallBack callBack) throws RemoteException;

    String acceptFriendSync(long userId) throws RemoteException;

    void deleteFriend(long userId, ICallBack callBack) throws RemoteException;

    String deleteFriendSync(long userId) throws RemoteException;

    String getFriendApplicationStatus(long userId) throws RemoteException;

    void blockFriend(long userId, ICallBack callBack) throws RemoteException;

    String blockFriendSync(long userId) throws RemoteException;

    void unblockFriend(long userId, ICallBack callBack) throws RemoteException;

    String unblockFriendSync(long userId) throws RemoteException;

    void getUserInfo(long[] userIds, ICallBack callBack) throws RemoteException;

    void createGroup(String groupName, long[] userIds, ICallBack callBack) throws RemoteException;

    void createGroupByBizTypeAndBizId(String bizType, String groupIcon, String bizId, long[] userIds, ICallBack callBack) throws RemoteException;

    String getMyGroupListByGTypes(int[] groupTypes, int pageNumber, int pageSize) throws RemoteException;

    String getMyGroupListByBizTypes(String[] bizTypes, int pageNumber, int pageSize) throws RemoteException;

    String queryMyGroupListByKeyWordsAndGTypes(String keyWords, int[] groupTypes) throws RemoteException;

    String queryMyGroupListByKeyWordsAndBizTypes(String keyWords, String[] bizTypes) throws RemoteException;

    int getMyGroupNumber(int groupType) throws RemoteException;

    int getGroupUserNumber(long gid) throws RemoteException;

    String getGroupUserList(long gid, int pageNumber, int pageSize) throws RemoteException;

    String getGroupUserListByRole(long gid, int affiliation) throws RemoteException;

    String getGroupUserInfo(long gid, long uid) throws RemoteException;

    void addUserToGroup(long gid, long[] userIds, int enterType, ICallBack callBack) throws RemoteException;

    void deleteUserFromGroup(long gid, long[] userIds, ICallBack callBack) throws RemoteException;

    String getGroupInfo(long gid) throws RemoteException;

    void getGroupInfoFromServer(long gid, ICallBack callBack) throws RemoteException;

    void getGroupInfoFromServerAsyn(long gid, ICallBack callBack) throws RemoteException;

    void updateGroupAnnouncement(long gid, String announcement, ICallBack callBack) throws RemoteException;

    void getGroupQRCode(long gid, ICallBack callBack) throws RemoteException;

    void updateGroupName(long gid, String name, ICallBack callBack) throws RemoteException;

    void updateGroupInfo(long gid, String name, String img, int silence, ICallBack callBack) throws RemoteException;

    void updateGroupUserInfo(long gid, long uid, String nickName, long silence, ICallBack callBack) throws RemoteException;

    void quitGroup(long gid, ICallBack callBack) throws RemoteException;

    void blockGroup(long gid, ICallBack callBack) throws RemoteException;

    void unblockGroup(long gid, ICallBack callBack) throws RemoteException;

    void entryApplyGroup(long gid, int enterType, ICallBack callBack) throws RemoteException;

    void replyEntryApplyGroup(long gid, int option, ICallBack callBack) throws RemoteException;

    void replyGroupInvitation(long gid, int replyType, ICallBack callBack) throws RemoteException;

    String getGroupNoticeSystemMessageList(int pageNumber, int pageSize) throws RemoteException;

    String getGroupNoticeSystemMessageList_V2(int pageNumber, int pageSize) throws RemoteException;

    void queryRelationshipGroupInformation(long gid, ICallBack callBack) throws RemoteException;

    void updateGroupSystemNoticeExternContent(long gid, String content) throws RemoteException;

    abstract class Stub extends Binder implements IWDInterface {
        /**
         * Every request begins with this token and enforceInterface checks it on arrival.
         * attachInterface also registers the local object under it, so caller and service must use
         * the identical string.
         */
        private static final String DESCRIPTOR = "com.talriro.jupiter.IWDInterface";
        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's position, from 0 through 79. The
         * Proxy and onTransact must use the same number for a method, so a new method should take
         * the next free offset rather than shift the existing ones.
         */
        static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unInit = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_killSelf = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setAppForeground = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_registerSystemMessageListener = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_registerChannelStatusListener = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_registerChatMessageListener = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_registerRoomMessageListener = IBinder.FIRST_CALL_TRANSACTION + 7;
        /**
         * Codes 8 to 10 cover the service time call, linkSting and the channel status query. Each
         * is a plain synchronous request with at most one int argument.
         */
        static final int TRANSACTION_getAndUpdateTimeFromServer = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_linkSting = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getCurrentChannelStatus = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setLoginInfo = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_login = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getCurrentUserId = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getCurrentToken = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_logout = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getUserIsOnlineFromHttp = IBinder.FIRST_CALL_TRANSACTION + 16;
        /**
         * Codes 17 and 18 form the first callback-and-Sync pair. The callback form replies with
         * nothing, while the Sync form puts its String answer in the reply.
         */
        static final int TRANSACTION_sendFamilyDoctorMsg = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_sendFamilyDoctorMsgSync = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_createMessage = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_updateMessage = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getMessage = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_sendMsgAgainByMsgId = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_sendCreatedMessage = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_saveLocalMessage = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_getMessageList = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getGroupMessageList = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_getLatestMessageList = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_getUnreadNumber = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_getTotalUnreadNumber = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_cleanUnread = IBinder.FIRST_CALL_TRANSACTION + 31;
        /**
         * The friend codes run from 32 to 49. Most operations appear twice: an odd or even code
         * for the ICallBack form and the next code for the Sync form returning a String.
         */
        static final int TRANSACTION_getFriendApplicationList = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_getFriendList = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_getFriendInfo = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_addFriend = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_addFriendSync = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_rejectFriend = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_rejectFriendSync = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_acceptFriend = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_acceptFriendSync = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_deleteFriend = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_deleteFriendSync = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int TRANSACTION_getFriendApplicationStatus = IBinder.FIRST_CALL_TRANSACTION + 43;
        static final int TRANSACTION_blockFriend = IBinder.FIRST_CALL_TRANSACTION + 44;
        static final int TRANSACTION_blockFriendSync = IBinder.FIRST_CALL_TRANSACTION + 45;
        static final int TRANSACTION_unblockFriend = IBinder.FIRST_CALL_TRANSACTION + 46;
        static final int TRANSACTION_unblockFriendSync = IBinder.FIRST_CALL_TRANSACTION + 47;
        static final int TRANSACTION_getUserInfo = IBinder.FIRST_CALL_TRANSACTION + 48;
        /**
         * The group codes run from 49 onward. Creation and membership changes take long arrays of
         * user ids, and queries by type take int or String arrays.
         */
        static final int TRANSACTION_createGroup = IBinder.FIRST_CALL_TRANSACTION + 49;
        static final int TRANSACTION_createGroupByBizTypeAndBizId = IBinder.FIRST_CALL_TRANSACTION + 50;
        static final int TRANSACTION_getMyGroupListByGTypes = IBinder.FIRST_CALL_TRANSACTION + 51;
        static final int TRANSACTION_getMyGroupListByBizTypes = IBinder.FIRST_CALL_TRANSACTION + 52;
        static final int TRANSACTION_queryMyGroupListByKeyWordsAndGTypes = IBinder.FIRST_CALL_TRANSACTION + 53;
        static final int TRANSACTION_queryMyGroupListByKeyWordsAndBizTypes = IBinder.FIRST_CALL_TRANSACTION + 54;
        static final int TRANSACTION_getMyGroupNumber = IBinder.FIRST_CALL_TRANSACTION + 55;
        static final int TRANSACTION_getGroupUserNumber = IBinder.FIRST_CALL_TRANSACTION + 56;
        static final int TRANSACTION_getGroupUserList = IBinder.FIRST_CALL_TRANSACTION + 57;
        static final int TRANSACTION_getGroupUserListByRole = IBinder.FIRST_CALL_TRANSACTION + 58;
        static final int TRANSACTION_getGroupUserInfo = IBinder.FIRST_CALL_TRANSACTION + 59;
        static final int TRANSACTION_addUserToGroup = IBinder.FIRST_CALL_TRANSACTION + 60;
        static final int TRANSACTION_deleteUserFromGroup = IBinder.FIRST_CALL_TRANSACTION + 61;
        static final int TRANSACTION_getGroupInfo = IBinder.FIRST_CALL_TRANSACTION + 62;
        static final int TRANSACTION_getGroupInfoFromServer = IBinder.FIRST_CALL_TRANSACTION + 63;
        static final int TRANSACTION_getGroupInfoFromServerAsyn = IBinder.FIRST_CALL_TRANSACTION + 64;
        static final int TRANSACTION_updateGroupAnnouncement = IBinder.FIRST_CALL_TRANSACTION + 65;
        static final int TRANSACTION_getGroupQRCode = IBinder.FIRST_CALL_TRANSACTION + 66;
        static final int TRANSACTION_updateGroupName = IBinder.FIRST_CALL_TRANSACTION + 67;
        static final int TRANSACTION_updateGroupInfo = IBinder.FIRST_CALL_TRANSACTION + 68;
        static final int TRANSACTION_updateGroupUserInfo = IBinder.FIRST_CALL_TRANSACTION + 69;
        static final int TRANSACTION_quitGroup = IBinder.FIRST_CALL_TRANSACTION + 70;
        static final int TRANSACTION_blockGroup = IBinder.FIRST_CALL_TRANSACTION + 71;
        static final int TRANSACTION_unblockGroup = IBinder.FIRST_CALL_TRANSACTION + 72;
        static final int TRANSACTION_entryApplyGroup = IBinder.FIRST_CALL_TRANSACTION + 73;
        static final int TRANSACTION_replyEntryApplyGroup = IBinder.FIRST_CALL_TRANSACTION + 74;
        static final int TRANSACTION_replyGroupInvitation = IBinder.FIRST_CALL_TRANSACTION + 75;
        /**
         * Codes 76 and 77 use identical arguments and replies. Only the code number separates the
         * two list calls, so they must never share an offset.
         */
        static final int TRANSACTION_getGroupNoticeSystemMessageList = IBinder.FIRST_CALL_TRANSACTION + 76;
        static final int TRANSACTION_getGroupNoticeSystemMessageList_V2 = IBinder.FIRST_CALL_TRANSACTION + 77;
        static final int TRANSACTION_queryRelationshipGroupInformation = IBinder.FIRST_CALL_TRANSACTION + 78;
        static final int TRANSACTION_updateGroupSystemNoticeExternContent = IBinder.FIRST_CALL_TRANSACTION + 79;

        public Stub() {
            // Binding this object to DESCRIPTOR lets queryLocalInterface return it within this
            // process. asInterface relies on that to avoid a Proxy for local callers.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub itself when it lives in this process, and
         * otherwise a new Proxy. A caller in the same process therefore runs implementation
         * methods directly on its own thread, without parceling or the token check.
         */
        public static IWDInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return (localInterface instanceof IWDInterface) ? (IWDInterface) localInterface : new Proxy(binder);
        }

        /**
         * The Stub is its own binder. Passing it to writeStrongBinder publishes this object to the
         * receiving process.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs in the service process for each incoming call. For remote callers it runs on a
         * binder thread. Each case must read its arguments in exactly the order the matching Proxy
         * method wrote them, because Parcel reads are positional and a reader out of step takes
         * the wrong bytes. writeNoException must come before any result, because the Proxy calls
         * readException before reading the value.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's interface-name query with DESCRIPTOR. This case skips
                // the token check because the request carries no token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Reads the single config String, which is null if the caller passed null, and
                // forwards it. The reply holds only the no-exception marker, which tells the Proxy
                // that init returned.
                case TRANSACTION_init: {
                    data.enforceInterface(DESCRIPTOR);
                    String config = data.readString();
                    init(config);
                    reply.writeNoException();
                    return true;
                }
                // No arguments follow the token. The reply is written only after unInit returns,
                // so the caller stays blocked for as long as the implementation runs.
                case TRANSACTION_unInit: {
                    data.enforceInterface(DESCRIPTOR);
                    unInit();
                    reply.writeNoException();
                    return true;
                }
                // Argument-free like unInit. If the service process dies before replying, the
                // caller's transact throws DeadObjectException instead of returning normally.
                case TRANSACTION_killSelf: {
                    data.enforceInterface(DESCRIPTOR);
                    killSelf();
                    reply.writeNoException();
                    return true;
                }
                // Decodes the boolean from an int. The Proxy writes 1 or 0, and here any nonzero
                // value counts as true.
                case TRANSACTION_setAppForeground: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean foreground = (data.readInt() != 0);
                    setAppForeground(foreground);
                    reply.writeNoException();
                    return true;
                }
                // Turns the received binder back into a listener object. A binder from another
                // process becomes a wrapper for it, one from this process comes back as the
                // registering object, and a null binder gives a null listener.
                case TRANSACTION_registerSystemMessageListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IWDSystemMessageListener listener = IWDSystemMessageListener.Stub.asInterface(data.readStrongBinder());
                    registerSystemMessageListener(listener);
                    reply.writeNoException();
                    return true;
                }
                // The listener built here is what the implementation keeps. A later
                // onChannelStatus call on it is parcelled back to the process that registered it,
                // with the int status and then the long timestamp.
                case TRANSACTION_registerChannelStatusListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IWDChannelStatusListener listener = IWDChannelStatusListener.Stub.asInterface(data.readStrongBinder());
                    registerChannelStatusListener(listener);
                    reply.writeNoException();
                    return true;
                }
                // Only one binder follows the token. It is converted through
                // IWDMessageListener.Stub.asInterface, not a chat-specific type, before
                // registration.
                case TRANSACTION_registerChatMessageListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IWDMessageListener listener = IWDMessageListener.Stub.asInterface(data.readStrongBinder());
                    registerChatMessageListener(listener);
                    reply.writeNoException();
                    return true;
                }
                // Same binder-to-listener step, using the room listener's own asInterface. The
                // converted object is all the implementation receives.
                case TRANSACTION_registerRoomMessageListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IWDRoomMessageListener listener = IWDRoomMessageListener.Stub.asInterface(data.readStrongBinder());
                    registerRoomMessageListener(listener);
                    reply.writeNoException();
                    return true;
                }
                // Nothing is read after the token. The long result goes after the no-exception
                // marker, where the Proxy reads it with readLong.
                case TRANSACTION_getAndUpdateTimeFromServer: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getAndUpdateTimeFromServer();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // Forwards the int delay unchanged. No range check happens at this layer, so zero
                // or negative values reach the implementation as sent.
                case TRANSACTION_linkSting: {
                    data.enforceInterface(DESCRIPTOR);
                    int delay = data.readInt();
                    linkSting(delay);
                    reply.writeNoException();
                    return true;
                }
                // The int status is written after the marker. This is a polling alternative to the
                // pushes a registered channel status listener receives.
                case TRANSACTION_getCurrentChannelStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getCurrentChannelStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads five Strings in the fixed order userId, token, appId, deviceId,
                // appVersion. All five have the same type, so swapping two writes in the Proxy
                // would not fail; it would silently swap the values here.
                case TRANSACTION_setLoginInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String userId = data.readString();
                    String token = data.readString();
                    String appId = data.readString();
                    String deviceId = data.readString();
                    String appVersion = data.readString();
                    setLoginInfo(userId, token, appId, deviceId, appVersion);
                    reply.writeNoException();
                    return true;
                }
                // Reads userId and token, then the relogin flag as an int where nonzero is true,
                // then the callback binder. The reply carries no result, so the caller learns only
                // that login returned without an exception.
                case TRANSACTION_login: {
                    data.enforceInterface(DESCRIPTOR);
                    String userId = data.readString();
                    String token = data.readString();
                    boolean isReLogin = (data.readInt() != 0);
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    login(userId, token, isReLogin, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Replies with the user id as a String. writeString and readString carry null
                // through, so the caller can receive null.
                case TRANSACTION_getCurrentUserId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCurrentUserId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Same shape as getCurrentUserId: no arguments in and one String out. A null token
                // arrives as null.
                case TRANSACTION_getCurrentToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCurrentToken();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Only a callback binder follows the token. A null callback in the Proxy arrives
                // here as null.
                case TRANSACTION_logout: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    logout(callBack);
                    reply.writeNoException();
                    return true;
                }
                // userId is a long on this call, while setLoginInfo and login carry it as a
                // String. The long is read first, then accessKey and appId, then the callback.
                case TRANSACTION_getUserIsOnlineFromHttp: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    String accessKey = data.readString();
                    String appId = data.readString();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    getUserIsOnlineFromHttp(userId, accessKey, appId, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Callback form of code 17. The message String is read, then the callback, and
                // nothing beyond the marker is written back.
                case TRANSACTION_sendFamilyDoctorMsg: {
                    data.enforceInterface(DESCRIPTOR);
                    String message = data.readString();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    sendFamilyDoctorMsg(message, callBack);
                    reply.writeNoException();
                    return true;
                }
                // The Sync counterpart of code 17 returns its answer as a String in the reply, so
                // the caller waits for that answer instead of a callback.
                case TRANSACTION_sendFamilyDoctorMsgSync: {
                    data.enforceInterface(DESCRIPTOR);
                    String message = data.readString();
                    String _result = sendFamilyDoctorMsgSync(message);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // The callback here is an IMessageSendCallBack, so it is converted through that
                // interface's asInterface instead of ICallBack's.
                case TRANSACTION_sendMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String message = data.readString();
                    IMessageSendCallBack callBack = IMessageSendCallBack.Stub.asInterface(data.readStrongBinder());
                    sendMessage(message, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Returns the implementation's int result directly in the reply. getMessage,
                // sendMsgAgainByMsgId and sendCreatedMessage also take their msgId as a plain
                // 32-bit int.
                case TRANSACTION_createMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String message = data.readString();
                    int _result = createMessage(message);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // One String in and no result out. Only the marker tells the caller that
                // updateMessage returned.
                case TRANSACTION_updateMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String message = data.readString();
                    updateMessage(message);
                    reply.writeNoException();
                    return true;
                }
                // Reads the int msgId and replies with a String. The String is null if the
                // implementation returns null.
                case TRANSACTION_getMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    int msgId = data.readInt();
                    String _result = getMessage(msgId);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // chatType is read before msgId. Both are ints, so reversing them in the Proxy
                // would not fail; it would pass the values to the wrong parameters.
                case TRANSACTION_sendMsgAgainByMsgId: {
                    data.enforceInterface(DESCRIPTOR);
                    int chatType = data.readInt();
                    int msgId = data.readInt();
                    IMessageSendCallBack callBack = IMessageSendCallBack.Stub.asInterface(data.readStrongBinder());
                    sendMsgAgainByMsgId(chatType, msgId, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Same two ints as sendMsgAgainByMsgId, but this callback is an ICallBack, not an
                // IMessageSendCallBack.
                case TRANSACTION_sendCreatedMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    int chatType = data.readInt();
                    int msgId = data.readInt();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    sendCreatedMessage(chatType, msgId, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Six values arrive in the order int, String, String, long, String, then a boolean
                // encoded as an int. The int result follows the marker.
                case TRANSACTION_saveLocalMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    int chatType = data.readInt();
                    String bizType = data.readString();
                    String bizId = data.readString();
                    long chatId = data.readLong();
                    String content = data.readString();
                    boolean countUnread = (data.readInt() != 0);
                    int _result = saveLocalMessage(chatType, bizType, bizId, chatId, content, countUnread);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The page arguments come first here (pageNo, pageSize) and the chat key after
                // them, the reverse of saveLocalMessage's layout. Each method has its own order,
                // and only its own Proxy must match it.
                case TRANSACTION_getMessageList: {
                    data.enforceInterface(DESCRIPTOR);
                    int pageNo = data.readInt();
                    int pageSize = data.readInt();
                    String bizType = data.readString();
                    String bizId = data.readString();
                    long chatId = data.readLong();
                    String _result = getMessageList(pageNo, pageSize, bizType, bizId, chatId);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Group history uses the callback form: pageNo, pageSize, the long groupId, then
                // the callback. The reply carries no list.
                case TRANSACTION_getGroupMessageList: {
                    data.enforceInterface(DESCRIPTOR);
                    int pageNo = data.readInt();
                    int pageSize = data.readInt();
                    long groupId = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    getGroupMessageList(pageNo, pageSize, groupId, callBack);
                    reply.writeNoException();
                    return true;
                }
                // No arguments. The list comes back as a single String after the marker.
                case TRANSACTION_getLatestMessageList: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getLatestMessageList();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // The key is bizType, bizId and chatId in that order, the same trio cleanUnread
                // reads. The count is an int.
                case TRANSACTION_getUnreadNumber: {
                    data.enforceInterface(DESCRIPTOR);
                    String bizType = data.readString();
                    String bizId = data.readString();
                    long chatId = data.readLong();
                    int _result = getUnreadNumber(bizType, bizId, chatId);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No key arguments. Replies with a single int.
                case TRANSACTION_getTotalUnreadNumber: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTotalUnreadNumber();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads the same trio as getUnreadNumber and writes no result.
                case TRANSACTION_cleanUnread: {
                    data.enforceInterface(DESCRIPTOR);
                    String bizType = data.readString();
                    String bizId = data.readString();
                    long chatId = data.readLong();
                    cleanUnread(bizType, bizId, chatId);
                    reply.writeNoException();
                    return true;
                }
                // page and size are plain ints passed on as received. No zero or bounds checks
                // happen at this layer.
                case TRANSACTION_getFriendApplicationList: {
                    data.enforceInterface(DESCRIPTOR);
                    int page = data.readInt();
                    int size = data.readInt();
                    String _result = getFriendApplicationList(page, size);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Same two ints as getFriendApplicationList, under its own code. The list comes
                // back as a String.
                case TRANSACTION_getFriendList: {
                    data.enforceInterface(DESCRIPTOR);
                    int page = data.readInt();
                    int size = data.readInt();
                    String _result = getFriendList(page, size);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // A long user id in and a String out.
                case TRANSACTION_getFriendInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    String _result = getFriendInfo(userId);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // forceAdd travels as an int, not a boolean, so values other than 0 and 1 pass
                // through unchanged. groupId is read after msg, and both longs sit on either side
                // of it.
                case TRANSACTION_addFriend: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    String msg = data.readString();
                    long groupId = data.readLong();
                    int forceAdd = data.readInt();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    addFriend(userId, msg, groupId, forceAdd, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Same four arguments as addFriend, without the callback. The answer comes back as
                // a String.
                case TRANSACTION_addFriendSync: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    String msg = data.readString();
                    long groupId = data.readLong();
                    int forceAdd = data.readInt();
                    String _result = addFriendSync(userId, msg, groupId, forceAdd);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // A long user id, then the callback. Only the marker comes back.
                case TRANSACTION_rejectFriend: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    rejectFriend(userId, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Sync form of code 37. It reads only the user id and replies with a String.
                case TRANSACTION_rejectFriendSync: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    String _result = rejectFriendSync(userId);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Same layout as rejectFriend, under its own code. Only code 39 distinguishes the
                // two.
                case TRANSACTION_acceptFriend: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    acceptFriend(userId, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Sync form of acceptFriend. One long in, one String out.
                case TRANSACTION_acceptFriendSync: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    String _result = acceptFriendSync(userId);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Layout matches rejectFriend and acceptFriend: a long, then a callback.
                case TRANSACTION_deleteFriend: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    deleteFriend(userId, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Sync form of deleteFriend. The String answer follows the marker.
                case TRANSACTION_deleteFriendSync: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    String _result = deleteFriendSync(userId);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // A query with no callback. The String status goes straight into the reply.
                case TRANSACTION_getFriendApplicationStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    String _result = getFriendApplicationStatus(userId);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // A long and a callback, with nothing else read.
                case TRANSACTION_blockFriend: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    blockFriend(userId, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Sync form of blockFriend. It replies with a String.
                case TRANSACTION_blockFriendSync: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    String _result = blockFriendSync(userId);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // A long and a callback, like blockFriend, but under code 46.
                case TRANSACTION_unblockFriend: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    unblockFriend(userId, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Sync form of unblockFriend, and the last of the friend pairs.
                case TRANSACTION_unblockFriendSync: {
                    data.enforceInterface(DESCRIPTOR);
                    long userId = data.readLong();
                    String _result = unblockFriendSync(userId);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // createLongArray reads a length and then the elements. A null array written by
                // the Proxy comes back as null, and an empty one as a zero-length array.
                case TRANSACTION_getUserInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    long[] userIds = data.createLongArray();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    getUserInfo(userIds, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Reads the group name, then the user id array, then the callback. The array may
                // be null if the caller passed null.
                case TRANSACTION_createGroup: {
                    data.enforceInterface(DESCRIPTOR);
                    String groupName = data.readString();
                    long[] userIds = data.createLongArray();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    createGroup(groupName, userIds, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Three Strings in the order bizType, groupIcon, bizId, with the icon between the
                // two biz fields. The long array and the callback follow.
                case TRANSACTION_createGroupByBizTypeAndBizId: {
                    data.enforceInterface(DESCRIPTOR);
                    String bizType = data.readString();
                    String groupIcon = data.readString();
                    String bizId = data.readString();
                    long[] userIds = data.createLongArray();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    createGroupByBizTypeAndBizId(bizType, groupIcon, bizId, userIds, callBack);
                    reply.writeNoException();
                    return true;
                }
                // The int array comes first here, ahead of the two paging ints. createIntArray
                // returns null for a null array the Proxy wrote.
                case TRANSACTION_getMyGroupListByGTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    int[] groupTypes = data.createIntArray();
                    int pageNumber = data.readInt();
                    int pageSize = data.readInt();
                    String _result = getMyGroupListByGTypes(groupTypes, pageNumber, pageSize);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Same layout as the int-array variant, but the filter is a String array read with
                // createStringArray.
                case TRANSACTION_getMyGroupListByBizTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    String[] bizTypes = data.createStringArray();
                    int pageNumber = data.readInt();
                    int pageSize = data.readInt();
                    String _result = getMyGroupListByBizTypes(bizTypes, pageNumber, pageSize);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // The keyword String comes before the int array here, the reverse of
                // getMyGroupListByGTypes. There are no paging arguments.
                case TRANSACTION_queryMyGroupListByKeyWordsAndGTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    String keyWords = data.readString();
                    int[] groupTypes = data.createIntArray();
                    String _result = queryMyGroupListByKeyWordsAndGTypes(keyWords, groupTypes);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Keyword first, then the String array. The result is a String.
                case TRANSACTION_queryMyGroupListByKeyWordsAndBizTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    String keyWords = data.readString();
                    String[] bizTypes = data.createStringArray();
                    String _result = queryMyGroupListByKeyWordsAndBizTypes(keyWords, bizTypes);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // A single int group type in and an int count out.
                case TRANSACTION_getMyGroupNumber: {
                    data.enforceInterface(DESCRIPTOR);
                    int groupType = data.readInt();
                    int _result = getMyGroupNumber(groupType);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // A long gid in and an int count out.
                case TRANSACTION_getGroupUserNumber: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    int _result = getGroupUserNumber(gid);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // gid, then the page number and size. The list comes back as a String.
                case TRANSACTION_getGroupUserList: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    int pageNumber = data.readInt();
                    int pageSize = data.readInt();
                    String _result = getGroupUserList(gid, pageNumber, pageSize);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // The role is passed as the int affiliation after gid, with no paging.
                case TRANSACTION_getGroupUserListByRole: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    int affiliation = data.readInt();
                    String _result = getGroupUserListByRole(gid, affiliation);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Reads two longs in the order gid then uid. Both have the same type, so their
                // order must match the Proxy exactly.
                case TRANSACTION_getGroupUserInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    long uid = data.readLong();
                    String _result = getGroupUserInfo(gid, uid);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Reads gid, the user id array, then the int enterType, and the callback last.
                case TRANSACTION_addUserToGroup: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    long[] userIds = data.createLongArray();
                    int enterType = data.readInt();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    addUserToGroup(gid, userIds, enterType, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Like addUserToGroup without enterType: gid, the array, then the callback.
                case TRANSACTION_deleteUserFromGroup: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    long[] userIds = data.createLongArray();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    deleteUserFromGroup(gid, userIds, callBack);
                    reply.writeNoException();
                    return true;
                }
                // The local, synchronous group lookup. A long in and a String out.
                case TRANSACTION_getGroupInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    String _result = getGroupInfo(gid);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // A long gid and a callback. Only the marker is returned.
                case TRANSACTION_getGroupInfoFromServer: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    getGroupInfoFromServer(gid, callBack);
                    reply.writeNoException();
                    return true;
                }
                // The wire layout is identical to getGroupInfoFromServer. Only code 64, rather
                // than 63, tells them apart.
                case TRANSACTION_getGroupInfoFromServerAsyn: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    getGroupInfoFromServerAsyn(gid, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Reads gid, then the announcement String, then the callback.
                case TRANSACTION_updateGroupAnnouncement: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    String announcement = data.readString();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    updateGroupAnnouncement(gid, announcement, callBack);
                    reply.writeNoException();
                    return true;
                }
                // A long and a callback. No result is written to the reply.
                case TRANSACTION_getGroupQRCode: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    getGroupQRCode(gid, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Reads gid and the new name, then the callback.
                case TRANSACTION_updateGroupName: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    String name = data.readString();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    updateGroupName(gid, name, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Reads gid, name, img, and silence as an int, then the callback.
                case TRANSACTION_updateGroupInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    String name = data.readString();
                    String img = data.readString();
                    int silence = data.readInt();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    updateGroupInfo(gid, name, img, silence, callBack);
                    reply.writeNoException();
                    return true;
                }
                // silence is read as a long here, while updateGroupInfo reads it as an int. Each
                // Proxy writes the matching width, so the reads stay in step.
                case TRANSACTION_updateGroupUserInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    long uid = data.readLong();
                    String nickName = data.readString();
                    long silence = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    updateGroupUserInfo(gid, uid, nickName, silence, callBack);
                    reply.writeNoException();
                    return true;
                }
                // A long gid and a callback, with no result.
                case TRANSACTION_quitGroup: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    quitGroup(gid, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Same layout as quitGroup, under code 71.
                case TRANSACTION_blockGroup: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    blockGroup(gid, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Same layout again, under code 72.
                case TRANSACTION_unblockGroup: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    unblockGroup(gid, callBack);
                    reply.writeNoException();
                    return true;
                }
                // gid, then the int enterType, then the callback.
                case TRANSACTION_entryApplyGroup: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    int enterType = data.readInt();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    entryApplyGroup(gid, enterType, callBack);
                    reply.writeNoException();
                    return true;
                }
                // gid, then the int option, then the callback. option is passed through without
                // checks.
                case TRANSACTION_replyEntryApplyGroup: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    int option = data.readInt();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    replyEntryApplyGroup(gid, option, callBack);
                    reply.writeNoException();
                    return true;
                }
                // gid, then the int replyType, then the callback.
                case TRANSACTION_replyGroupInvitation: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    int replyType = data.readInt();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    replyGroupInvitation(gid, replyType, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Two paging ints in and one String out.
                case TRANSACTION_getGroupNoticeSystemMessageList: {
                    data.enforceInterface(DESCRIPTOR);
                    int pageNumber = data.readInt();
                    int pageSize = data.readInt();
                    String _result = getGroupNoticeSystemMessageList(pageNumber, pageSize);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Same two ints and the same String reply as the previous case, under code 77.
                case TRANSACTION_getGroupNoticeSystemMessageList_V2: {
                    data.enforceInterface(DESCRIPTOR);
                    int pageNumber = data.readInt();
                    int pageSize = data.readInt();
                    String _result = getGroupNoticeSystemMessageList_V2(pageNumber, pageSize);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // A long gid and a callback. Only the marker is returned.
                case TRANSACTION_queryRelationshipGroupInformation: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    ICallBack callBack = ICallBack.Stub.asInterface(data.readStrongBinder());
                    queryRelationshipGroupInformation(gid, callBack);
                    reply.writeNoException();
                    return true;
                }
                // Reads gid and the content String. It has neither a callback nor a result, so the
                // caller gets only the marker.
                case TRANSACTION_updateGroupSystemNoticeExternContent: {
                    data.enforceInterface(DESCRIPTOR);
                    long gid = data.readLong();
                    String content = data.readString();
                    updateGroupSystemNoticeExternContent(gid, content);
                    reply.writeNoException();
                    return true;
                }
                // Codes outside the table go to Binder.onTransact. That handles the framework's
                // own codes and returns false for the rest.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The client side used when the service binder lives in another process. Each method
         * obtains two pooled Parcels, writes the token and the arguments, and calls transact
         * synchronously. readException then rethrows a remote failure, any result is read, and
         * both Parcels are recycled in finally.
         */
        private static class Proxy implements IWDInterface {
            /**
             * The service's binder. Every call goes through its transact, and it is never
             * reassigned.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so writing this Proxy into another Parcel passes
                // along the service's own binder.
                return mRemote;
            }

            /**
             * Flags 0 makes transact wait for the reply. finally recycles both Parcels whether
             * transact or readException throws, so nothing touches them afterwards.
             */
            @Override
            public void init(String config) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(config);
                    mRemote.transact(TRANSACTION_init, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Only the token is written. The method returns once the service's unInit has
             * returned.
             */
            @Override
            public void unInit() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_unInit, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * If the service process dies before it replies, transact throws DeadObjectException,
             * which is a RemoteException.
             */
            @Override
            public void killSelf() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_killSelf, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The boolean is written as 1 or 0, which the Stub reads back with a nonzero test.
             */
            @Override
            public void setAppForeground(boolean foreground) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(foreground ? 1 : 0);
                    mRemote.transact(TRANSACTION_setAppForeground, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A null listener is sent as a null binder. Otherwise the listener's asBinder is sent,
             * so the service can call its methods in this process while it holds that binder.
             */
            @Override
            public void registerSystemMessageListener(IWDSystemMessageListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerSystemMessageListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same null-or-binder step. Status calls made on the registered listener arrive in
             * this process through IWDChannelStatusListener.Stub.onTransact.
             */
            @Override
            public void registerChannelStatusListener(IWDChannelStatusListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerChannelStatusListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The token is followed only by the listener's binder, or null.
             */
            @Override
            public void registerChatMessageListener(IWDMessageListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerChatMessageListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same pattern as the other registrations, under code 7.
             */
            @Override
            public void registerRoomMessageListener(IWDRoomMessageListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerRoomMessageListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * readLong comes after readException, so a remote failure is thrown before any value
             * is read. The return value is taken before finally recycles the reply.
             */
            @Override
            public long getAndUpdateTimeFromServer() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAndUpdateTimeFromServer, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The int delay is written as given.
             */
            @Override
            public void linkSting(int delay) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(delay);
                    mRemote.transact(TRANSACTION_linkSting, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Reads the int status only after readException confirms that no exception came back.
             */
            @Override
            public int getCurrentChannelStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCurrentChannelStatus, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The five Strings are written in the order the Stub reads them. Because all five
             * share a type, this order is the only thing keeping them matched.
             */
            @Override
            public void setLoginInfo(String userId, String token, String appId, String deviceId, String appVersion) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(userId);
                    data.writeString(token);
                    data.writeString(appId);
                    data.writeString(deviceId);
                    data.writeString(appVersion);
                    mRemote.transact(TRANSACTION_setLoginInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The isReLogin flag is written as an int between the token String and the callback
             * binder. A null callback is sent as a null binder.
             */
            @Override
            public void login(String userId, String token, boolean isReLogin, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(userId);
                    data.writeString(token);
                    data.writeInt(isReLogin ? 1 : 0);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_login, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns whatever String the service wrote, including null.
             */
            @Override
            public String getCurrentUserId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCurrentUserId, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same shape as getCurrentUserId, under code 14.
             */
            @Override
            public String getCurrentToken() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCurrentToken, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Only the callback binder follows the token, or null.
             */
            @Override
            public void logout(ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_logout, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The user id is written as a long here, then accessKey, appId and the callback
             * binder.
             */
            @Override
            public void getUserIsOnlineFromHttp(long userId, String accessKey, String appId, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    data.writeString(accessKey);
                    data.writeString(appId);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_getUserIsOnlineFromHttp, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The message String is written, then the callback binder. The method returns once the
             * service's handler has returned.
             */
            @Override
            public void sendFamilyDoctorMsg(String message, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_sendFamilyDoctorMsg, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Blocks until the service replies, then returns the reply String.
             */
            @Override
            public String sendFamilyDoctorMsgSync(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);
                    mRemote.transact(TRANSACTION_sendFamilyDoctorMsgSync, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The callback's binder is written after the message String. It can be null.
             */
            @Override
            public void sendMessage(String message, IMessageSendCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_sendMessage, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The int result is read after readException and returned before the Parcels are
             * recycled.
             */
            @Override
            public int createMessage(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);
                    mRemote.transact(TRANSACTION_createMessage, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One String is written and no result is read.
             */
            @Override
            public void updateMessage(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);
                    mRemote.transact(TRANSACTION_updateMessage, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The int msgId goes out, and the reply String, possibly null, is returned.
             */
            @Override
            public String getMessage(int msgId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(msgId);
                    mRemote.transact(TRANSACTION_getMessage, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * chatType is written before msgId to match the Stub's read order. The
             * IMessageSendCallBack binder goes last.
             */
            @Override
            public void sendMsgAgainByMsgId(int chatType, int msgId, IMessageSendCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(chatType);
                    data.writeInt(msgId);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_sendMsgAgainByMsgId, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same two ints as sendMsgAgainByMsgId, followed by an ICallBack binder.
             */
            @Override
            public void sendCreatedMessage(int chatType, int msgId, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(chatType);
                    data.writeInt(msgId);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_sendCreatedMessage, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * countUnread becomes 1 or 0 and is written last. The int result is returned from the
             * reply.
             */
            @Override
            public int saveLocalMessage(int chatType, String bizType, String bizId, long chatId, String content, boolean countUnread) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(chatType);
                    data.writeString(bizType);
                    data.writeString(bizId);
                    data.writeLong(chatId);
                    data.writeString(content);
                    data.writeInt(countUnread ? 1 : 0);
                    mRemote.transact(TRANSACTION_saveLocalMessage, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The paging ints are written before bizType, bizId and chatId.
             */
            @Override
            public String getMessageList(int pageNo, int pageSize, String bizType, String bizId, long chatId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(pageNo);
                    data.writeInt(pageSize);
                    data.writeString(bizType);
                    data.writeString(bizId);
                    data.writeLong(chatId);
                    mRemote.transact(TRANSACTION_getMessageList, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the page ints, then groupId, then the callback binder. The reply is only
             * checked for an exception.
             */
            @Override
            public void getGroupMessageList(int pageNo, int pageSize, long groupId, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(pageNo);
                    data.writeInt(pageSize);
                    data.writeLong(groupId);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_getGroupMessageList, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Only the token is sent, and the String result is returned.
             */
            @Override
            public String getLatestMessageList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getLatestMessageList, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the key trio in the same order cleanUnread uses and returns the int count.
             */
            @Override
            public int getUnreadNumber(String bizType, String bizId, long chatId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(bizType);
                    data.writeString(bizId);
                    data.writeLong(chatId);
                    mRemote.transact(TRANSACTION_getUnreadNumber, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Only the token goes out, and an int comes back.
             */
            @Override
            public int getTotalUnreadNumber() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getTotalUnreadNumber, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the same trio as getUnreadNumber. There is no result.
             */
            @Override
            public void cleanUnread(String bizType, String bizId, long chatId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(bizType);
                    data.writeString(bizId);
                    data.writeLong(chatId);
                    mRemote.transact(TRANSACTION_cleanUnread, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * page and size are written as given and the String result is returned.
             */
            @Override
            public String getFriendApplicationList(int page, int size) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(page);
                    data.writeInt(size);
                    mRemote.transact(TRANSACTION_getFriendApplicationList, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same layout as getFriendApplicationList, under code 33.
             */
            @Override
            public String getFriendList(int page, int size) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(page);
                    data.writeInt(size);
                    mRemote.transact(TRANSACTION_getFriendList, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One long goes out and a String comes back.
             */
            @Override
            public String getFriendInfo(long userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    mRemote.transact(TRANSACTION_getFriendInfo, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes userId, msg, groupId, forceAdd, then the callback binder, matching the Stub's
             * read order.
             */
            @Override
            public void addFriend(long userId, String msg, long groupId, int forceAdd, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    data.writeString(msg);
                    data.writeLong(groupId);
                    data.writeInt(forceAdd);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_addFriend, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same four values as addFriend, with a String result read after readException.
             */
            @Override
            public String addFriendSync(long userId, String msg, long groupId, int forceAdd) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    data.writeString(msg);
                    data.writeLong(groupId);
                    data.writeInt(forceAdd);
                    mRemote.transact(TRANSACTION_addFriendSync, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long, then the callback binder.
             */
            @Override
            public void rejectFriend(long userId, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_rejectFriend, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long goes out and the reply String is returned.
             */
            @Override
            public String rejectFriendSync(long userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    mRemote.transact(TRANSACTION_rejectFriendSync, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long, then the callback binder.
             */
            @Override
            public void acceptFriend(long userId, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_acceptFriend, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sync form: a long out and a String back.
             */
            @Override
            public String acceptFriendSync(long userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    mRemote.transact(TRANSACTION_acceptFriendSync, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long, then the callback binder.
             */
            @Override
            public void deleteFriend(long userId, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_deleteFriend, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long goes out and the reply String is returned.
             */
            @Override
            public String deleteFriendSync(long userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    mRemote.transact(TRANSACTION_deleteFriendSync, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long goes out and the status String is returned.
             */
            @Override
            public String getFriendApplicationStatus(long userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    mRemote.transact(TRANSACTION_getFriendApplicationStatus, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long, then the callback binder.
             */
            @Override
            public void blockFriend(long userId, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_blockFriend, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long goes out and a String comes back.
             */
            @Override
            public String blockFriendSync(long userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    mRemote.transact(TRANSACTION_blockFriendSync, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long, then the callback binder.
             */
            @Override
            public void unblockFriend(long userId, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_unblockFriend, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long goes out and the reply String is returned.
             */
            @Override
            public String unblockFriendSync(long userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(userId);
                    mRemote.transact(TRANSACTION_unblockFriendSync, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * writeLongArray writes the length and then the elements, so null and empty arrays
             * both reach the Stub distinguishably.
             */
            @Override
            public void getUserInfo(long[] userIds, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLongArray(userIds);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_getUserInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The group name comes first, then the id array, then the callback.
             */
            @Override
            public void createGroup(String groupName, long[] userIds, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(groupName);
                    data.writeLongArray(userIds);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_createGroup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes bizType, groupIcon, bizId, the id array and the callback, in that order.
             */
            @Override
            public void createGroupByBizTypeAndBizId(String bizType, String groupIcon, String bizId, long[] userIds, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(bizType);
                    data.writeString(groupIcon);
                    data.writeString(bizId);
                    data.writeLongArray(userIds);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_createGroupByBizTypeAndBizId, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The int array is written before pageNumber and pageSize.
             */
            @Override
            public String getMyGroupListByGTypes(int[] groupTypes, int pageNumber, int pageSize) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeIntArray(groupTypes);
                    data.writeInt(pageNumber);
                    data.writeInt(pageSize);
                    mRemote.transact(TRANSACTION_getMyGroupListByGTypes, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The String array is written before the two paging ints.
             */
            @Override
            public String getMyGroupListByBizTypes(String[] bizTypes, int pageNumber, int pageSize) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringArray(bizTypes);
                    data.writeInt(pageNumber);
                    data.writeInt(pageSize);
                    mRemote.transact(TRANSACTION_getMyGroupListByBizTypes, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The keyword is written before the int array.
             */
            @Override
            public String queryMyGroupListByKeyWordsAndGTypes(String keyWords, int[] groupTypes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(keyWords);
                    data.writeIntArray(groupTypes);
                    mRemote.transact(TRANSACTION_queryMyGroupListByKeyWordsAndGTypes, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The keyword is written before the String array.
             */
            @Override
            public String queryMyGroupListByKeyWordsAndBizTypes(String keyWords, String[] bizTypes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(keyWords);
                    data.writeStringArray(bizTypes);
                    mRemote.transact(TRANSACTION_queryMyGroupListByKeyWordsAndBizTypes, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One int goes out and an int comes back.
             */
            @Override
            public int getMyGroupNumber(int groupType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(groupType);
                    mRemote.transact(TRANSACTION_getMyGroupNumber, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One long goes out and an int comes back.
             */
            @Override
            public int getGroupUserNumber(long gid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    mRemote.transact(TRANSACTION_getGroupUserNumber, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * gid, pageNumber, pageSize, with a String result.
             */
            @Override
            public String getGroupUserList(long gid, int pageNumber, int pageSize) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeInt(pageNumber);
                    data.writeInt(pageSize);
                    mRemote.transact(TRANSACTION_getGroupUserList, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * gid, then affiliation, with a String result.
             */
            @Override
            public String getGroupUserListByRole(long gid, int affiliation) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeInt(affiliation);
                    mRemote.transact(TRANSACTION_getGroupUserListByRole, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * gid is written before uid. Both are longs, so this order must match the Stub
             * exactly.
             */
            @Override
            public String getGroupUserInfo(long gid, long uid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeLong(uid);
                    mRemote.transact(TRANSACTION_getGroupUserInfo, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * gid, the id array, enterType, then the callback binder.
             */
            @Override
            public void addUserToGroup(long gid, long[] userIds, int enterType, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeLongArray(userIds);
                    data.writeInt(enterType);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_addUserToGroup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * gid, the id array, then the callback binder.
             */
            @Override
            public void deleteUserFromGroup(long gid, long[] userIds, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeLongArray(userIds);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_deleteUserFromGroup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long goes out and a String comes back.
             */
            @Override
            public String getGroupInfo(long gid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    mRemote.transact(TRANSACTION_getGroupInfo, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long, then the callback binder.
             */
            @Override
            public void getGroupInfoFromServer(long gid, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_getGroupInfoFromServer, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same writes as getGroupInfoFromServer, under code 64.
             */
            @Override
            public void getGroupInfoFromServerAsyn(long gid, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_getGroupInfoFromServerAsyn, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * gid, the announcement, then the callback binder.
             */
            @Override
            public void updateGroupAnnouncement(long gid, String announcement, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeString(announcement);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_updateGroupAnnouncement, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long, then the callback binder.
             */
            @Override
            public void getGroupQRCode(long gid, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_getGroupQRCode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * gid, the name, then the callback binder.
             */
            @Override
            public void updateGroupName(long gid, String name, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeString(name);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_updateGroupName, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * silence is written as an int here.
             */
            @Override
            public void updateGroupInfo(long gid, String name, String img, int silence, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeString(name);
                    data.writeString(img);
                    data.writeInt(silence);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_updateGroupInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * silence is written as a long here, matching the Stub's readLong for this code.
             */
            @Override
            public void updateGroupUserInfo(long gid, long uid, String nickName, long silence, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeLong(uid);
                    data.writeString(nickName);
                    data.writeLong(silence);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_updateGroupUserInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long, then the callback binder.
             */
            @Override
            public void quitGroup(long gid, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_quitGroup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same as quitGroup, under code 71.
             */
            @Override
            public void blockGroup(long gid, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_blockGroup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same as blockGroup, under code 72.
             */
            @Override
            public void unblockGroup(long gid, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_unblockGroup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * gid, then enterType, then the callback binder.
             */
            @Override
            public void entryApplyGroup(long gid, int enterType, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeInt(enterType);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_entryApplyGroup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * gid, then option, then the callback binder.
             */
            @Override
            public void replyEntryApplyGroup(long gid, int option, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeInt(option);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_replyEntryApplyGroup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * gid, then replyType, then the callback binder.
             */
            @Override
            public void replyGroupInvitation(long gid, int replyType, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeInt(replyType);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_replyGroupInvitation, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Two ints go out and the String result is returned.
             */
            @Override
            public String getGroupNoticeSystemMessageList(int pageNumber, int pageSize) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(pageNumber);
                    data.writeInt(pageSize);
                    mRemote.transact(TRANSACTION_getGroupNoticeSystemMessageList, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same writes as the previous method, under code 77.
             */
            @Override
            public String getGroupNoticeSystemMessageList_V2(int pageNumber, int pageSize) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(pageNumber);
                    data.writeInt(pageSize);
                    mRemote.transact(TRANSACTION_getGroupNoticeSystemMessageList_V2, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A long, then the callback binder.
             */
            @Override
            public void queryRelationshipGroupInformation(long gid, ICallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_queryRelationshipGroupInformation, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * gid, then content. The reply is only checked for an exception.
             */
            @Override
            public void updateGroupSystemNoticeExternContent(long gid, String content) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(gid);
                    data.writeString(content);
                    mRemote.transact(TRANSACTION_updateGroupSystemNoticeExternContent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
