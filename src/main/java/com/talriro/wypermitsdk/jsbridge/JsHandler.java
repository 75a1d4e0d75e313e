package com.talriro.wypermitsdk.jsbridge;

/**
 * A native handler that a page calls by name; it answers through the callback.
 */
public interface JsHandler {
    void handle(String data, JsCallback callback);
}
