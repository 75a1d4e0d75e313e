/*
 * Carries the details of a failed request as an IOException. It holds either an ErrorCode with a
 * message meant for callbacks, or the HTTP status code and message taken from an okhttp Response.
 */
package com.ixverel.bhc.base.ahnet.exception;

import android.text.TextUtils;

import com.ixverel.bhc.base.ahnet.utils.ErrorCode;

import java.io.IOException;

import okhttp3.Response;

public class RequestException extends IOException {

    private static final long serialVersionUID = -8634364304933551681L;
    private ErrorCode errorCode;
    private String errorMsg;
    private int mResponseCode;
    private String mResponseMessage;

    public RequestException() {
    }

    public RequestException(ErrorCode errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * A null response leaves the code at 0 and the message null, which getResponseMessage turns
     * into an empty string.
     */
    public RequestException(Response response) {
        if (response != null) {
            mResponseCode = response.code();
            mResponseMessage = response.message();
        }
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String getMessage() {
        // A null or empty errorMsg falls back to the superclass message, which is null here
        // because every constructor calls the no-argument super constructor.
        if (!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        } else {
            return super.getMessage();
        }
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getResponseMessage() {
        return mResponseMessage == null ? "" : mResponseMessage;
    }

}
