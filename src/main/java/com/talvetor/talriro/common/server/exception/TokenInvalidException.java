/*
 * Checked exception for a rejected login token with the same code, flag and response fields as
 * OperationFailedException, but it does not extend it. Catch blocks must therefore handle it
 * separately. Defaults are code 0, flag 1 and a null response.
 */
package com.talvetor.talriro.common.server.exception;

import org.json.JSONObject;

public class TokenInvalidException extends Exception {
    private int mCode = 0;
    private int mFlag = 1;
    private String json;
    private JSONObject mResponseObject;

    public TokenInvalidException(String msg) {
        super(msg);
    }

    public TokenInvalidException(String message, int code, int flag) {
        this(message);
        this.mCode = code;
        this.mFlag = flag;
    }

    public TokenInvalidException(String message, int code, int flag, JSONObject responseObject) {
        this(message, code, flag);
        this.mResponseObject = responseObject;

    }

    public int getCode() {
        return mCode;
    }

    public int getFlag() {
        return mFlag;
    }

    public JSONObject getResponseObject() {
        return mResponseObject;
    }
}
