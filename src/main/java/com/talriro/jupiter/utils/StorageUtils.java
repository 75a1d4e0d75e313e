package com.talriro.jupiter.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * The SDK's log folder in the app's private files.
     */
    public static String getLogFilePath(Context context) {
        File dir = new File(context.getFilesDir(), "jupiter_log");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
