package com.elvonia.sq.doctor.multidex.dexopt;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;

/**
 * Installs the app's secondary dex files through the multidex library, which keeps them extracted
 * as zips in code_cache/secondary-dexes: when those are there, the install needs no extraction.
 */
public class WYMultiDex {

    public static boolean checkValidZipFiles(Context context) {
        File[] zips = new File(new File(context.getApplicationInfo().dataDir, "code_cache"), "secondary-dexes")
                .listFiles((dir, name) -> name.endsWith(".zip"));
        return zips != null && zips.length > 0;
    }

    public static void installDex(Context context) {
        MultiDex.install(context);
    }

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
