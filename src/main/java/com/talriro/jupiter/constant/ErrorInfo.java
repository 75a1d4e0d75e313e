package com.talriro.jupiter.constant;

/**
 * Errors the SDK reports on its own, before or instead of a reply from the service.
 */
public enum ErrorInfo {
    REQUEST_FAILED(-1, "请求失败"),
    REMOTE_CONN_FAILED(-2, "远程服务连接失败"),
    JSON_PARSER_EXCEPTION(-3, "数据解析失败");

    private final int errorCode;
    private final String errorMsg;

    ErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
