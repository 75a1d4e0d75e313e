/*
 * Reports whether the app may change system settings, answering true below API 23 without asking
 * Settings.System.canWrite.
 */
package com.talvetor.talriro.permission.checker;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may change system settings.
 */
public class SettingsCompat {

    public static boolean canWriteSettings(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }
}
