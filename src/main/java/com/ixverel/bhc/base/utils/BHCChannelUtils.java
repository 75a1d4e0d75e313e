/*
 * Reads the app's distribution channel name from one of two sources: a manifest meta-data entry,
 * or the name of an entry under META-INF in the installed APK. Both methods fall back to "elvonia"
 * and report failures through ElvoNiaLog wrapped in a ChannelThrowable. Only the APK scan caches
 * its result, in a static field, so it runs once per process and later calls return the stored
 * value.
 */
package com.ixverel.bhc.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixverel.bhc.base.exception.ChannelThrowable;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class BHCChannelUtils {

    private static final String TAG = "BHCChannelUtils";
    /**
     * Cache for getChannelNameFromMETA. Null means the APK has not been scanned yet. Once set it
     * is never cleared, so a later change to the APK is not seen in the same process.
     */
    private static String mMetaChannel;

    /**
     * Queries PackageManager on every call and caches nothing, unlike getChannelNameFromMETA.
     */
    public static String getChannelFromManifest(Context ctx) {
        String result = "elvonia";
        try {
            ApplicationInfo appInfo = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString falls back to the default when the key is absent. A missing
            // metaData bundle throws instead, and the catch keeps "elvonia".
            result = appInfo.metaData.getString("BaiduMobAd_CHANNEL", result);
        } catch (Exception e) {
            ElvoNiaLog.logAndUploadException(TAG, "getChannelFromManifest失败", ChannelThrowable.getThrowable("getChannelFromManifest失败", e));
        }
        return result;
    }


    public static String getChannelNameFromMETA(Context context) {
        if (mMetaChannel == null) {
            ZipFile zipfile = null;
            String result = "elvonia";
            try {
                ApplicationInfo ai = context.getApplicationInfo();
                // ai.sourceDir is the path of the installed APK file, which is opened as a zip
                // only to list its entry names.
                zipfile = new ZipFile(ai.sourceDir);
                Enumeration<?> entries = zipfile.entries();
                String entryName;
                while (entries.hasMoreElements()) {
                    entryName = ((ZipEntry) entries.nextElement()).getName();
                    // contains, not startsWith, so the marker may sit anywhere in the name, and
                    // the first matching entry in zip order wins. For example,
                    // "META-INF/channel_store7" yields "store7".
                    if (entryName.contains("META-INF/channel_")) {
                        // replace removes every occurrence of the marker text, so what is left of
                        // the entry name becomes the channel.
                        result = entryName.replace("META-INF/channel_", "");
                        break;
                    }
                }
            } catch (IOException e) {
                ElvoNiaLog.logAndUploadException(TAG, "getChannelNameFromMETA失败", ChannelThrowable.getThrowable("getChannelNameFromMETA失败", e));
            } finally {
                // Runs whether or not the scan threw, so the zip handle is released after an
                // IOException too; a failure to close is only logged.
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                        ElvoNiaLog.logAndUploadException(TAG, "getChannelNameFromMETA失败-->zipfile.close()失败", ChannelThrowable.getThrowable("getChannelNameFromMETA失败-->zipfile.close()失败", e));
                    }
                }
            }
            // The fallback "elvonia" is cached too after no match or an IOException, so the scan is
            // not retried.
            mMetaChannel = result;
        }
        return mMetaChannel;
    }
}
