/*
 * Gives client code one entry point for friend operations, sending each request to a remote binder
 * from BinderManager and turning its JSON string replies into Java objects. Reads run
 * synchronously and parse with mGson. Writes come in three forms: deprecated WDCallBack overloads
 * that pass the raw reply string on, ModuleCallBack overloads that parse the reply into a typed
 * response, and deprecated blocking overloads that return a JSONObject. Each method that reaches
 * getBinder() calls checkBinder() first. Listener methods pass registration and removal straight
 * to BinderManager.
 */
package com.talriro.jupiter.client;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.talriro.jupiter.ICallBack;
import com.talriro.jupiter.callback.ModuleCallBack;
import com.talriro.jupiter.callback.WDCallBack;
import com.talriro.jupiter.callback.system.OnFriendAddListener;
import com.talriro.jupiter.callback.system.OnFriendApplyAddListener;
import com.talriro.jupiter.callback.system.OnFriendApplyUpdateListener;
import com.talriro.jupiter.callback.system.OnFriendDeleteListener;
import com.talriro.jupiter.callback.system.OnFriendUpdateListener;
import com.talriro.jupiter.response.FriendApplicationInfo;
import com.talriro.jupiter.response.FriendApplicationInfoResponse;
import com.talriro.jupiter.response.FriendInfo;
import com.talriro.jupiter.response.FriendInfoListResponse;
import com.talriro.jupiter.response.FriendUserInfoResponse;
import com.talriro.jupiter.response.OperateResultResponse;
import com.talriro.jupiter.utils.Arrays;

import java.util.List;

import org.json.JSONObject;

/**
 * 好友管理类
 */
public class WDFriendshipManager extends IManager {

    /**
     * Tag for every log line written here, including the debug lines that echo each raw
     * asynchronous reply.
     */
    private static final String TAG = "WDFriendshipManager";

    /**
     * Marked volatile so that a thread reading it outside the lock in getInstance sees a fully
     * built manager, not just a non-null reference.
     */
    private static volatile WDFriendshipManager manager;

    /**
     * Creates the instance lazily with double-checked locking. The outer null test skips the lock
     * once the manager exists. The inner test, run under the class lock, stops two threads that
     * both saw null from each building a manager.
     */
    public static WDFriendshipManager getInstance() {
        if (manager == null) {
            synchronized (WDFriendshipManager.class) {
                if (manager == null) {
                    manager = new WDFriendshipManager();
                }
            }
        }
        return manager;
    }

    /**
     * Private, so getInstance is the only way to obtain a manager.
     */
    private WDFriendshipManager() {
    }

