/*
 * Resolves, and creates when absent, directories for app files under the app's cache area. Each
 * public getter passes one subdirectory name to getDiskCache. getDiskCache picks the external
 * cache when write permission is granted and storage is usable, and the internal cache otherwise.
 * It then appends the subdirectory, runs mkdirs if the directory does not exist, and returns the
 * path string. The Pictures, Download and Documents getters read the platform directory constants,
 * keeping a literal default if the read throws an Error or yields an empty value.
 */
package com.elvonia.sq.doctor.okhttputils.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class ElvoniaStorageUtils {

    private ElvoniaStorageUtils() {
    }

    /**
     * Passing a null type returns the cache root itself, with no subdirectory appended.
     */
    public static String getDiskCachePath(Context context) {
        return getDiskCache(context, null);
    }

    /**
     * The name spans two levels, and mkdirs creates both DCIM and Camera under the cache root in
     * one call.
     */
    public static String getDiskCachePath_PhotoCache(Context context) {
        return getDiskCache(context, "DCIM/Camera/");
    }

    public static String getDiskCachePath_OkHttpCache(Context context) {
        return getDiskCache(context, "OkHttpCache");
    }

    public static String getDiskCachePath_Voice(Context context) {
        return getDiskCache(context, "Voice");
    }

    public static String getDiskCachePath_Image(Context context) {
        String DIRECTORY_PICTURES = "Pictures";
        // Catching Error, not Exception, means a runtime where the field cannot be resolved still
        // leaves the literal default in place.
        try {
            DIRECTORY_PICTURES = Environment.DIRECTORY_PICTURES;
        } catch (Error e) {
            e.printStackTrace();
        }
        // Guards against an empty constant, so getDiskCache never receives an empty type and
        // returns the bare root by mistake.
        if (TextUtils.isEmpty(DIRECTORY_PICTURES)) {
            DIRECTORY_PICTURES = "Pictures";
        }
        return getDiskCache(context, DIRECTORY_PICTURES);
    }

    public static String getDiskCachePath_Download(Context context) {
        String DIRECTORY_DOWNLOADS = "Download";
        try {
            DIRECTORY_DOWNLOADS = Environment.DIRECTORY_DOWNLOADS;
        } catch (Error e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(DIRECTORY_DOWNLOADS)) {
            DIRECTORY_DOWNLOADS = "Download";
        }
        return getDiskCache(context, DIRECTORY_DOWNLOADS);
    }

    public static String getDiskCachePath_Documents(Context context) {
        String DIRECTORY_DOCUMENTS = "Documents";
        try {
            DIRECTORY_DOCUMENTS = Environment.DIRECTORY_DOCUMENTS;
        } catch (Error e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(DIRECTORY_DOCUMENTS)) {
            DIRECTORY_DOCUMENTS = "Documents";
        }
        return getDiskCache(context, DIRECTORY_DOCUMENTS);
    }

    public static String getDiskCachePath_Transfer(Context context) {
        return getDiskCache(context, "Transfer");
    }

    public static String getDiskCachePath_Banner(Context context) {
        return getDiskCache(context, "BannerVo");
    }


    public static String getDiskCachePath_WebView(Context context) {
        return getDiskCache(context, "WebView");
    }

    /**
     * The external branch needs both the permission check and either a mounted state or
     * non-removable storage. Every other case uses context.getCacheDir(). In each branch a
     * non-empty type becomes a subdirectory that is created on demand.
     */
    private static String getDiskCache(Context context, String type) {
        String state;
        // A NullPointerException or IncompatibleClassChangeError leaves state empty, so the
        // "mounted" test fails and the choice rests on isExternalStorageRemovable alone.
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            state = "";
        }
        // Example: permission granted, state "removed", storage not removable; the or-clause is
        // true, so the external branch is still taken.
        if (hasExternalStoragePermission(context) && (("mounted".equals(state) || !Environment.isExternalStorageRemovable()))) {
            File file = context.getExternalCacheDir();
            // getExternalCacheDir can return null, so the same Android/data/<package>/cache path
            // is rebuilt by hand from the external storage root.
            if (file == null) {
                // Fall back to <external storage>/Android/data/<package>/cache
                File data = new File(Environment.getExternalStorageDirectory(), "Android");
                file = new File(data, "data");
                file = new File(file, context.getPackageName());
                file = new File(file, "cache");
                if (!TextUtils.isEmpty(type)) {
                    File f = new File(file, type);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    return f.getPath();
                }

                if (!file.exists()) {
                    file.mkdirs();
                }
                return file.getPath();
            } else {
                if (!TextUtils.isEmpty(type)) {
                    File f = new File(file, type);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    return f.getPath();
                }
                if (!file.exists()) {
                    file.mkdirs();
                }
                return file.getPath();
            }
        } else {
            // An empty or null type returns the internal cache root as it is, without an exists or
            // mkdirs check.
            if (TextUtils.isEmpty(type)) {
                return context.getCacheDir().getPath();
            }
            // The path is joined by string concatenation; for example, type "Voice" gives
            // <cacheDir>/Voice.
            File f = new File(context.getCacheDir().getPath() + File.separator + type);
            if (!f.exists()) {
                f.mkdirs();
            }
            return f.getPath();
        }
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED. Any exception from the check leaves the
     * flag false, which sends getDiskCache to the internal cache.
     */
    private static boolean hasExternalStoragePermission(Context context) {
        boolean hasExternalStoragePermission = false;
        try {
            hasExternalStoragePermission = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasExternalStoragePermission;
    }

}
