package com.ixverel.bhc.js_bridge;

/**
 * A native handler that js calls by name; it answers through the callback.
 */
public interface BridgeHandler {

    void handler(String data, NativeReplyJSCallBack nativeReplyJSCallBack);
}
