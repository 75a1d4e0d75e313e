/*
 * Keeps one process-wide client that starts and binds an Android service and talks to it through
 * the IWDInterface AIDL binder. init stores the config and application context, then binds. When
 * the connection comes up, the binder is stored, the config is sent, four remote listener stubs
 * are registered, and activity lifecycle tracking is attached. Strings pushed through those stubs,
 * or through dealPushMsg, are parsed into typed objects and posted to the matching client listener
 * lists on the main thread. mBinder is the shared state: checkBinder gates every remote call on it
 * and starts a new bind when it is null, and a lost connection clears it and binds again.
 */
package com.talriro.jupiter.client;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;
import com.talriro.jupiter.IWDChannelStatusListener;
import com.talriro.jupiter.IWDInterface;
import com.talriro.jupiter.IWDMessageListener;
import com.talriro.jupiter.IWDRoomMessageListener;
import com.talriro.jupiter.IWDSystemMessageListener;
import com.talriro.jupiter.bean.system.WYFriendApplyNotice;
import com.talriro.jupiter.bean.system.WYFriendNotice;
import com.talriro.jupiter.bean.system.WYGroupNotice;
import com.talriro.jupiter.bean.system.WYGroupUserInfoNotice;
import com.talriro.jupiter.bean.system.WYGroupUserJoinOrRemoveNotice;
import com.talriro.jupiter.bean.system.WYGroupUserNotice;
import com.talriro.jupiter.bean.system.WYGroupUserQuitNotice;
import com.talriro.jupiter.bean.system.WYGroupUserSyncNotice;
import com.talriro.jupiter.callback.OnAIDLBindStatusListener;
import com.talriro.jupiter.callback.OnIMChannelStatusListener;
import com.talriro.jupiter.callback.OnIMMessageListener;
import com.talriro.jupiter.callback.OnIMSystemMessageListener;
import com.talriro.jupiter.callback.WDCallBack;
import com.talriro.jupiter.callback.room.OnIMRoomMessageListener;
import com.talriro.jupiter.callback.system.GroupUserListJoinListener;
import com.talriro.jupiter.callback.system.OnFriendAddListener;
import com.talriro.jupiter.callback.system.OnFriendApplyAddListener;
import com.talriro.jupiter.callback.system.OnFriendApplyUpdateListener;
import com.talriro.jupiter.callback.system.OnFriendDeleteListener;
import com.talriro.jupiter.callback.system.OnFriendUpdateListener;
import com.talriro.jupiter.callback.system.OnGroupAddListener;
import com.talriro.jupiter.callback.system.OnGroupDeleteListener;
import com.talriro.jupiter.callback.system.OnGroupUpdateListener;
import com.talriro.jupiter.callback.system.OnGroupUserAddListener;
import com.talriro.jupiter.callback.system.OnGroupUserDeleteListener;
import com.talriro.jupiter.callback.system.OnGroupUserInfoChangeListener;
import com.talriro.jupiter.callback.system.OnGroupUserUpdateListener;
import com.talriro.jupiter.constant.ChannelStatus;
import com.talriro.jupiter.constant.WDProperites;
import com.talriro.jupiter.core.AppLifecycleHandler;
import com.talriro.jupiter.core.MsgPushManager;
import com.talriro.jupiter.core.Response;
import com.talriro.jupiter.core.WDService;
import com.talriro.jupiter.response.OfflineMsgResponse;
import com.talriro.jupiter.response.live.RoomReceivedMessage;
import com.talriro.jupiter.response.live.RoomReceivedMessageData;
import com.talriro.jupiter.utils.ListUtils;
import com.talriro.jupiter.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the binder, the connection and every listener list in one eagerly created instance, so all
 * callers share the same connection state.
 */
public class BinderManager {

    private static final String TAG = "BinderManager";

    /**
     * Created when the class loads; the private constructor below means getInstance is the only
     * way to reach it.
     */
    private static BinderManager sBinderManager = new BinderManager();


    public static BinderManager getInstance() {
        return sBinderManager;
    }

    /**
     * Single slot rather than a list, so a second setter call replaces the first listener; it is
     * told about a connection only after initSDK and lifecycle registration have run, and about a
     * loss after a rebind has been requested.
     */
    private OnAIDLBindStatusListener aidlBindStatusListener;

    /**
     * May be called before or after init; a listener set after the connection came up gets no
     * catch-up onServiceConnected call.
     */
    public void setAidlBindStatusListener(OnAIDLBindStatusListener aidlBindStatusListener) {
        this.aidlBindStatusListener = aidlBindStatusListener;
    }

    /**
     * Set only by init; initSDK serializes it with toJson and sends it to the service, which is
     * reached only once init has supplied a context, so it is non-null whenever a remote init is
     * attempted.
     */
    protected WDConfigInner mWDConfigInner;

