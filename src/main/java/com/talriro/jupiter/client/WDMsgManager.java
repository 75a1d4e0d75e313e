package com.talriro.jupiter.client;

import android.os.RemoteException;

import com.google.gson.reflect.TypeToken;
import com.talriro.jupiter.ICallBack;
import com.talriro.jupiter.callback.ModuleCallBack;
import com.talriro.jupiter.response.GetMessageListResponse;
import com.talriro.jupiter.response.LatestMessage;

import java.util.List;

/**
 * Reads the messages and sessions the service stores. Pages are numbered from 1 and list the
 * newest message first.
 */
public class WDMsgManager extends IManager {

    private static volatile WDMsgManager sInstance;

    public static WDMsgManager getInstance() {
        if (sInstance == null) {
            synchronized (WDMsgManager.class) {
                if (sInstance == null) {
                    sInstance = new WDMsgManager();
                }
            }
        }
        return sInstance;
    }

    private WDMsgManager() {
    }

    /**
     * Stores a local notice (JSON in content) in the session, without sending it. Returns its
     * msgId, or 0 when it could not be stored. countUnread tells whether it counts as unread.
     */
    public int saveLocalMessage(int chatType, String bizType, String bizId, long chatId, String content, boolean countUnread) {
        if (!checkBinder()) {
            return 0;
        }
        try {
            return BinderManager.getInstance().getBinder().saveLocalMessage(chatType, bizType, bizId, chatId, content, countUnread);
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * One page of the single chat with the user chatId; null when the service can't be reached.
     */
    public List<WDMessage> getMessageList(int pageNo, int pageSize, String bizType, String bizId, long chatId) {
        if (!checkBinder()) {
            return null;
        }
        try {
            String json = BinderManager.getInstance().getBinder().getMessageList(pageNo, pageSize, bizType, bizId, chatId);
            GetMessageListResponse response = mGson.fromJson(json, GetMessageListResponse.class);
            return response == null ? null : response.list;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One page of the group chat groupId, delivered to the callback on the main thread.
     */
    public void getGroupMessageListAsync(int pageNo, int pageSize, long groupId, final ModuleCallBack<GetMessageListResponse> callback) {
        if (!checkBinder()) {
            callbackError(callback);
            return;
        }
        try {
            BinderManager.getInstance().getBinder().getGroupMessageList(pageNo, pageSize, groupId, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    callbackResult(callback, result, GetMessageListResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callback);
        }
    }

    /**
     * Every session with its latest message, the newest first; null when the service can't be
     * reached.
     */
    public List<LatestMessage> getLatestMessageList() {
        if (!checkBinder()) {
            return null;
        }
        try {
            String json = BinderManager.getInstance().getBinder().getLatestMessageList();
            return mGson.fromJson(json, new TypeToken<List<LatestMessage>>() {
            }.getType());
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unread messages of one session; 0 when the service can't be reached.
     */
    public int getUnreadNumber(String bizType, String bizId, long chatId) {
        if (!checkBinder()) {
            return 0;
        }
        try {
            return BinderManager.getInstance().getBinder().getUnreadNumber(bizType, bizId, chatId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Unread messages of all sessions; 0 when the service can't be reached.
     */
    public int getTotalUnreadNumber() {
        if (!checkBinder()) {
            return 0;
        }
        try {
            return BinderManager.getInstance().getBinder().getTotalUnreadNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Marks every message of one session read.
     */
    public void cleanUnread(String bizType, String bizId, long chatId) {
        if (!checkBinder()) {
            return;
        }
        try {
            BinderManager.getInstance().getBinder().cleanUnread(bizType, bizId, chatId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
