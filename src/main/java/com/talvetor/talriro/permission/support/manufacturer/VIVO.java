/*
 * Builds an explicit intent for the vivo security app's main screen, passing this app's package
 * name in the "package" extra.
 */
package com.talvetor.talriro.permission.support.manufacturer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class VIVO implements PermissionsPage {

    /** 安全中心主界面 */
    private final String activityName= "com.iqoo.secure.MainActivity";

    /** 安全中心包名 */
    private final String packageName= "com.iqoo.secure";

    private final Context context;

    public VIVO(Context context){
        this.context = context;
    }

    public Intent buildMainIntent() throws Exception {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("package", context.getPackageName());
        // The component repeats the packageName and activityName field values as literals, so
        // changing a field alone does not change the target.
        intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.MainActivity"));
        return intent;
    }

    @Override
    public Intent getPageIntent() throws Exception {
        return buildMainIntent();
    }
}