    /**
     * These typed system-notice lists start null and are created only by their add methods, so
     * dispatch for a type with no listener ever added sees a null list.
     */
    private List<OnFriendAddListener> mFriendAddListeners;

    private List<OnFriendDeleteListener> mFriendDeleteListeners;

    private List<OnFriendUpdateListener> mFriendUpdateListeners;

    private List<OnGroupAddListener> mGroupAddListeners;

    private List<OnGroupDeleteListener> mGroupDeleteListeners;

    private List<OnGroupUpdateListener> mGroupUpdateListeners;

    private List<OnGroupUserAddListener> mGroupUserAddListeners;

    private List<OnGroupUserDeleteListener> mGroupUserDeleteListeners;

    private List<OnGroupUserUpdateListener> mGroupUserUpdateListeners;

    private List<OnGroupUserInfoChangeListener> mGroupUserInfoChangeListeners;

    private List<GroupUserListJoinListener> mGroupUserListJoinListeners;

    private List<OnFriendApplyUpdateListener> mFriendApplyUpdateListeners;

    protected List<OnFriendApplyAddListener> mFriendApplyAddListeners;

    /**
     * Shared decoder used on the main thread to turn notice content and offline summaries into
     * bean objects.
     */
    private Gson mGson = new Gson();

    /**
     * The context must be stored before bindService runs, because bindService returns without
     * doing anything while mContext is null; the application context is used so the binding is not
     * tied to an activity's lifetime.
     */
    public void init(WDConfigInner wdConfigInner) {
        mWDConfigInner = wdConfigInner;
        mContext = wdConfigInner.application.getApplicationContext();
        WDProperites.init(mContext, mWDConfigInner);
        bindService();
    }

    /**
     * Returns null before the first connection, after a disconnect and after unInit, so callers
     * must check the result or go through checkBinder.
     */
    public IWDInterface getBinder() {
        return mBinder;
    }

    private IWDInterface mBinder;

    /**
     * Android delivers these callbacks on the main thread, after Context.bindService has been
     * called in bindService.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Order matters here: the binder is stored first so initSDK's checkBinder passes, then
            // the config and listener stubs are sent, then the lifecycle handler gets the new
            // binder, and only then is the client told, so its callback can already use getBinder.
            Log.d(TAG, "connected");
            // asInterface returns the local object when the service lives in this process and a
            // proxy when it does not.
            mBinder = IWDInterface.Stub.asInterface(service);
            initSDK();
            registerAppLifecycleHandler();
            if (BinderManager.this.aidlBindStatusListener != null) {
                BinderManager.this.aidlBindStatusListener.onServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's hosting process dies, not when this class
            // unbinds, so unInit does not trigger a rebind loop.
            Log.e(TAG, "onServiceDisconnected");
            // mBinder must be cleared before bindService, because bindService only calls
            // Context.bindService while mBinder is null; the listener is notified after the rebind
            // has been requested.
            mBinder = null;
            bindService();
            if (BinderManager.this.aidlBindStatusListener != null) {
                BinderManager.this.aidlBindStatusListener.onServiceDisconnected();
            }
        }
    };

    /**
     * Created on the first connection and reused afterwards; each reconnection swaps in the new
     * binder instead of building another handler.
     */
    private AppLifecycleHandler lifecycleHandler;

    private Context mContext;
    /**
     * Kept so unInit can stop the same service it started; unInit skips unbinding while this is
     * still null.
     */
    private Intent intent;

    private BinderManager() {
    }

