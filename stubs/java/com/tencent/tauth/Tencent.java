/*
 * Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), a sign-in and share service that is
 * not rebuilt. There is no QQ client on this machine, so isSupportSSOLogin answers false and a
 * share attempt reports an error to its listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private static final String NO_CLIENT = "QQ client not installed";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, NO_CLIENT, null));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, NO_CLIENT, null));
    }
}
