/*
 * Receives one bridge answer as text, in either direction.
 */
package com.talriro.wypermitsdk.jsbridge;

public interface JsCallback {
    void onCallBack(String data);
}
