/*
 * Builds the MIUI security center intent, choosing the target from the MIUI version read from the
 * ro.miui.ui.version.name system property. getPageIntent delegates to buildMiuiIntent, which reads
 * the version afresh on each call.
 */
package com.talvetor.talriro.permission.support.manufacturer;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class XIAOMI implements PermissionsPage {

    /** 小米安全中心包名 */
    private final String securityPackageName = "com.miui.securitycenter";

    /** 安全中心主界面 */
    private final String securityScanActivity = "com.miui.securityscan.MainActivity";

    /** 应用权限编辑界面 */
    private final String permissionEditorActivity = "com.miui.permcenter.permissions.AppPermissionsEditorActivity";

    /** 系统设置中的应用详情界面 */
    private final String settingsActivity = "com.android.settings.applications.InstalledAppDetailsTop";

    private final Context context;

    public XIAOMI(Context context){
        this.context = context;
    }

    /**
     * 读取 MIUI 版本名
     *
     * @return miui version
     */
    private static String getMiuiVersionName() {
        // Runs getprop as a child process and returns its first output line. On IOException the
        // result stays "", and either way the process is destroyed and the reader closed.
        String miuiVersionName = "";
        BufferedReader reader = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            miuiVersionName = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return miuiVersionName;
    }

    public Intent buildMiuiIntent() throws ActivityNotFoundException {
        Intent intent = new Intent();

        String miuiVersionName = getMiuiVersionName();

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The check is a substring test, so "V6" and "V7" open the permission editor, while "V12"
        // or "" fall through to the security center main screen.
        if (miuiVersionName.contains("7") || miuiVersionName.contains("6")) {
            // miui6、7 跳转到应用权限编辑界面
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName(securityPackageName, permissionEditorActivity);
            intent.putExtra("extra_pkgname", context.getPackageName());
        } else {
            // 其他版本跳转到安全中心主界面
            intent.putExtra("package", context.getPackageName());
            intent.setComponent(new ComponentName(securityPackageName, securityScanActivity));
        }

        return intent;
    }

    @Override
    public Intent getPageIntent() throws Exception {
        return buildMiuiIntent();
    }
}
