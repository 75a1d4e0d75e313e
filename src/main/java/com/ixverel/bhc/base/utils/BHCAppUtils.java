/*
 * Static helpers that build and launch an APK install intent and test which activity is on top of
 * the app's ActivityStack. They also read the app's version name and code from the PackageManager
 * through the application from BHCAppHolder. Both version values are cached in static fields after
 * the first read.
 */
package com.ixverel.bhc.base.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixverel.bhc.base.ahbase.ActivityStack;

import java.io.File;

/**
 * 应用相关工具方法
 *
 */
public class BHCAppUtils {
    private static final String TAG = "AppUtils";
    /**
     * Null means not yet read. A failed read stores an empty string, which is then kept and never
     * retried.
     */
    private static String appVersion = null;
    /**
     * Zero means not yet read. A failed read, or an app whose versionCode is 0, queries the
     * PackageManager again on every call.
     */
    private static int appVersionNum = 0;

    /**
     * 安装一个apk。
     *
     */
    public static void installApkFile(Context context, final String filePath) {
        installApkFile(context, new File(filePath));
    }

    /**
     * 安装一个已下载的apk。
     */
    public static void installApkFile(Context context, final File apkFile) {
        // The intent carries FLAG_ACTIVITY_NEW_TASK, so a context that is not an activity can
        // start it.
        context.startActivity(buildInstallApkIntent(context, apkFile));
    }

    /**
     * 构造一个用来安装apk的intent。
     */
    public static Intent buildInstallApkIntent(Context context, final String filePath) {
        return buildInstallApkIntent(context, new File(filePath));
    }

    /**
     * 构造一个用来安装apk的intent。
     */
    public static Intent buildInstallApkIntent(Context context, final File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N the handling app is granted read access to the data URI. setFlags
        // replaces earlier flags, which is why NEW_TASK is added afterwards with addFlags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package-archive MIME type is what lets the system route the intent to an installer.
        intent.setDataAndType(
                BHCUriUtils.getUriCompatibleN(context, apkFile),
                "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * 判断是不是指定Activity在栈顶。
     */
    public static <Activity extends android.app.Activity> boolean isTopActivity(Class<Activity> activityClassName) {
        return isTopActivity(activityClassName.getName());
    }

    /**
     * 判断是不是指定Activity在栈顶。
     */
    public static boolean isTopActivity(String activityClassName) {
        ActivityStack reference = ActivityStack.getInstance();
        Activity activity = reference.getTopActivity();
        // Matches on a substring of the top activity's class name. For example, "MainActivity"
        // matches both com.x.MainActivity and com.x.MainActivityOld.
        return activity.getComponentName().getClassName().contains(activityClassName);
    }

    public static String getAppVersion() {
        if (appVersion == null) {
            try {
                Application application = BHCAppHolder.getApp();
                PackageManager pm = application.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(application.getPackageName(), 0);
                appVersion = packageInfo.versionName;
            } catch (Exception e) {
                ElvoNiaLog.logException(e);
            }
            if (appVersion == null) {
                appVersion = "";
            }
        }

        return appVersion;

    }

    public static int getAppVersionNum() {
        if (appVersionNum == 0) {
            try {
                Application application = BHCAppHolder.getApp();
                PackageManager pm = application.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(application.getPackageName(), 0);
                appVersionNum = packageInfo.versionCode;
            } catch (Exception e) {
                ElvoNiaLog.logException(e);
            }
        }

        return appVersionNum;

    }
}