    /**
     * startService runs before the bind so the service stays running as a started service even
     * after it is unbound; the bind is only requested while no binder is held. Before init this
     * returns at once, and any exception is printed and swallowed, leaving mBinder null so the
     * next checkBinder tries again.
     */
    public void bindService() {
        if (mContext == null) {
            return;
        }

        try {

            intent = new Intent(mContext, WDService.class);

            mContext.startService(intent);
            Log.d(TAG, "startService");

            if (mBinder == null) {
                mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
                Log.d(TAG, "bindService");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 注册生命周期，仅在android版本大于等于4.0，且context实例是Application
     */
    private void registerAppLifecycleHandler() {
        // Only registers when the stored context is an Application; on a reconnection the old
        // registration is removed before re-adding, so the same handler object is never registered
        // twice and fires once per activity event.
        if (mContext instanceof Application && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
            if (lifecycleHandler == null) {
                lifecycleHandler = new AppLifecycleHandler(mBinder);
            } else {
                ((Application) mContext).unregisterActivityLifecycleCallbacks(lifecycleHandler);
                lifecycleHandler.setBinder(mBinder);
            }
            ((Application) mContext).registerActivityLifecycleCallbacks(lifecycleHandler);
        }
    }

    /**
     * The service receives the config before any listener stub is registered. All five calls share
     * one try block, so a RemoteException at one step skips the rest; for example, if
     * registerChannelStatusListener fails, neither the chat nor the room stub is registered.
     */
    public void initSDK() {
        if (!checkBinder()) {
            return;
        }
        try {
            mBinder.init(mWDConfigInner.toJson());
            mBinder.registerSystemMessageListener(mIWDSystemMessageListener);
            mBinder.registerChannelStatusListener(mIWDChannelStatusListener);
            mBinder.registerChatMessageListener(mIWDMessageListener);
            mBinder.registerRoomMessageListener(mIWDRoomMessageListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unInit() {
        // When mBinder is null, checkBinder requests a new bind and this method returns without
        // unbinding or stopping anything.
        if (!checkBinder()) {
            return;
        }

        try {
            mBinder.unInit();
            Log.d(TAG, "unInit");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // unbindService does not cause onServiceDisconnected, so clearing mBinder here by hand is
        // what lets a later bindService or checkBinder bind again.
        if (mContext != null && mServiceConnection != null && intent != null) {
            mContext.unbindService(mServiceConnection);
            Log.d(TAG, "unbindService");
            // Stopping is needed as well as unbinding because bindService also started the service
            // with startService.
            mContext.stopService(intent);
            Log.d(TAG, "stopService");
            mBinder = null;
        }

    }

    /**
     * When the service runs in another process, these stub methods are called on a binder thread,
     * which is why each deal method posts listener calls to mHandler instead of calling them
     * directly.
     */
    private IWDSystemMessageListener mIWDSystemMessageListener = new IWDSystemMessageListener.Stub() {
        @Override
        public void onSystemMessageReceived(String msg) throws RemoteException {
            Log.e(TAG,"onSystemMessageReceived  >>> "+ msg) ;
            dealSysMsgPush(msg);


        }
    };

    private IWDChannelStatusListener mIWDChannelStatusListener = new IWDChannelStatusListener.Stub() {
        @Override
        public void onChannelStatus(int channelStatus, long lastLoginedTs) throws RemoteException {
            // The raw int is logged here and only turned into a ChannelStatus inside
            // dealChannelStatus.
            Log.d(TAG, "onChannelStatus: " + "channelStatus >>> " + channelStatus);

            dealChannelStatus(channelStatus, lastLoginedTs);


        }
    };
    private IWDMessageListener mIWDMessageListener = new IWDMessageListener.Stub() {
        @Override
        public void onMessageReceived(String msg) throws RemoteException {
            // The whole string goes to dealChatMsgReceived, which reads the message type from it
            // and chooses the callback.
            Log.d(TAG, "onMessageReceived: " + "msg >>> " + msg);
            dealChatMsgReceived(msg);
        }
    };
    private IWDRoomMessageListener mIWDRoomMessageListener = new IWDRoomMessageListener.Stub() {
        @Override
        public void onRoomMsgReceived(String msg) throws RemoteException {
            // Room messages are not parsed here; parsing happens per listener on the main thread
            // in dealRoomMsgReceived.
            Log.d(TAG, "onRoomMsgReceived: " + "msg >>> " + msg);
            dealRoomMsgReceived(msg);
        }
    };

    /**
     * Parses the string once, sends the result to every generic system listener, then uses its
     * type to notify one typed list. The generic runnable is posted before the typed one on the
     * same main-thread handler, so for one message the generic listeners always run first. Types
     * without a case below reach only the generic listeners.
     */
    private void dealSysMsgPush(String msg) {
        final WDSystemMessage wdSystemMessage = new WDSystemMessage.Builder(msg).build();

        // Emptiness is checked on the calling thread, but the list is read again when the runnable
        // runs, so listeners added or removed in between are seen. This loop walks a copy, like
        // the typed loops below.
        if (ListUtils.isNotEmpty(mIMSystemMessageListeners)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnIMSystemMessageListener listener : new ArrayList<>(mIMSystemMessageListeners)) {
                        if (listener != null) {
                            listener.onSystemMessageReceived(wdSystemMessage);
                        }
                    }
                }
            });

        }
        // Each case has the same shape: skip when its list is empty, otherwise post one runnable
        // that decodes the message content into that case's bean with Gson and calls one method on
        // each non-null listener in a copy of the list.
        switch (wdSystemMessage.getSystemMsgType()) {

            // The first four cases share mGroupUserListJoinListeners and differ only in the
            // callback and the bean class they decode into.
            case GroupUserSyncComplete:
                if (ListUtils.isNotEmpty(mGroupUserListJoinListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (GroupUserListJoinListener listener : new ArrayList<>(mGroupUserListJoinListeners)) {
                                if (listener != null) {
                                    // Decoding happens inside the loop, so with three listeners
                                    // the content is parsed three times and each listener gets its
                                    // own object; changes one listener makes to its object are not
                                    // seen by the others.
                                    listener.GroupUserSyncComplete(mGson.fromJson(wdSystemMessage.getContent(), WYGroupUserSyncNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
            // Removal and join notices below both decode into WYGroupUserJoinOrRemoveNotice, while
            // a quit notice has its own bean class.
            case GroupUserRemoveNotice:
                if (ListUtils.isNotEmpty(mGroupUserListJoinListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (GroupUserListJoinListener listener : new ArrayList<>(mGroupUserListJoinListeners)) {
                                if (listener != null) {
                                    listener.GroupUserRemoveNotice(mGson.fromJson(wdSystemMessage.getContent(), WYGroupUserJoinOrRemoveNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
            case GroupUserQuitNotice:
                if (ListUtils.isNotEmpty(mGroupUserListJoinListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (GroupUserListJoinListener listener : new ArrayList<>(mGroupUserListJoinListeners)) {
                                if (listener != null) {
                                    listener.GroupUserQuitNotice(mGson.fromJson(wdSystemMessage.getContent(), WYGroupUserQuitNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
            case GroupUserJoinNotice:
                if (ListUtils.isNotEmpty(mGroupUserListJoinListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (GroupUserListJoinListener listener : new ArrayList<>(mGroupUserListJoinListeners)) {
                                if (listener != null) {
                                    listener.GroupUserJoinNotice(mGson.fromJson(wdSystemMessage.getContent(), WYGroupUserJoinOrRemoveNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
                // Decodes into WYGroupUserInfoNotice, a different bean from the WYGroupUserNotice
                // used by the add, delete and update cases that follow.
                case GroupUserInfoChangeNotice:
                if (ListUtils.isNotEmpty(mGroupUserInfoChangeListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnGroupUserInfoChangeListener listener : new ArrayList<>(mGroupUserInfoChangeListeners)) {
                                if (listener != null) {
                                    listener.OnGroupUserInfoChange(mGson.fromJson(wdSystemMessage.getContent(), WYGroupUserInfoNotice.class));
                                }
                            }
                        }
                    });

                }
                break;

            // Update, delete and add of group users all decode into WYGroupUserNotice; only the
            // list and the callback differ.
            case GroupUserUpdateNotice:
                if (ListUtils.isNotEmpty(mGroupUserUpdateListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnGroupUserUpdateListener listener : new ArrayList<>(mGroupUserUpdateListeners)) {
                                if (listener != null) {
                                    listener.OnGroupUserUpdate(mGson.fromJson(wdSystemMessage.getContent(), WYGroupUserNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
            case GroupUserDeleteNotice:
                if (ListUtils.isNotEmpty(mGroupUserDeleteListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnGroupUserDeleteListener listener : new ArrayList<>(mGroupUserDeleteListeners)) {
                                if (listener != null) {
                                    listener.OnGroupUserDelete(mGson.fromJson(wdSystemMessage.getContent(), WYGroupUserNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
            case GroupUserAddNotice:
                if (ListUtils.isNotEmpty(mGroupUserAddListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnGroupUserAddListener listener : new ArrayList<>(mGroupUserAddListeners)) {
                                if (listener != null) {
                                    listener.OnGroupUserAdd(mGson.fromJson(wdSystemMessage.getContent(), WYGroupUserNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
            // The three group-level cases share WYGroupNotice as their payload type.
            case GroupUpdateNotice:
                if (ListUtils.isNotEmpty(mGroupUpdateListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnGroupUpdateListener listener : new ArrayList<>(mGroupUpdateListeners)) {
                                if (listener != null) {
                                    listener.OnGroupUpdate(mGson.fromJson(wdSystemMessage.getContent(), WYGroupNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
            case GroupDelNotice:
                if (ListUtils.isNotEmpty(mGroupDeleteListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnGroupDeleteListener listener : new ArrayList<>(mGroupDeleteListeners)) {
                                if (listener != null) {
                                    listener.OnGroupDelete(mGson.fromJson(wdSystemMessage.getContent(), WYGroupNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
            case GroupAddNotice:
                if (ListUtils.isNotEmpty(mGroupAddListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnGroupAddListener listener : new ArrayList<>(mGroupAddListeners)) {
                                if (listener != null) {
                                    listener.OnGroupAdd(mGson.fromJson(wdSystemMessage.getContent(), WYGroupNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
            // Friend update, delete and add all decode into WYFriendNotice.
            case FriendUpdateNotice:
                if (ListUtils.isNotEmpty(mFriendUpdateListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnFriendUpdateListener listener : new ArrayList<>(mFriendUpdateListeners)) {
                                if (listener != null) {
                                    listener.OnFriendUpdate(mGson.fromJson(wdSystemMessage.getContent(), WYFriendNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
            case FriendDeleteNotice:
                if (ListUtils.isNotEmpty(mFriendDeleteListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnFriendDeleteListener listener : new ArrayList<>(mFriendDeleteListeners)) {
                                if (listener != null) {
                                    listener.OnFriendDelete(mGson.fromJson(wdSystemMessage.getContent(), WYFriendNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
            case FriendAddNotice:
                if (ListUtils.isNotEmpty(mFriendAddListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnFriendAddListener listener : new ArrayList<>(mFriendAddListeners)) {
                                if (listener != null) {
                                    listener.OnFriendAdd(mGson.fromJson(wdSystemMessage.getContent(), WYFriendNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
            // Both friend-apply cases decode into WYFriendApplyNotice and go to separate lists.
            case FriendApplyUpdateNotice:
                if (ListUtils.isNotEmpty(mFriendApplyUpdateListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnFriendApplyUpdateListener listener : new ArrayList<>(mFriendApplyUpdateListeners)) {
                                if (listener != null) {
                                    listener.OnFriendApplyUpdate(mGson.fromJson(wdSystemMessage.getContent(), WYFriendApplyNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
            case FriendApplyAddNotice:
                if (ListUtils.isNotEmpty(mFriendApplyAddListeners)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnFriendApplyAddListener listener : new ArrayList<>(mFriendApplyAddListeners)) {
                                if (listener != null) {
                                    listener.OnFriendApplyAdd(mGson.fromJson(wdSystemMessage.getContent(), WYFriendApplyNotice.class));
                                }
                            }
                        }
                    });

                }
                break;
        }
    }

    /**
     * Bound to the main looper when the singleton is built; posts run in the order they were made,
     * so listeners see messages in arrival order.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Unlike the typed system-notice lists, these four start as empty lists, and they are the only
     * lists removeAllListeners clears.
     */
    protected List<OnIMMessageListener> mIMMessageListeners = new ArrayList<>();
    protected List<OnIMChannelStatusListener> mIMChannelStatusListeners = new ArrayList<>();
    protected List<OnIMSystemMessageListener> mIMSystemMessageListeners = new ArrayList<>();
    protected List<OnIMRoomMessageListener> mIMRoomMessageListeners = new ArrayList<>();

    /**
     * Reads the numeric type from the parsed Response and calls exactly one callback kind per
     * listener: offline summary, chat message, custom message list, or, for any other type, the
     * raw Response as a business message.
     */
    private void dealChatMsgReceived(String msg) {

        Response response = new Response.Builder(msg).build();

        // 4、3：离线消息通知；2、1：聊天消息；5：自定义消息；其余为业务消息
        if (response.getMsgType() == 4
                || response.getMsgType() == 3) {
            // The offline summary is decoded only when listeners exist, on the caller's thread,
            // and the same object is shared by every listener.
            if (ListUtils.isNotEmpty(mIMMessageListeners)) {
                final OfflineMsgResponse offlineMsgResponse = mGson.fromJson(response.getData(),
                        OfflineMsgResponse.class);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (OnIMMessageListener listener : new ArrayList<>(mIMMessageListeners)) {
                            if (listener != null) {
                                listener.onChatOfflineMsgReceived(response.getMsgType(), offlineMsgResponse.msgNum, offlineMsgResponse.sid);
                            }
                        }
                    }
                });
            }
        } else if (response.getMsgType() == 2 || response.getMsgType() == 1) {
            // Unlike the other branches, the chat message is decoded even when no listener is
            // registered.
            final WDMessage message = new Gson().fromJson(response.getData(), WDMessage.class);
            // The type is copied onto the message because the decoded data alone does not say
            // whether it came as type 1 or type 2.
            message.setChatType(response.getMsgType());
            if (ListUtils.isNotEmpty(mIMMessageListeners)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (OnIMMessageListener listener : new ArrayList<>(mIMMessageListeners)) {
                            if (listener != null) {
                                listener.onChatMessageReceived(message);
                            }
                        }
                    }
                });
            }
        } else if (response.getMsgType() == 5) {
            // Parses the "list" array one entry at a time; for data {"list":[a,b]} the result
            // holds two WDCustomMessage objects, and each listener receives the same list instance
            // in one call.
            final List<WDCustomMessage> customMessageList = new ArrayList<WDCustomMessage>();
            try {
                JSONObject object = new JSONObject(response.getData());
                JSONArray list = object.optJSONArray("list");
                for(int i=0;i < list.length();i++){
                    JSONObject json = list.optJSONObject(i);
                    customMessageList.add(WDCustomMessage.parserByJsonObj(json));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(ListUtils.isEmpty(customMessageList)){
                return;
            }
            if (ListUtils.isNotEmpty(mIMMessageListeners)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (OnIMMessageListener listener : new ArrayList<>(mIMMessageListeners)) {
                            if (listener != null) {
                                listener.onCustomMsgReceived(customMessageList);
                            }
                        }
                    }
                });
            }
        } else {
            // Catches every type other than 1 through 5, for example 0 or 6, and passes the
            // unparsed Response along.
            if (ListUtils.isNotEmpty(mIMMessageListeners)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (OnIMMessageListener listener : new ArrayList<>(mIMMessageListeners)) {
                            if (listener != null) {
                                listener.onBusinessMsgReceived(response);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The int is mapped to a ChannelStatus once, on the caller's thread, and that single value and
     * the unchanged timestamp are given to every listener.
     */
    private void dealChannelStatus(int channelStatus, final long lastLoginedTs) {
        final ChannelStatus status = ChannelStatus.getChannelStatusByVal(channelStatus);

        if (ListUtils.isNotEmpty(mIMChannelStatusListeners)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnIMChannelStatusListener listener : new ArrayList<>(mIMChannelStatusListeners)) {
                        if (listener != null) {
                            listener.onChannelStatus(status, lastLoginedTs);
                        }
                    }
                }
            });
        }
    }

    /**
     * Parsing happens inside the loop on the main thread, in two stages: the outer string becomes
     * a RoomReceivedMessage, whose data field is itself a JSON string parsed into
     * RoomReceivedMessageData, whose list is handed over. A JSONException skips only the current
     * listener, but since every listener parses the same string, bad input fails for all of them.
     */
    private void dealRoomMsgReceived(final String msg) {
        if (ListUtils.isNotEmpty(mIMRoomMessageListeners)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnIMRoomMessageListener listener : new ArrayList<>(mIMRoomMessageListeners)) {
                        if (listener != null) {
                            try {
                                JSONObject json = new JSONObject(msg);
                                RoomReceivedMessage roomReceivedMessage = new RoomReceivedMessage().parse(json);
                                RoomReceivedMessageData roomReceivedMessageData = new RoomReceivedMessageData()
                                        .parse(new JSONObject(roomReceivedMessage.data));
                                listener.roomMsgReceived(roomReceivedMessageData.list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Same check with no callback, so a missing binder only triggers a rebind and a false result.
     */
    protected boolean checkBinder() {
        return checkBinder(null);
    }

    /**
     * Besides reporting, this has a side effect: a null binder starts a new bind request. The
     * callback's onError runs synchronously on the caller's thread with a null argument. A true
     * result only means a binder object is held, not that the remote side is still alive.
     */
    protected boolean checkBinder(WDCallBack callback) {
        if (mBinder == null) {
            Log.d(TAG, "mBinder is null");
            bindService();
            if (callback != null) {
                callback.onError(null);
            }
            return false;
        }
        return true;
    }

    /**
     * 杀掉jupiter进程。
     */
    public void killJupiterProcess() {
        // If killSelf ends the service's process, onServiceDisconnected above clears mBinder and
        // binds again, because that binding is still in place.
        if (!checkBinder()) {
            Log.d(TAG, "mBinder is null");
            return;
        }
        try {
            mBinder.killSelf();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null is ignored; there is no duplicate check, so a listener added twice is called twice per
     * message and needs two removals.
     */
    public void addMessageListener(OnIMMessageListener listener) {
        if (listener != null) {
            if (mIMMessageListeners == null) {
                mIMMessageListeners = new ArrayList<>();
            }
            mIMMessageListeners.add(listener);
        }
    }
    /**
     * Returns false for null, for an empty list, or when the listener is not present;
     * ArrayList.remove drops only the first matching entry.
     */
    public boolean removeMessageListener(OnIMMessageListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mIMMessageListeners)) {
                return false;
            }
            return mIMMessageListeners.remove(listener);
        }
        return false;
    }

    /**
     * Listeners added here receive every channel status change, whether it arrives through the
     * binder stub or through dealPushMsg.
     */
    public void addChannelStatusListener(OnIMChannelStatusListener listener) {
        if (listener != null) {
            if (mIMChannelStatusListeners == null) {
                mIMChannelStatusListeners = new ArrayList<>();
            }
            mIMChannelStatusListeners.add(listener);
        }
    }
    public boolean removeChannelStatusListener(OnIMChannelStatusListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mIMChannelStatusListeners)) {
                return false;
            }
            return mIMChannelStatusListeners.remove(listener);
        }
        return false;
    }

    /**
     * Listeners here receive every system message, including types that also go to a typed list
     * below.
     */
    public void addSystemMessageListener(OnIMSystemMessageListener listener) {
        if (listener != null) {
            if (mIMSystemMessageListeners == null) {
                mIMSystemMessageListeners = new ArrayList<>();
            }
            mIMSystemMessageListeners.add(listener);
        }
    }

    public boolean removeSystemMessageListener(OnIMSystemMessageListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mIMSystemMessageListeners)) {
                return false;
            }
            return mIMSystemMessageListeners.remove(listener);
        }
        return false;
    }

    /**
     * Room listeners are reached only through the binder stub; dealPushMsg has no room-message
     * path.
     */
    public void addRoomMessageListener(OnIMRoomMessageListener listener) {
        if (listener != null) {
            if (mIMRoomMessageListeners == null) {
                mIMRoomMessageListeners = new ArrayList<>();
            }
            mIMRoomMessageListeners.add(listener);
        }
    }

    public boolean removeRoomMessageListener(OnIMRoomMessageListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mIMRoomMessageListeners)) {
                return false;
            }
            return mIMRoomMessageListeners.remove(listener);
        }
        return false;
    }

    /**
     * The first add creates the list; until then, friend-apply-add notices are dropped after
     * reaching the generic system listeners.
     */
    public void addFriendApplyAddListener(OnFriendApplyAddListener listener) {
        if (listener != null) {
            if (mFriendApplyAddListeners == null) {
                mFriendApplyAddListeners = new ArrayList<>();
            }
            mFriendApplyAddListeners.add(listener);
        }
    }

    /**
     * Removing the last listener leaves an empty list, not null, so later dispatch finds it empty
     * and posts nothing.
     */
    public boolean removeFriendApplyAddListener(OnFriendApplyAddListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mFriendApplyAddListeners)) {
                return false;
            }
            return mFriendApplyAddListeners.remove(listener);
        }
        return false;
    }

    public void addFriendApplyUpdateListener(OnFriendApplyUpdateListener listener) {
        if (listener != null) {
            if (mFriendApplyUpdateListeners == null) {
                mFriendApplyUpdateListeners = new ArrayList<>();
            }
            mFriendApplyUpdateListeners.add(listener);
        }
    }

    public boolean removeFriendApplyUpdateListener(OnFriendApplyUpdateListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mFriendApplyUpdateListeners)) {
                return false;
            }
            return mFriendApplyUpdateListeners.remove(listener);
        }
        return false;
    }

    /**
     * Creates the list lazily on first use, like every other typed system-notice list.
     */
    public void addFriendAddListener(OnFriendAddListener listener) {
        if (listener != null) {
            if (mFriendAddListeners == null) {
                mFriendAddListeners = new ArrayList<>();
            }
            mFriendAddListeners.add(listener);
        }
    }

    public boolean removeFriendAddListener(OnFriendAddListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mFriendAddListeners)) {
                return false;
            }
            return mFriendAddListeners.remove(listener);
        }
        return false;
    }

    public void addFriendDeleteListener(OnFriendDeleteListener listener) {
        if (listener != null) {
            if (mFriendDeleteListeners == null) {
                mFriendDeleteListeners = new ArrayList<>();
            }
            mFriendDeleteListeners.add(listener);
        }
    }

    public boolean removeFriendDeleteListener(OnFriendDeleteListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mFriendDeleteListeners)) {
                return false;
            }
            return mFriendDeleteListeners.remove(listener);
        }
        return false;
    }

    public void addFriendUpdateListener(OnFriendUpdateListener listener) {
        if (listener != null) {
            if (mFriendUpdateListeners == null) {
                mFriendUpdateListeners = new ArrayList<>();
            }
            mFriendUpdateListeners.add(listener);
        }
    }

    public boolean removeFriendUpdateListener(OnFriendUpdateListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mFriendUpdateListeners)) {
                return false;
            }
            return mFriendUpdateListeners.remove(listener);
        }
        return false;
    }

    /**
     * The group add, delete and update lists here all receive WYGroupNotice payloads.
     */
    public void addGroupAddListener(OnGroupAddListener listener) {
        if (listener != null) {
            if (mGroupAddListeners == null) {
                mGroupAddListeners = new ArrayList<>();
            }
            mGroupAddListeners.add(listener);
        }
    }

    public boolean removeGroupAddListener(OnGroupAddListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mGroupAddListeners)) {
                return false;
            }
            return mGroupAddListeners.remove(listener);
        }
        return false;
    }

    public void addGroupDeleteListener(OnGroupDeleteListener listener) {
        if (listener != null) {
            if (mGroupDeleteListeners == null) {
                mGroupDeleteListeners = new ArrayList<>();
            }
            mGroupDeleteListeners.add(listener);
        }
    }

    public boolean removeGroupDeleteListener(OnGroupDeleteListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mGroupDeleteListeners)) {
                return false;
            }
            return mGroupDeleteListeners.remove(listener);
        }
        return false;
    }

    public void addGroupUpdateListener(OnGroupUpdateListener listener) {
        if (listener != null) {
            if (mGroupUpdateListeners == null) {
                mGroupUpdateListeners = new ArrayList<>();
            }
            mGroupUpdateListeners.add(listener);
        }
    }

    public boolean removeGroupUpdateListener(OnGroupUpdateListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mGroupUpdateListeners)) {
                return false;
            }
            return mGroupUpdateListeners.remove(listener);
        }
        return false;
    }

    /**
     * The group-user add, delete and update lists here all receive WYGroupUserNotice payloads.
     */
    public void addGroupUserAddListener(OnGroupUserAddListener listener) {
        if (listener != null) {
            if (mGroupUserAddListeners == null) {
                mGroupUserAddListeners = new ArrayList<>();
            }
            mGroupUserAddListeners.add(listener);
        }
    }

    public boolean removeGroupUserAddListener(OnGroupUserAddListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mGroupUserAddListeners)) {
                return false;
            }
            return mGroupUserAddListeners.remove(listener);
        }
        return false;
    }

    public void addGroupUserDeleteListener(OnGroupUserDeleteListener listener) {
        if (listener != null) {
            if (mGroupUserDeleteListeners == null) {
                mGroupUserDeleteListeners = new ArrayList<>();
            }
            mGroupUserDeleteListeners.add(listener);
        }
    }

    public boolean removeGroupUserDeleteListener(OnGroupUserDeleteListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mGroupUserDeleteListeners)) {
                return false;
            }
            return mGroupUserDeleteListeners.remove(listener);
        }
        return false;
    }

    public void addGroupUserUpdateListener(OnGroupUserUpdateListener listener) {
        if (listener != null) {
            if (mGroupUserUpdateListeners == null) {
                mGroupUserUpdateListeners = new ArrayList<>();
            }
            mGroupUserUpdateListeners.add(listener);
        }
    }

    public boolean removeGroupUserUpdateListener(OnGroupUserUpdateListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mGroupUserUpdateListeners)) {
                return false;
            }
            return mGroupUserUpdateListeners.remove(listener);
        }
        return false;
    }

    public void addGroupUserInfoChangeListener(OnGroupUserInfoChangeListener listener) {
        if (listener != null) {
            if (mGroupUserInfoChangeListeners == null) {
                mGroupUserInfoChangeListeners = new ArrayList<>();
            }
            mGroupUserInfoChangeListeners.add(listener);
        }
    }

    public boolean removeGroupUserInfoChangeListener(OnGroupUserInfoChangeListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mGroupUserInfoChangeListeners)) {
                return false;
            }
            return mGroupUserInfoChangeListeners.remove(listener);
        }
        return false;
    }
    /**
     * One listener on this list receives four notice kinds: sync complete, remove, quit and join.
     */
    public void addGroupUserListJoinListener(GroupUserListJoinListener listener) {
        if (listener != null) {
            if (mGroupUserListJoinListeners == null) {
                mGroupUserListJoinListeners = new ArrayList<>();
            }
            mGroupUserListJoinListeners.add(listener);
        }
    }

    public boolean removeGroupUserListJoinListener(GroupUserListJoinListener listener) {
        if (listener != null) {
            if (ListUtils.isEmpty(mGroupUserListJoinListeners)) {
                return false;
            }
            return mGroupUserListJoinListeners.remove(listener);
        }
        return false;
    }

    /**
     * Clears only the four core lists; the typed system-notice lists and the bind-status listener
     * stay registered. Lists are emptied, not set to null, so later adds and dispatch keep
     * working.
     */
    public void removeAllListeners() {
        mIMChannelStatusListeners.clear();
        mIMMessageListeners.clear();
        mIMSystemMessageListeners.clear();
        mIMRoomMessageListeners.clear();
    }

    /**
     * 按推送类型分发消息
     */
    public void dealPushMsg(int busType, String msg, int channelStatus, long lastLoginTs) {
        // A second entry point using the same dispatch as the binder stubs, chosen by busType; any
        // busType other than the three checked here is ignored. msg is unused for channel status,
        // and channelStatus and lastLoginTs are used only for it.
        if (busType == MsgPushManager.MsgPushType.CHAT_MSG.getVal()) {
            dealChatMsgReceived(msg);
        } else if (busType == MsgPushManager.MsgPushType.SYS_MSG.getVal()) {
            dealSysMsgPush(msg);
        } else if (busType == MsgPushManager.MsgPushType.CHANNEL_STATUS.getVal()) {
            dealChannelStatus(channelStatus, lastLoginTs);
        }
    }

    /**
     * Returns null before init has been called.
     */
    public WDConfigInner getWDConfigInner() {
        return mWDConfigInner;
    }

    private JSONObject parseJson(String data)throws Exception {
        // Input that StringUtils.isNotNull rejects yields an empty JSONObject instead of an
        // exception; a non-empty string that is not valid JSON still throws from the constructor.
        if(StringUtils.isNotNull(data)){
            return new JSONObject(data);
        }
        return new JSONObject();
    }

}
