/*
 * Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth): the share result callback.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    /** Newer SDKs only; older callers leave it out. */
    default void onWarning(int code) {
    }
}
