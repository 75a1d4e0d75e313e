/*
 * Parses a JSON reply from JS and splits it into success or failure callbacks. Only code "0"
 * counts as success, and then the data field is passed on. Any other code, including a missing
 * one, reports code and message. Text that cannot be parsed reports JS_REPLY_ERROR.
 */
package com.ixverel.bhc.js_bridge;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSReplyNativeCallBack implements CallBackFunction {

    @Override
    @Deprecated
    public void onNativeReplyJS(String data) {
    }

    public abstract void onJSReplyNativeSuccess(String data);

    public abstract void onJSReplyNativeFail(String code, String msg);

    @Override
    public void onJSReplyNative(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString yields "" for a missing key, so {"message":"x"} goes to the fail branch
            // with code "".
            String code = jsonObject.optString(REPLY_KEY_CODE);
            String msg = jsonObject.optString(REPLY_KEY_MSG);
            String retData = jsonObject.optString(REPLY_KEY_DATA);
            if (CODE_SUCCESS.equals(code)) {
                onJSReplyNativeSuccess(retData);
            } else {
                onJSReplyNativeFail(code, msg);
            }
        } catch (JSONException e) {
            onJSReplyNativeFail(CODE_ILLEGAL_FORMAT, REPLY_MSG_FAIL_ILLEGAL_FORMAT);
        }
    }

}
