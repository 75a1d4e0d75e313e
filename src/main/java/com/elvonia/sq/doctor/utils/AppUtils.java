/*
 * Builds and launches an ACTION_VIEW intent with the APK MIME type so the system installer opens
 * the file. The URI comes from UriUtils.getUriCompatibleN. From Android N on, the intent also
 * grants read permission on that URI. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
 */
package com.elvonia.sq.doctor.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.File;

public class AppUtils
{
    public static void installApkFile(Context context, String filePath)
    {
        installApkFile(context, new File(filePath));
    }

    public static void installApkFile(Context context, File file)
    {
        // 打开意图
        Intent intent = buildInstallApkIntent(context, file);
        // 打开应用程序安装包
        context.startActivity(intent);
    }

    public static Intent buildInstallApkIntent(Context context, String filePath)
    {
        return buildInstallApkIntent(context, new File(filePath));
    }

    public static Intent buildInstallApkIntent(Context context, File file)
    {
        // 打开意图
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // setFlags replaces every flag, so it must come before addFlags; in the other order
            // FLAG_ACTIVITY_NEW_TASK would be wiped out.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(UriUtils.getUriCompatibleN(context, file), "application/vnd.android.package-archive");
        return intent;
    }
}
