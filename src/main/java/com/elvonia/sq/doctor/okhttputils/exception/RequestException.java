package com.elvonia.sq.doctor.okhttputils.exception;

import android.text.TextUtils;

import com.elvonia.sq.doctor.okhttputils.utils.ErrorCode;

import java.io.IOException;

/**
 * 请求异常：错误类型与错误信息，交给回调的 onError / onVerifyFail
 */
public class RequestException extends IOException {

    private ErrorCode errorCode;
    private String errorMsg;

    public RequestException(ErrorCode errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String getMessage() {
        return TextUtils.isEmpty(errorMsg) ? super.getMessage() : errorMsg;
    }
}
