package com.elvonia.sq.doctor.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件的 Uri：Android 7.0 起经 FileProvider（清单里的 ".fileprovider"）给出 content:// 地址
 */
public class UriUtils {

    public static Uri getUriCompatibleN(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the provider declared in the manifest, and the file must
            // lie under one of its configured paths, or getUriForFile throws.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
