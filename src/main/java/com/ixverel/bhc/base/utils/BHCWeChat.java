package com.ixverel.bhc.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class BHCWeChat {

    public static boolean isWeChatAppInstalled(Context context) {
        // Reports whether the package with this fixed id is installed; when the lookup finds no
        // such package, the answer is false.
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
