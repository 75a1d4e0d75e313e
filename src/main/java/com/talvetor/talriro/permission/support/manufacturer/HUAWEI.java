package com.talvetor.talriro.permission.support.manufacturer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the Huawei system manager's permission page, with the app passed in the "packageName"
 * extra.
 */
public class HUAWEI implements PermissionsPage {

    private final Context context;

    public HUAWEI(Context context) {
        this.context = context;
    }

    @Override
    public Intent getPageIntent() throws Exception {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packageName", context.getPackageName());
        // Explicit component, so the start throws when the system manager is absent and the
        // manager then falls back.
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
        return intent;
    }
}
