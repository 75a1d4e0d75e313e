package com.talriro.jupiter.client;

import android.os.RemoteException;
import android.util.Log;

import com.talriro.jupiter.ICallBack;
import com.talriro.jupiter.IMessageSendCallBack;
import com.talriro.jupiter.callback.OnSendMsgCallbackListener;
import com.talriro.jupiter.callback.WDCallBack;
import com.talriro.jupiter.constant.ErrorInfo;

/**
 * Sends chat messages through the service. A message is sent at once (send), or created first and
 * sent later (createMessage, then sendCreatedMessage), as image and voice messages are once their
 * file is uploaded.
 */
public class WDChatManager extends IManager {

    private static final String TAG = "WDChatManager";

    private static volatile WDChatManager sInstance;

    public static WDChatManager getInstance() {
        if (sInstance == null) {
            synchronized (WDChatManager.class) {
                if (sInstance == null) {
                    sInstance = new WDChatManager();
                }
            }
        }
        return sInstance;
    }

    private WDChatManager() {
    }

    /**
     * The listener hears of the message's creation, its status and its result, on the main
     * thread; the message given to it carries the msgId and status the service gave.
     */
    public void send(WDMessage message, OnSendMsgCallbackListener listener) {
        if (!checkBinder()) {
            postFailed(message, listener);
            return;
        }
        try {
            BinderManager.getInstance().getBinder().sendMessage(message.toJson(), new SendCallBack(message, listener));
        } catch (RemoteException e) {
            e.printStackTrace();
            postFailed(message, listener);
        }
    }

    /**
     * Sends again the stored message msgId, as it is stored.
     */
    public void sendMsgAgainByMsgId(int chatType, int msgId, OnSendMsgCallbackListener listener) {
        if (!checkBinder()) {
            postFailed(null, listener);
            return;
        }
        try {
            WDMessage message = mGson.fromJson(BinderManager.getInstance().getBinder().getMessage(msgId), WDMessage.class);
            if (message == null) {
                postFailed(null, listener);
                return;
            }
            BinderManager.getInstance().getBinder().sendMsgAgainByMsgId(chatType, msgId, new SendCallBack(message, listener));
        } catch (RemoteException e) {
            e.printStackTrace();
            postFailed(null, listener);
        }
    }

    /**
     * Stores the message without sending it. Returns its msgId, or 0 when it could not be stored.
     */
    public int createMessage(WDMessage message) {
        if (!checkBinder()) {
            return 0;
        }
        try {
            return BinderManager.getInstance().getBinder().createMessage(message.toJson());
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Replaces the stored message that has the same msgId.
     */
    public void updateMessage(WDMessage message) {
        if (!checkBinder()) {
            return;
        }
        try {
            BinderManager.getInstance().getBinder().updateMessage(message.toJson());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a message stored by createMessage; the callback gets the service's reply as it is.
     */
    public void sendCreatedMessage(int chatType, int msgId, final WDCallBack callBack) {
        if (!checkBinder(callBack)) {
            return;
        }
        try {
            BinderManager.getInstance().getBinder().sendCreatedMessage(chatType, msgId, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "sendCreatedMessage result[" + result + "]");
                    wdCallBackSuccess(callBack, result);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callBack.onError(e);
        }
    }

    private void postFailed(final WDMessage message, final OnSendMsgCallbackListener listener) {
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSendFailed(message, ErrorInfo.REMOTE_CONN_FAILED.getErrorCode(), ErrorInfo.REMOTE_CONN_FAILED.getErrorMsg());
            }
        });
    }

    /**
     * Turns the service's send callbacks into the listener's, on the main thread.
     */
    private static class SendCallBack extends IMessageSendCallBack.Stub {
        private final WDMessage message;
        private final OnSendMsgCallbackListener listener;

        SendCallBack(WDMessage message, OnSendMsgCallbackListener listener) {
            this.message = message;
            this.listener = listener;
        }

        @Override
        public void onMessageCreated(final String msgId) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    message.setMsgId(Integer.parseInt(msgId));
                    if (listener != null) {
                        listener.onMessageCreated(message);
                    }
                }
            });
        }

        @Override
        public void onSendStatusUpdate(final int status, int errorCode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    message.setStatus(status);
                    if (listener != null) {
                        listener.onSendStatusUpdate(message.getMsgId(), status);
                    }
                }
            });
        }

        @Override
        public void onSendSuccess(String msgId) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    message.setStatus(WDMessage.MsgStatus.SEND_SUCCESS.getValue());
                    if (listener != null) {
                        listener.onSendSuccess(message);
                    }
                }
            });
        }

        @Override
        public void onSendFailed(String msgId, final int errorCode, final String errorMsg) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    message.setStatus(WDMessage.MsgStatus.SEND_FAILED.getValue());
                    if (listener != null) {
                        listener.onSendFailed(message, errorCode, errorMsg);
                    }
                }
            });
        }
    }
}
