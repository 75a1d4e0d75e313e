/*
 * Checked exception for a failed HTTP response, carrying a numeric code, a display flag and the
 * parsed response JSON. The constructors chain so that each stores the message first and then sets
 * code, flag and response. Fields left unset keep code 0, flag 1 and a null response.
 */
package com.talvetor.talriro.common.server.exception;

import org.json.JSONObject;

/**
 * http响应错误异常
 */
public class OperationFailedException extends Exception {

    private static final long serialVersionUID = -715483855548747866L;
    private int mCode = 0;
    private int mFlag = 1;
    private String json;
    private JSONObject mResponseObject;

    public OperationFailedException(String msg) {
        super(msg);
    }

    /**
     * Converts a TokenInvalidException by copying its message, code, flag and response object.
     */
    public OperationFailedException(TokenInvalidException e) {
        this(e.getMessage(), e.getCode(), e.getFlag(), e.getResponseObject());
    }

    public OperationFailedException(String message, int code, int flag) {
        this(message);
        this.mCode = code;
        this.mFlag = flag;
    }

    public OperationFailedException(String message, int code, int flag, JSONObject responseObject) {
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