    /**
     * 获取好友申请列表
     * @param page 页码
     * @param size 分页大小
     */
    public List<FriendApplicationInfo> getFriendApplicationList(int page, int size) {
        // A null return covers several outcomes: checkBinder() false, a remote exception, or a
        // reply that cannot be parsed. Callers therefore cannot tell a failed call from an empty
        // result by the return value alone.
        if (!this.checkBinder()) return null;
        try {
            String res = BinderManager.getInstance().getBinder().getFriendApplicationList(page, size);
            // Gson yields null for a null or empty reply string. The next line returns null in
            // that case instead of failing on resp.list.
            FriendApplicationInfoResponse resp = mGson.fromJson(res, FriendApplicationInfoResponse.class);
            if (resp == null) return null;
            return resp.list;
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null", because Log.e
            // does not take a null message.
            Log.e(TAG, String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * 拉取好友列表<br>
     * 可以制定每页拉取个数
     * @param page 页码
     * @param size 分页大小
     */
    public List<FriendInfo> getFriendList(int page, int size) {
        // Same contract as getFriendApplicationList, except that failures are printed as a stack
        // trace rather than written to the log.
        if (!this.checkBinder()) return null;
        try {
            String res = BinderManager.getInstance()
                    .getBinder()
                    .getFriendList(page, size);
            FriendInfoListResponse resp = mGson.fromJson(res, FriendInfoListResponse.class);
            if (resp == null) return null;
            return resp.list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取单个资料好友信息
     * @param userId 用户id
     */
    public FriendInfo getFriendInfo(long userId) {
        if (!this.checkBinder()) return null;
        try {
            String res = BinderManager.getInstance().getBinder().getFriendInfo(userId);
            // Returns null on any exception and when the reply is null or empty, which Gson maps
            // to null. A null result alone does not separate a missing record from a failed call.
            return mGson.fromJson(res, FriendInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param userId 用户id
     * @param msg 验证信息，用户被申请加好友时收到的消息
     * @param groupId 好友分组id
     * @param forceAdd 是否强制加为好友
     * @param wdCallBack 结果回调
     */
    @Deprecated
    public void addFriend(long userId, String msg, long groupId, int forceAdd, final WDCallBack wdCallBack) {
        // The callback is passed to the binder check here. If the call below throws
        // RemoteException, the trace is printed and wdCallBack gets it through onError.
        if (!this.checkBinder(wdCallBack)) return;
        try {
            final WDCallBack callBack = wdCallBack;
            // The binder receives a fresh ICallBack.Stub. The result comes back through that
            // stub's callback, not through this method, which returns nothing.
            BinderManager.getInstance().getBinder().addFriend(userId, msg, groupId, forceAdd,
                    new ICallBack.Stub() {
                        @Override
                        public void callback(String res) throws RemoteException {
                            Log.d(TAG, "addFriend result[" + res + "]");
                            // The reply string goes to wdCallBackSuccess unparsed. Unlike the
                            // ModuleCallBack overload, no type conversion happens on this path.
                            wdCallBackSuccess(callBack, res);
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
     * Same remote call as the deprecated overload, but the reply is parsed into
     * OperateResultResponse before it reaches callback. rejectFriend, acceptFriend, deleteFriend,
     * blockFriend and unblockFriend repeat this shape with their own binder method.
     */
    public void addFriend(long userId,
                          String msg,
                          long groupId,
                          int forceAdd,
                          final ModuleCallBack<OperateResultResponse> callback) {
        // This check is not given the callback. With no binder the method reports through
        // callbackError and returns. A RemoteException from the call itself is also reported
        // through callbackError.
        if (!this.checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            BinderManager.getInstance().getBinder().addFriend(userId, msg, groupId, forceAdd,
                    new ICallBack.Stub() {
                        @Override
                        public void callback(String res) throws RemoteException {
                            Log.d(TAG, "addFriend result[" + res + "]");
                            // The class token lets callbackResult parse res into
                            // OperateResultResponse for the typed callback.
                            callbackResult(callback, res, OperateResultResponse.class);
                        }
                    });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 同步方式添加好友
     * @param userId 用户id
     * @param msg 验证信息
     * @param groupId 好友分组id
     * @param forceAdd 是否强制加为好友
     */
    @Deprecated
    public JSONObject addFriend(long userId, String msg, long groupId, int forceAdd) {
        // Blocks on addFriendSync and returns the reply as a JSONObject. Any failure, including a
        // missing binder or a reply that is not a JSON object, yields an empty JSONObject rather
        // than null. Callers must therefore check for the keys they expect and not for null.
        if (!this.checkBinder()) return new JSONObject();
        try {
            String res = BinderManager.getInstance()
                    .getBinder()
                    .addFriendSync(userId, msg, groupId, forceAdd);
            return new JSONObject(res);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return new JSONObject();
        }
    }

    /**
     * 拒绝好友申请
     * @param userId 用户id
     * @param wdCallBack 结果回调
     */
    @Deprecated
    public void rejectFriend(long userId, final WDCallBack wdCallBack) {
        // Same contract as the deprecated addFriend: a RemoteException goes to onError.
        if (!this.checkBinder(wdCallBack)) return;
        try {
            final WDCallBack callBack = wdCallBack;
            // The reply string reaches wdCallBack unparsed through wdCallBackSuccess, as in the
            // deprecated addFriend.
            BinderManager.getInstance().getBinder().rejectFriend(userId,
                    new ICallBack.Stub() {
                        @Override
                        public void callback(String res) throws RemoteException {
                            Log.d(TAG, "rejectFriend result[" + res + "]");
                            wdCallBackSuccess(callBack, res);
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
     * Same contract as the ModuleCallBack addFriend: callbackError when the binder is missing
     * or on RemoteException.
     */
    public void rejectFriend(long userId, final ModuleCallBack<OperateResultResponse> callback) {
        if (!this.checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            BinderManager.getInstance().getBinder().rejectFriend(userId,
                    new ICallBack.Stub() {
                        @Override
                        public void callback(String res) throws RemoteException {
                            Log.d(TAG, "rejectFriend result[" + res + "]");
                            // Parses the reject reply into OperateResultResponse, the same type
                            // the accept, delete, block and unblock overloads use.
                            callbackResult(callback, res, OperateResultResponse.class);
                        }
                    });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 同步方式拒绝好友申请
     * @param userId 用户id
     */
    @Deprecated
    public JSONObject rejectFriend(long userId) {
        // Empty-object contract as in the blocking addFriend, but a failure here is printed as a
        // stack trace rather than logged with Log.e.
        if (!this.checkBinder()) return new JSONObject();
        try {
            String res = BinderManager.getInstance().getBinder().rejectFriendSync(userId);
            return new JSONObject(res);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * 接受好友申请
     * @param userId 用户id
     * @param wdCallBack 结果回调
     */
    @Deprecated
    public void acceptFriend(long userId, final WDCallBack wdCallBack) {
        if (!this.checkBinder(wdCallBack)) return;
        try {
            final WDCallBack callBack = wdCallBack;
            // The stub forwards the accept reply unparsed, so the caller's WDCallBack must parse
            // the JSON string itself.
            BinderManager.getInstance().getBinder().acceptFriend(userId, new ICallBack.Stub() {
                @Override
                public void callback(String res) throws RemoteException {
                    Log.d(TAG, "acceptFriend result[" + res + "]");
                    wdCallBackSuccess(callBack, res);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            if (wdCallBack != null) {
                wdCallBack.onError(e);
            }
        }
    }

    public void acceptFriend(long userId, final ModuleCallBack<OperateResultResponse> callback) {
        if (!this.checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // Parsing into OperateResultResponse happens inside the stub's callback, so the typed
            // result is only available once the remote side replies.
            BinderManager.getInstance().getBinder().acceptFriend(userId, new ICallBack.Stub() {
                @Override
                public void callback(String res) throws RemoteException {
                    Log.d(TAG, "acceptFriend result[" + res + "]");
                    callbackResult(callback, res, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 同步方式接受好友申请
     * @param userId 用户id
     */
    @Deprecated
    public JSONObject acceptFriend(long userId) {
        // A blocking call with the same empty-JSONObject result on a missing binder, a remote
        // error or a reply that cannot be parsed.
        if (!this.checkBinder()) return new JSONObject();
        try {
            String res = BinderManager.getInstance().getBinder().acceptFriendSync(userId);
            return new JSONObject(res);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return new JSONObject();
        }
    }

    /**
     * 删除好友
     * @param userId 用户id
     * @param wdCallBack 结果回调
     */
    @Deprecated
    public void deleteFriend(long userId, final WDCallBack wdCallBack) {
        if (!this.checkBinder(wdCallBack)) return;
        try {
            final WDCallBack callBack = wdCallBack;
            // A RemoteException thrown while sending the delete request goes to
            // wdCallBack.onError. The stub's callback is used only for a reply.
            BinderManager.getInstance().getBinder().deleteFriend(userId, new ICallBack.Stub() {
                @Override
                public void callback(String res) throws RemoteException {
                    Log.d(TAG, "deleteFriend result[" + res + "]");
                    wdCallBackSuccess(callBack, res);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            if (wdCallBack != null) {
                wdCallBack.onError(e);
            }
        }
    }

    public void deleteFriend(long userId, final ModuleCallBack<OperateResultResponse> callback) {
        if (!this.checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            BinderManager.getInstance().getBinder().deleteFriend(userId, new ICallBack.Stub() {
                @Override
                public void callback(String res) throws RemoteException {
                    Log.d(TAG, "deleteFriend result[" + res + "]");
                    callbackResult(callback, res, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 同步方式删除好友
     * @param userId 用户id
     */
    @Deprecated
    public JSONObject deleteFriend(long userId) {
        if (!this.checkBinder()) return new JSONObject();
        try {
            // A reply that is not a JSON object makes the JSONObject constructor throw. The catch
            // below turns that into an empty object.
            String res = BinderManager.getInstance().getBinder().deleteFriendSync(userId);
            return new JSONObject(res);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return new JSONObject();
        }
    }

    /**
     * 拉取好友申请状态，无结果时返回状态 3
     * @param userId 用户id
     */
    public FriendApplicationInfo getFriendApplicationInfo(long userId) {
        // Returns null only when checkBinder() is false or an exception is thrown. An empty reply
        // is not treated as an error here.
        if (!this.checkBinder()) return null;
        try {
            String res = BinderManager.getInstance().getBinder().getFriendApplicationStatus(userId);
            // Only a non-empty reply is parsed. For example, a reply of "" skips Gson and falls
            // through to the placeholder below.
            if(res != null && !TextUtils.isEmpty(res)){
                return mGson.fromJson(res, FriendApplicationInfo.class);

            }
            // Placeholder with applyStatus set to 3 and every other field left at its default.
            // Callers get an object rather than null when the reply is null or empty.
            FriendApplicationInfo info = new FriendApplicationInfo();
            info.applyStatus = 3;
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * **暂时废弃**<br>
     * 同步方式拉取好友申请状态
     * @param userId 用户id
     */
    @Deprecated
    public JSONObject getFriendApplicationStatus(long userId) {
        // Unlike the other deprecated blocking methods, this one returns null on failure,
        // including a missing binder, not an empty JSONObject. It makes the same remote call as
        // getFriendApplicationInfo but has no placeholder, so an empty reply fails to parse and
        // also returns null.
        if (!this.checkBinder()) return null;
        try {
            String res = BinderManager.getInstance().getBinder().getFriendApplicationStatus(userId);
            return new JSONObject(res);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 拉黑好友
     * @param userId 用户id
     * @param wdCallBack 结果回调
     */
    @Deprecated
    public void blockFriend(long userId, final WDCallBack wdCallBack) {
        if (!this.checkBinder(wdCallBack)) return;
        try {
            final WDCallBack callBack = wdCallBack;
            // Deprecated block request: the raw reply goes to wdCallBackSuccess, and a
            // RemoteException during sending goes to onError.
            BinderManager.getInstance().getBinder().blockFriend(userId, new ICallBack.Stub() {
                @Override
                public void callback(String res) throws RemoteException {
                    Log.d(TAG, "blockFriend result[" + res + "]");
                    wdCallBackSuccess(callBack, res);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            if (wdCallBack != null) {
                wdCallBack.onError(e);
            }
        }
    }

    public void blockFriend(long userId, final ModuleCallBack<OperateResultResponse> callback) {
        if (!this.checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            BinderManager.getInstance().getBinder().blockFriend(userId, new ICallBack.Stub() {
                @Override
                public void callback(String res) throws RemoteException {
                    Log.d(TAG, "blockFriend result[" + res + "]");
                    // The block reply is parsed into OperateResultResponse, and a missing binder
                    // is reported through callbackError before any request is sent.
                    callbackResult(callback, res, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 同步方式拉黑好友
     * @param userId 用户id
     */
    @Deprecated
    public JSONObject blockFriend(long userId) {
        if (!this.checkBinder()) return new JSONObject();
        try {
            // Same blocking contract as the other deprecated JSONObject methods: the reply is
            // parsed here, and any failure returns an empty object.
            String res = BinderManager.getInstance().getBinder().blockFriendSync(userId);
            return new JSONObject(res);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return new JSONObject();
        }
    }

    /**
     * 取消拉黑好友
     * @param userId 用户id
     * @param wdCallBack 结果回调
     */
    @Deprecated
    public void unblockFriend(long userId, final WDCallBack wdCallBack) {
        if (!this.checkBinder(wdCallBack)) return;
        try {
            final WDCallBack callBack = wdCallBack;
            // Unblock mirrors blockFriend. Only the binder method and the logged label differ.
            BinderManager.getInstance().getBinder().unblockFriend(userId, new ICallBack.Stub() {
                @Override
                public void callback(String res) throws RemoteException {
                    Log.d(TAG, "unblockFriend result[" + res + "]");
                    wdCallBackSuccess(callBack, res);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            if (wdCallBack != null) {
                wdCallBack.onError(e);
            }
        }
    }

    public void unblockFriend(long userId, final ModuleCallBack<OperateResultResponse> callback) {
        if (!this.checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            BinderManager.getInstance().getBinder().unblockFriend(userId, new ICallBack.Stub() {
                @Override
                public void callback(String res) throws RemoteException {
                    Log.d(TAG, "unblockFriend result[" + res + "]");
                    callbackResult(callback, res, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 同步方式取消拉黑好友
     * @param userId 用户id
     */
    @Deprecated
    public JSONObject unblockFriend(long userId) {
        if (!this.checkBinder()) return new JSONObject();
        try {
            // A failed unblock and an unblock whose reply is not a JSON object both return an
            // empty JSONObject, so the two cannot be told apart here.
            String res = BinderManager.getInstance().getBinder().unblockFriendSync(userId);
            return new JSONObject(res);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return new JSONObject();
        }
    }

    /**
     * 拉取用户资料<br>
     * 支持多个user拉取
     * @param userIds 用户id列表
     * @param callback 结果回调
     */
    public void getUserInfo(List<Long> userIds,
                            final ModuleCallBack<FriendUserInfoResponse> callback) {
        // No binder means callback gets callbackError before the return.
        if (!this.checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            // Arrays here is the project's com.talriro.jupiter.utils class, not java.util.Arrays;
            // it converts userIds before the remote call. Only RemoteException is caught, so an
            // exception from the conversion reaches the caller.
            BinderManager.getInstance().getBinder().getUserInfo(Arrays.toArray(userIds),
                    new ICallBack.Stub() {
                        @Override
                        public void callback(String res) throws RemoteException {
                            Log.d(TAG, "getUserInfo result[" + res + "]");
                            // One request covers every id in userIds. The whole reply is parsed
                            // once into a single FriendUserInfoResponse.
                            callbackResult(callback, res, FriendUserInfoResponse.class);
                        }
                    });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * 添加好友申请监听器
     */
    public void addFriendApplyAddListener(OnFriendApplyAddListener l) {
        // Registration is not gated on checkBinder() and goes straight to BinderManager, which
        // holds the listener.
        BinderManager.getInstance().addFriendApplyAddListener(l);
    }

    /**
     * 移除好友申请监听器
     */
    public boolean removeFriendApplyAddListener(OnFriendApplyAddListener l) {
        // Returns BinderManager's result unchanged. The same holds for every remove method below.
        return BinderManager.getInstance().removeFriendApplyAddListener(l);
    }

    /**
     * 添加好友申请变化通知监听器
     */
    public void addFriendApplyUpdateListener(OnFriendApplyUpdateListener l) {
        // Delegates to BinderManager with no binder check, like the other listener methods.
        BinderManager.getInstance().addFriendApplyUpdateListener(l);
    }

    /**
     * 移除好友申请变化通知监听器
     */
    public boolean removeFriendApplyUpdateListener(OnFriendApplyUpdateListener l) {
        return BinderManager.getInstance().removeFriendApplyUpdateListener(l);
    }

    /**
     * 添加加好友通知监听器
     */
    public void addFriendAddListener(OnFriendAddListener l) {
        // The listener is handed to BinderManager as is, and this manager keeps no reference to
        // it.
        BinderManager.getInstance().addFriendAddListener(l);
    }

    /**
     * 移除加好友通知监听器
     */
    public boolean removeFriendAddListener(OnFriendAddListener l) {
        return BinderManager.getInstance().removeFriendAddListener(l);
    }

    /**
     * 添加删除好友通知监听器
     */
    public void addFriendDeleteListener(OnFriendDeleteListener l) {
        // Like the other add methods, this one returns nothing. Only removal reports a result.
        BinderManager.getInstance().addFriendDeleteListener(l);
    }

    /**
     * 移除删除好友通知监听器
     */
    public boolean removeFriendDeleteListener(OnFriendDeleteListener l) {
        return BinderManager.getInstance().removeFriendDeleteListener(l);
    }

    /**
     * 添加资料更新通知监听器
     */
    public void addFriendUpdateListener(OnFriendUpdateListener l) {
        // The last pair follows the same pattern: add delegates, and remove returns
        // BinderManager's boolean unchanged.
        BinderManager.getInstance().addFriendUpdateListener(l);
    }

    /**
     * 移除资料更新通知监听器
     */
    public boolean removeFriendUpdateListener(OnFriendUpdateListener l) {
        return BinderManager.getInstance().removeFriendUpdateListener(l);
    }

}
