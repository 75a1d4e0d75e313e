/*
 * Shows toasts with the Application set by init, or with the app holder's one before init. Calls
 * from a background thread are posted to the main thread through BHCUIExecutor.
 */
package com.ixverel.bhc.base.utils;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts on the main thread; empty text shows nothing.
 */
public class BHCToastUtils {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void popUpToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Toast.makeText needs a Looper on the calling thread, so calls from other threads are
        // posted rather than shown directly.
        if (BHCThreadUtils.isUIThread()) {
            Toast.makeText(getApp(), msg, Toast.LENGTH_SHORT).show();
        } else {
            BHCUIExecutor.getExecutor().execute(() -> Toast.makeText(getApp(), msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void popUpToast(@StringRes int msgRid) {
        popUpToast(BHCContextCompat.getString(msgRid));
    }

    private static Application getApp() {
        return sApplication != null ? sApplication : BHCAppHolder.getApp();
    }
}
