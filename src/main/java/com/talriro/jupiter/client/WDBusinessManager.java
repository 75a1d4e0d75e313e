/*
 * Sends family-doctor business messages through the bound remote service, in either an
 * asynchronous or a synchronous form. The overloads that take separate fields build a WDBizMessage
 * with an empty biz id and pass it on. The overloads that take a message send its toString form
 * over the binder. The async path posts the response string to the WDCallBack on the main thread,
 * and the sync path parses the reply into a JSONObject.
 */
package com.talriro.jupiter.client;

import android.os.RemoteException;

import com.talriro.jupiter.ICallBack;
import com.talriro.jupiter.callback.WDCallBack;
import com.tencent.mars.xlog.Log;

import org.json.JSONObject;

public class WDBusinessManager extends IManager {

    private static final String TAG = "WDBusinessManager";

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile WDBusinessManager sInstance;

    public static WDBusinessManager getInstance() {
        if (sInstance == null) {
            synchronized (WDBusinessManager.class) {
                if (sInstance == null) {
                    sInstance = new WDBusinessManager();
                }
            }
        }
        return sInstance;
    }

    private WDBusinessManager() {

    }

    public void sendFamilyDoctorMsg(int type, String content, final String sid, final String rid, final String bizCode, final long ts, String data, final WDCallBack callback) {
        WDBizMessage bizMessage = new WDBizMessage();
        bizMessage.setType(type);
        bizMessage.setContent(content);
        bizMessage.setSid(sid);
        bizMessage.setRid(rid);
        // The biz id is always empty on this path, and only the message-taking overload lets a
        // caller set one.
        bizMessage.setBizId("");
        bizMessage.setBizCode(bizCode);
        bizMessage.setData(data);
        bizMessage.setTs(ts);
        sendFamilyDoctorMsg(bizMessage, callback);
    }

    public void sendFamilyDoctorMsg(WDBizMessage bizMessage, final WDCallBack callback) {
        // If the binder check fails, this returns at once and the callback is not invoked here.
        if (!checkBinder(callback)) {
            return;
        }

        try {
            BinderManager.getInstance().getBinder().sendFamilyDoctorMsg(bizMessage.toString(), new ICallBack.Stub() {
                @Override
                public void callback(String response) throws RemoteException {
                    Log.d(TAG, "sendFamilyDoctorMsg result[" + response + "]");
                    // Runs on a binder thread and forwards any response as success, and
                    // wdCallBackSuccess moves delivery to the main thread.
                    wdCallBackSuccess(callback, response);
                }
            });
        } catch (RemoteException e) {
            // On RemoteException the callback gets the exception through onError.
            e.printStackTrace();
            if (callback != null) {
                // Unlike success, onError runs on the calling thread and is not posted to the main
                // looper.
                callback.onError(e);
            }
        }
    }

    public JSONObject sendFamilyDoctorMsg(WDBizMessage bizMessage) {
        // With no binder this returns an empty JSONObject, the same value the catch below returns.
        if (!checkBinder()) {
            return new JSONObject();
        }

        try {
            // A remote failure and a null or non-JSON reply all end in the catch, which gives back
            // an empty object.
            return new JSONObject(BinderManager.getInstance().getBinder().sendFamilyDoctorMsgSync(bizMessage.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public JSONObject sendFamilyDoctorMsg(int type, String content, final String sid, final String rid, final String bizCode, final long ts, String data) {
        WDBizMessage bizMessage = new WDBizMessage();
        bizMessage.setType(type);
        bizMessage.setContent(content);
        bizMessage.setSid(sid);
        bizMessage.setRid(rid);
        bizMessage.setBizId("");
        bizMessage.setBizCode(bizCode);
        bizMessage.setData(data);
        bizMessage.setTs(ts);
        return sendFamilyDoctorMsg(bizMessage);
    }
}
