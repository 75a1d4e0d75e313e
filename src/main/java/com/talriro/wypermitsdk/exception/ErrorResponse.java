/*
 * Exception holding an error code, sub-code and JSON body, which ApiException's ErrorResponse
 * constructor copies with the message.
 */
package com.talriro.wypermitsdk.exception;

import org.json.JSONObject;

/**
 * 错误响应
 */

public class ErrorResponse extends Exception{
    private int code;
    private int subCode;

    private JSONObject json;

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    public JSONObject getJson() {
        return json;
    }
}
