/*
 * Stand-in for the older Weibo SDK's WbShareHandler (com.sina.weibo.sdk.share), a share service
 * that is not rebuilt. As WBAPIFactory's: there is no Weibo client on this machine, a share is not
 * delivered, and the result that comes back through doResultIntent is a failure.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private WeiboMultiMessage mPending;

    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        mPending = message;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (mPending != null && callback != null) {
            mPending = null;
            callback.onWbShareFail();
        }
    }
}
