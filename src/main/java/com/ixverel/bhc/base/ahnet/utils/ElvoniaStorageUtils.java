/*
 * Resolves and creates per-feature cache directories for the app, returning each one as a path
 * string. Every public getter picks a subfolder name and hands it to getDiskCache. getDiskCache
 * chooses between the app's external cache area and its internal cache directory, based on the
 * write-storage permission and the storage state. It then appends the subfolder and creates it
 * when absent. The Pictures, Download and Documents getters take their names from Environment
 * constants but keep a literal fallback if the constant cannot be read or is empty. No state is
 * kept between calls, so each call re-checks permission and storage.
 */
package com.ixverel.bhc.base.ahnet.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.io.File;

/**
 * 缓存目录
 */
public final class ElvoniaStorageUtils {

    private ElvoniaStorageUtils() {

    }

    public static String getDiskCachePath(Context context) {
        // Passing null makes getDiskCache skip the subfolder step, so the base cache directory
        // itself is returned and nothing is created under it.
        return getDiskCache(context, null);
    }

    /**
     * 相机的路径
     *
     * @param context
     * @return
     */
    public static String getDiskCachePath_PhotoCache(Context context) {
        // The name spans two levels, so mkdirs in getDiskCache creates both DCIM and Camera under
        // the chosen cache root.
        return getDiskCache(context, "DCIM/Camera/");
    }

    /**
     * OkHttp 缓存路径
     *
     * @param context
     * @return
     */
    public static String getDiskCachePath_OkHttpCache(Context context) {
        return getDiskCache(context, "OkHttpCache");
    }

    /**
     * 语音文件缓存路径
     *
     * @param context
     * @return
     */
    public static String getDiskCachePath_Voice(Context context) {
        return getDiskCache(context, "Voice");
    }

    /**
     * 图片文件缓存路径
     *
     * @param context
     * @return
     */
    public static String getDiskCachePath_Image(Context context) {
        String directory = "Pictures";
        try {
            // If reading the constant throws an Error, it is logged and the literal set above
            // stays; an empty constant is replaced by the same literal just below.
            directory = Environment.DIRECTORY_PICTURES;
        } catch (Error error) {
            ElvoNiaLog.logException(error);

        }
        if (TextUtils.isEmpty(directory)) {
            directory = "Pictures";
        }
        return getDiskCache(context, directory);
    }

    /**
     * 通用附件缓存路径
     *
     * @param context
     * @return
     */
    public static String getDiskCachePath_Download(Context context) {
        String directory = "Download";
        try {
            // Same fallback as the image path: an Error or an empty value leaves the literal
            // "Download".
            directory = Environment.DIRECTORY_DOWNLOADS;
        } catch (Error error) {
            ElvoNiaLog.logException(error);

        }
        if (TextUtils.isEmpty(directory)) {
            directory = "Download";
        }
        return getDiskCache(context, directory);
    }

    /**
     * pdf文件缓存路径
     *
     * @param context
     * @return
     */
    public static String getDiskCachePath_Documents(Context context) {
        String directory = "Documents";
        try {
            // Same fallback again; "Documents" is kept if the constant cannot be read or is empty.
            directory = Environment.DIRECTORY_DOCUMENTS;
        } catch (Error error) {
            ElvoNiaLog.logException(error);

        }
        if (TextUtils.isEmpty(directory)) {
            directory = "Documents";
        }
        return getDiskCache(context, directory);
    }

    /**
     * Transfer文件缓存路径
     *
     * @param context
     * @return
     */
    public static String getDiskCachePath_Transfer(Context context) {
        String directory = "Transfer";
        return getDiskCache(context, directory);
    }


    /***
     *广告文件缓存路径
     */
    public static String getDiskCachePath_Banner(Context context){
        String directory = "BannerVo";
        return getDiskCache(context, directory);
    }

    /**
     * WebView 缓存路径
     *
     * @param context
     * @return
     */
    public static String getDiskCachePath_WebView(Context context) {
        String path = "WebView";
        return getDiskCache(context, path);
    }

    /**
     * Returns an external path only when WRITE_EXTERNAL_STORAGE is granted and storage is either
     * mounted or non-removable; otherwise it uses the internal cache. For example, with "Voice"
     * and the permission granted the result is the external cache dir plus /Voice, and without the
     * permission it is the internal cache dir plus /Voice.
     */
    private static String getDiskCache(Context context, String uniqueName) {
        final String cachePath;
        String externalStorageState = "";
        try {
            // If the state query throws, the state stays empty, so the MEDIA_MOUNTED test fails
            // and the choice rests only on whether primary storage is non-removable.
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        } catch (IncompatibleClassChangeError ignored) {
        }

        if (hasExternalStoragePermission(context)
                && (Environment.MEDIA_MOUNTED.equals(externalStorageState)
                || !Environment.isExternalStorageRemovable())) {
            File externalCacheDir = context.getExternalCacheDir();
            // 外部缓存目录不可用时，手动拼接 Android/data/<包名>/cache
            if (externalCacheDir == null)
                externalCacheDir = new File(
                        new File(
                                new File(Environment.getExternalStorageDirectory(),
                                        "Android"),
                                "data"),
                        context.getPackageName() + "/cache/");
            // A null or empty name leaves the base directory unchanged.
            if (!TextUtils.isEmpty(uniqueName)) {
                externalCacheDir = new File(externalCacheDir, uniqueName);
            }
            // Directories are created before the path is returned so callers can write into it
            // directly; the returned path is the same whether or not mkdirs succeeds.
            if (!externalCacheDir.exists()) {
                externalCacheDir.mkdirs();
            }
            cachePath = externalCacheDir.getPath();

        } else {
            // Internal branch: without a name the app's cache directory is returned as is, with no
            // creation step.
            if (TextUtils.isEmpty(uniqueName)) {
                cachePath = context.getCacheDir().getPath();
            } else {
                File mCache = new File(context.getCacheDir().getPath() + File.separator + uniqueName);
                if (!mCache.exists()) {
                    mCache.mkdirs();
                }
                cachePath = mCache.getPath();
            }
        }
        return cachePath;
    }

    /**
     * Any exception from the permission check is logged and treated as not granted, which sends
     * getDiskCache to the internal cache.
     */
    private static boolean hasExternalStoragePermission(final Context context) {
        boolean status = false;
        try {
            int perm = context.checkCallingOrSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            status = perm == PackageManager.PERMISSION_GRANTED;
        } catch (final Exception e) {
            ElvoNiaLog.logException(e);
        }
        return status;
    }
}
