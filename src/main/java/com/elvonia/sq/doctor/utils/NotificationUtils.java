/*
 * Two static helpers around notification permission. One reports whether the app's notifications
 * are enabled. The other opens the system screen where the user can change that, choosing the
 * screen by Android version.
 */
package com.elvonia.sq.doctor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限：是否打开，以及打开系统的通知设置页
 */
public class NotificationUtils {

    public static boolean isNotificationsEnabled(Context context) {
        // Reports the app-wide notification switch through NotificationManagerCompat.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void gotoNotificationSetting(Context context) {
        Intent intent;
        // From Android 8.0 there is a per-app notification settings screen, addressed by the
        // package extra. Earlier versions fall back to the app details page, addressed by a
        // package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }
}
