/*
 * Keeps a per-install device id in private preferences and reads the app's version name.
 * getDeviceID and setDeviceID share one preferences file and key, so an id set earlier is what
 * later reads return.
 */
package com.talriro.jupiter.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.UUID;

public class Utils {

    private static final String PREFERENCES_NAME = "jupiter_device";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * A random id is made on the first call and kept, unless one was set before.
     */
    public static String getDeviceID(Context context) {
        // Reads and writes the same file and key as setDeviceID, which is how a set id wins over a
        // made one.
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        // TextUtils.isEmpty covers both a missing key and a stored empty string, so setting ""
        // makes the next call create a new id.
        if (TextUtils.isEmpty(deviceId)) {
            // A UUID with its hyphens removed, so the id is 32 hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            // apply writes in the background; later reads in this process already see the new
            // value.
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public static void setDeviceID(Context context, String deviceId) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_DEVICE_ID, deviceId).apply();
    }

    /**
     * The app's version name, or "" when the package can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            // Flags 0 ask for the basic package info, which is enough for versionName.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
