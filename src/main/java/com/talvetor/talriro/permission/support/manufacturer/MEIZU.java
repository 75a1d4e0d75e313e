/*
 * Builds an intent for the Meizu security app's per-app permission screen by action name, naming
 * this app in the "packageName" extra.
 */
package com.talvetor.talriro.permission.support.manufacturer;

import android.content.Context;
import android.content.Intent;

public class MEIZU implements PermissionsPage {

    /** 魅族权限管理界面 */
    private final String permissionActivityName = "com.meizu.safe.permission.PermissionMainActivity";

    /** 魅族安全中心主界面 */
    private final String securityActivityName = "com.meizu.safe.SecurityMainActivity";

    /** 魅族安全中心包名 */
    private final String securityPackageName = "com.meizu.safe";

    private final Context context;

    public MEIZU(Context context){
        this.context = context;
    }

    @Override
    public Intent getPageIntent() throws Exception {
        // The intent has no explicit component, so the system resolves the action. The
        // FLAG_ACTIVITY_NEW_TASK set here is cleared by the PermissionsPageManager start methods.
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packageName", context.getPackageName());
        return intent;
    }
}
