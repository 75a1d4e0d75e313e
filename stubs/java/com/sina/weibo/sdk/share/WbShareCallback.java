/*
 * Stand-in for the Weibo SDK's WbShareCallback (com.sina.weibo.sdk.share): the share result.
 */
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {
    // The IWBAPI results.
    default void onComplete() {
    }

    default void onError(UiError error) {
    }

    default void onCancel() {
    }

    // The older SDK's WbShareHandler results.
    default void onWbShareSuccess() {
    }

    default void onWbShareCancel() {
    }

    default void onWbShareFail() {
    }
}
