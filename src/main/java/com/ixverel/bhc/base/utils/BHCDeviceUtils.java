/*
 * Provides three device identifiers: a generated pseudo ID, the IMEI and the Android ID. Each
 * lookup checks its static field first, then BHCStoreUtils' default store, then the device, so a
 * non-empty value, once saved, is returned without asking the device again. Empty IMEI and Android
 * ID results are not stored, so those two are retried on later calls.
 */
package com.ixverel.bhc.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.ixverel.bhc.base.store.BHCStoreUtils;

import java.util.UUID;

public class BHCDeviceUtils {

    private static String uuid;

    /**
     * 返回设备的唯一标识
     */
    public static String getUniquePsuedoID() {
        if (!TextUtils.isEmpty(uuid)) return uuid;

        uuid = BHCStoreUtils.defaultStore().getString("uuid", "");
        if (!TextUtils.isEmpty(uuid)) return uuid;

        // 由设备信息拼出的伪ID
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); // 13 digits
        String serial = "serial";
        try {
            // Reads SERIAL by reflection; any failure leaves the default "serial".
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
            // 获取失败时保留默认值
        }
        // 组合设备信息与序列号生成UUID
        uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        // Stored so that later calls return the same ID even if the device fields change.
        BHCStoreUtils.defaultStore().put("uuid", uuid);
        return uuid;
    }

    private static String imei;

    /**
     * 获取imei
     */
    public static String getImei() {
        if (!TextUtils.isEmpty(imei)) return imei;
        imei = BHCStoreUtils.defaultStore().getString("imei", "");
        if (!TextUtils.isEmpty(imei)) return imei;
        try {
            // Without READ_PHONE_STATE granted, nothing is read and the result stays "".
            if (ActivityCompat.checkSelfPermission(
                    BHCAppHolder.getApp(), Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                // 有权限则执行正常逻辑
                TelephonyManager telephonyManager = (TelephonyManager) BHCAppHolder.getApp().getSystemService(Context.TELEPHONY_SERVICE);
                // Only API levels above O use getImei; O itself and older take getDeviceId.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei();
                } else {
                    imei = telephonyManager.getDeviceId();
                }
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }

        // An empty result is not stored, so a later call tries the device again, for example after
        // the permission is granted.
        if (TextUtils.isEmpty(imei)) {
            imei = "";
        } else {
            BHCStoreUtils.defaultStore().put("imei", imei);
        }

        return imei;
    }

    private static String androidId;

    /**
     * 获取androidId
     */
    public static String getAndroidID() {
        //1 从内存中读取
        if (!TextUtils.isEmpty(androidId)) return androidId;
        //2 从本地存储中读取
        androidId = BHCStoreUtils.defaultStore().getString("android_id", "");
        if (!TextUtils.isEmpty(androidId)) return androidId;
        //3 从设备中读取
        androidId = Settings.Secure.getString(
                BHCAppHolder.getApp().getContentResolver(), Settings.Secure.ANDROID_ID
        );
        // A null or empty value from Settings.Secure becomes "" and is not stored, so the next
        // call queries the device again.
        if (!TextUtils.isEmpty(androidId)) {
            BHCStoreUtils.defaultStore().put("android_id", androidId);
        } else {
            androidId = "";
        }
        return androidId;
    }
}
