/*
 * Checked exception for service errors that carries a string code and, optionally, the response
 * JSON.
 */
package com.ixverel.bhc.base.net.exception;

import android.text.TextUtils;

import com.ixverel.bhc.base.net.NetResponseExceptionHelper;

import org.json.JSONObject;

public class BHCServiceException extends Exception {

    /**
     * Stays "1" when only a message is given.
     */
    private String mCode = "1";

    private JSONObject mResponseObject = null;

    public BHCServiceException(String msg) {
        super(msg);
    }

    public BHCServiceException(String code, String msg) {
        // With an empty or null message, the message is built from the code by formatExceptionMsg.
        super(TextUtils.isEmpty(msg) ? NetResponseExceptionHelper.formatExceptionMsg(code, null) : msg);
        mCode = code;
    }

    public BHCServiceException(String code, String msg, JSONObject object) {
        // Unlike the two-argument form, msg is used as-is even when empty, with no message built
        // from the code.
        this(msg);
        mCode = code;
        mResponseObject = object;
    }

    public String getCode() {
        return mCode;
    }

    public JSONObject getResponseObject() {
        return mResponseObject;
    }
}
