/*
 * Fallback bridge handler that answers every call with a fixed success payload and ignores the
 * incoming data.
 */
package com.ixverel.bhc.js_bridge;

public class DefaultHandler implements BridgeHandler {
    String TAG = "DefaultHandler";

    @Override
    public void handler(String data, NativeReplyJSCallBack nativeReplyJSCallback) {
        if (nativeReplyJSCallback != null) {
            nativeReplyJSCallback.onNativeReplyJSSuccess("DefaultHandler response data");
        }
    }
}
