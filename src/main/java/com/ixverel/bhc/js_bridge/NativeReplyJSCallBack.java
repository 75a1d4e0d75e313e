/*
 * Builds the JSON reply that native code sends back to JS and hands it to the subclass's
 * onNativeReplyJS. Success replies carry code "0", a fixed message and the data; failure replies
 * carry only the given code and message. Any exception while building or sending is swallowed.
 */
package com.ixverel.bhc.js_bridge;

import org.json.JSONObject;

public abstract class NativeReplyJSCallBack implements CallBackFunction {

    @Override
    @Deprecated
    public void onJSReplyNative(String data) {
    }

    public void onNativeReplyJSSuccess(String data) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(REPLY_KEY_CODE, CODE_SUCCESS).put(REPLY_KEY_MSG, REPLY_MSG_SUCCESS).put(REPLY_KEY_DATA, data);
            onNativeReplyJS(jsonObject.toString());
        } catch (Exception e) {
        }
    }

    public void onNativeReplyJSFail(String code, String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(REPLY_KEY_CODE, code).put(REPLY_KEY_MSG, msg);
            onNativeReplyJS(jsonObject.toString());
        } catch (Exception e) {
        }
    }

}
