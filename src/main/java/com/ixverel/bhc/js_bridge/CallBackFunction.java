/*
 * Shared contract for bridge replies: the JSON keys code, message and data, the success and
 * failure codes, and one callback for each direction, native to JS and JS to native.
 */
package com.ixverel.bhc.js_bridge;

public interface CallBackFunction {

    public static final String CODE_SUCCESS = "0";

    public static final String CODE_FAIL = "1";

    public static final String CODE_ILLEGAL_FORMAT = "JS_REPLY_ERROR";

    public static final String REPLY_MSG_SUCCESS = "成功";

    public static final String REPLY_MSG_FAIL = "失败";

    public static final String REPLY_MSG_FAIL_ILLEGAL_FORMAT = "JS返回数据格式错误";

    public static final String REPLY_KEY_CODE = "code";

    public static final String REPLY_KEY_MSG = "message";

    public static final String REPLY_KEY_DATA = "data";

    void onNativeReplyJS(String data);

    void onJSReplyNative(String data);
}
