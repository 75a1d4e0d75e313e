package com.talriro.wypermitsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's fingerprint for the operation records: {source, id}. Source 1 is the Android id;
 * source 2 an id made on the device once and kept, when there is no Android id.
 */
public class DeviceUtils {

    public static String[] getDeviceInfo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return new String[]{"1", androidId};
        }
        SharedPreferences prefs = context.getSharedPreferences("wypermit_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return new String[]{"2", id};
    }
}
