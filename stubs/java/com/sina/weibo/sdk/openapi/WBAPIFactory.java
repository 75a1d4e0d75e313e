/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.openapi.WBAPIFactory), a share service that is
 * not rebuilt. There is no Weibo client on this machine: a share is not delivered, and the result
 * that comes back through doResultIntent is an error.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            private WeiboMultiMessage mPending;

            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
            }

            @Override
            public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
                mPending = message;
            }

            @Override
            public void doResultIntent(Intent intent, WbShareCallback callback) {
                if (mPending != null && callback != null) {
                    mPending = null;
                    callback.onError(new UiError(-1, "Weibo client not installed", null));
                }
            }
        };
    }
}
