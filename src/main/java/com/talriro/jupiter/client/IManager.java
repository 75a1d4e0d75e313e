/*
 * Base class for client managers that call a bound remote service and hand the results to callers
 * on the Android main thread. Subclasses first check the binder through BinderManager and then
 * pass the outcome to one of three helpers. These deliver a raw string as success, parse JSON into
 * the caller's class with a shared Gson, or report a fixed remote-connection failure. The Handler
 * and Gson are static, so all subclasses share them.
 */
package com.talriro.jupiter.client;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.talriro.jupiter.callback.ModuleCallBack;
import com.talriro.jupiter.callback.WDCallBack;
import com.talriro.jupiter.constant.ErrorInfo;
import com.talriro.jupiter.response.GroupMemberInfo;
import com.talriro.jupiter.response.parser.GroupMemberInfoParser;
import com.talriro.jupiter.response.parser.GroupMemberSyncVOParser;
import com.tencent.mars.xlog.Log;

public class IManager {

    private static final String TAG = "IManager";

    /**
     * Bound to the main looper, so every posted callback runs on the UI thread whichever binder
     * thread delivered the result.
     */
    protected static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * GroupMemberInfo and GroupMemberSyncVO are read by the custom parsers registered here, and
     * every other class uses Gson's default reflective mapping.
     */
    protected static Gson mGson = new GsonBuilder()
            .registerTypeAdapter(GroupMemberInfo.class, new GroupMemberInfoParser(JsonObject.class))
            .registerTypeAdapter(GroupMemberSyncVO.class, new GroupMemberSyncVOParser(JsonObject.class))
            .create();

    protected boolean checkBinder() {
        return checkBinder(null);
    }

    /**
     * Subclasses return early when this gives false, and they pass their callback along to
     * BinderManager.
     */
    protected boolean checkBinder(WDCallBack callBack) {
        return BinderManager.getInstance().checkBinder(callBack);
    }

    protected void wdCallBackSuccess(final WDCallBack callBack, final String data) {
        // The null check happens before posting, so with no callback nothing is queued and the
        // data is dropped after logging.
        if (callBack != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(data);
                }
            });
        } else {
            Log.d(TAG, "callBack is null");
        }
    }

    /**
     * Unlike wdCallBackSuccess, this always posts and checks the callback later on the main
     * thread, so parsing also happens there.
     */
    protected <T> void callbackResult(final ModuleCallBack<T> callback, final String result, final Class<T> classOfT) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // A null or empty string fails with REQUEST_FAILED before any parsing is
                    // tried.
                    if (TextUtils.isEmpty(result)) {
                        callback.onModuleCallBackFailed(ErrorInfo.REQUEST_FAILED.getErrorCode(), ErrorInfo.REQUEST_FAILED.getErrorMsg());
                    } else {
                        T object;
                        try {
                            // Gson returns null for the JSON literal null, and malformed input
                            // throws a JsonParseException subtype. Both cases end in the
                            // JSON_PARSER_EXCEPTION branch below.
                            object = mGson.fromJson(result, classOfT);
                        } catch (JsonParseException e) {
                            Log.d(TAG, "parse result failed: " + e.getMessage());
                            object = null;
                        }
                        if (object != null) {
                            callback.onModuleCallBackSuccess(object);
                        } else {
                            callback.onModuleCallBackFailed(ErrorInfo.JSON_PARSER_EXCEPTION.getErrorCode(), ErrorInfo.JSON_PARSER_EXCEPTION.getErrorMsg());
                        }
                    }
                } else {
                    Log.d(TAG, "callBack is null");
                }
            }
        });
    }

    /**
     * Always reports REMOTE_CONN_FAILED, whatever caused the failure, and carries no detail from
     * any exception.
     */
    protected void callbackError(final ModuleCallBack<?> callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onModuleCallBackFailed(ErrorInfo.REMOTE_CONN_FAILED.getErrorCode(), ErrorInfo.REMOTE_CONN_FAILED.getErrorMsg());
                } else {
                    Log.d(TAG, "callBack is null");
                }
            }
        });
    }
}
