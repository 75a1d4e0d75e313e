package com.ixverel.bhc.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BHCMarketUtils {

    /**
     * Opens the app store page of the package; nothing happens when no store is installed.
     */
    public static void goToMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }
}
