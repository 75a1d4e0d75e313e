/*
 * Identifies the vendor Android build by probing system properties and caches the answer for the
 * process. getSystemInfo creates one SystemInfo under double-checked locking and fills it through
 * fillSystemInfo, which tests vendors in a fixed order and returns at the first match. With no
 * match, the stock name "android" and the platform release and SDK level remain. Reads go through
 * SystemPropertiesProxy, except the display id, which uses a separate reflective lookup.
 */
package com.talvetor.talriro.common.server.helper;

import android.os.Build;
import android.util.Log;

public class OSUtils {

    /**
     * Starts with stock Android values. fillSystemInfo overwrites the name, and for MIUI and EMUI
     * both versions too. Only the name has a getter; the versions appear only in toString.
     */
    public static class SystemInfo {
        private String osName = "android";
        private String versionName = Build.VERSION.RELEASE;
        private int versionCode = Build.VERSION.SDK_INT;

        public String getOsName() {
            return osName;
        }

        @Override
        public String toString() {
            return "SystemInfo{" +
                    "os='" + osName + '\'' +
                    ", versionName='" + versionName + '\'' +
                    ", versionCode=" + versionCode +
                    '}';
        }
    }

    /**
     * volatile, so a thread that reads a non-null reference also sees the fields filled before it
     * was published.
     */
    private static volatile SystemInfo systemInfo = null;

    public static SystemInfo getSystemInfo() {
        if (systemInfo == null) {
            synchronized (OSUtils.class) {
                if (systemInfo == null) {
                    // Filled as a local and assigned last, so the unsynchronized first check never
                    // returns a half-filled object.
                    SystemInfo info = new SystemInfo();
                    fillSystemInfo(info);
                    systemInfo = info;
                }
            }
        }
        // Logs on every call, not just the first.
        Log.i("OSUtils", "os channel name---->" + systemInfo.osName);
        return systemInfo;
    }

    /**
     * Earlier checks win, so a device exposing properties of two vendors gets the earlier vendor's
     * name.
     */
    private static void fillSystemInfo(SystemInfo systemInfo) {
        // judge miui
        if (SystemPropertiesProxy.getInstance().get("ro.miui.ui.version.code", null) != null
                || SystemPropertiesProxy.getInstance().get("ro.miui.ui.version.name", null) != null
                || SystemPropertiesProxy.getInstance().get("ro.miui.internal.storage", null) != null) {
            systemInfo.osName = "sys_miui";
            // A non-numeric code throws NumberFormatException, which this method does not catch.
            systemInfo.versionCode = Integer.valueOf(SystemPropertiesProxy.getInstance().get("ro.miui.ui.version.code", "0"));
            systemInfo.versionName = SystemPropertiesProxy.getInstance().get("ro.miui.ui.version.name", "V0");
            return;
        }

        // judge emui
        if (SystemPropertiesProxy.getInstance().get("ro.build.hw_emui_api_level", null) != null
                || (SystemPropertiesProxy.getInstance().get("ro.build.version.emui", null)) != null
                || (SystemPropertiesProxy.getInstance().get("ro.confg.hw_systemversion", null)) != null) {
            systemInfo.osName = "sys_emui";
            systemInfo.versionCode = Integer.valueOf(SystemPropertiesProxy.getInstance().get("ro.build.hw_emui_api_level", "0"));
            systemInfo.versionName = SystemPropertiesProxy.getInstance().get("ro.build.version.emui", "unknown");
            return;
        }

        // judge flyme
        if (getDisplayId().toLowerCase().contains("flyme")) {
            systemInfo.osName = "sys_flyme";
            return;
        }

        // judge oppo
        if (SystemPropertiesProxy.getInstance().get("ro.build.version.opporom", null) != null) {
            systemInfo.osName = "sys_oppo";
            return;
        }

        // judge vivo
        if (SystemPropertiesProxy.getInstance().get("ro.vivo.os.version", null) != null) {
            systemInfo.osName = "sys_vivo";
            return;
        }

        // judge smartisan
        if (SystemPropertiesProxy.getInstance().get("ro.smartisan.version", null) != null) {
            systemInfo.osName = "sys_smartisan";
            return;
        }

        // judge qiku
        if (Build.MANUFACTURER.toUpperCase().equals("360") || Build.MANUFACTURER.toUpperCase().equals("QIKU")) {
            systemInfo.osName = "sys_qiku";
            return;
        }
    }

    private static String getDisplayId() {
        return OSUtils.getSystemProperty("ro.build.display.id", "");

    }

    /**
     * Invokes the static get(String, String); the Class passed as receiver is ignored for a static
     * call, and any failure returns defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            return (String) clz.getMethod("get", String.class, String.class)
                    .invoke(clz, key, defaultValue);
        } catch (Exception e) {
            // Ignore
            return defaultValue;
        }
    }
}
