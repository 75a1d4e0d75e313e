package com.ixverel.bhc.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public class BHCUriUtils {
    private static final String FILE_PROVIDER_SUFFIX = ".weiyi.fileprovider";

    /**
     * A file: Uri below Android N, a content: Uri of the app's FileProvider from N on (another
     * app may only open files that way).
     */
    public static Uri getUriCompatibleN(Context context, File file) {
        if (file == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getUriCompatibleN(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return getUriCompatibleN(context, new File(path));
    }

    /**
     * The file path behind a file: or media content: Uri; null when it has none.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
        return null;
    }
}
