/*
 * Checked exception for API errors carrying a numeric code, sub-code and optional JSON body;
 * ErrorUtils reads its code.
 */
package com.talriro.wypermitsdk.exception;

import org.json.JSONObject;

public class ApiException extends Exception {
    /**
     * Message-only constructors leave code 0 and subCode 1, so a MessageException is never
     * retryable.
     */
    private int code = 0;
    private int subCode = 1;
    private JSONObject json;

    public ApiException(ErrorResponse response) {
        this(response.getMessage(), response.getCode(), response.getSubCode(), response.getJson());
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, int code, int subCode) {
        this(message);
        this.code = code;
        this.subCode = subCode;
    }

    public ApiException(String message, int code, int subCode, JSONObject json) {
        this(message, code, subCode);
        this.json = json;
    }

    public int getCode(){
        return code;
    }
}
