/*
 * Installs the app's secondary dex files at startup. When WYMultiDex finds its extracted zip files
 * valid, they are loaded directly with installDex. Otherwise the full install runs, and on devices
 * older than Lollipop a LoadingActivity is shown first.
 */
package com.elvonia.sq.doctor.utils;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.elvonia.sq.doctor.multidex.LoadingActivity;
import com.elvonia.sq.doctor.multidex.dexopt.WYMultiDex;

public class BHCMultiDexUtils {

    private static final String TAG = "BHCMultiDex";

    public static void install(Application application) {
        Log.i(TAG, "start to init multi dex");

        if (WYMultiDex.checkValidZipFiles(application)) {
            WYMultiDex.installDex(application);
        } else {

            // Only below API 21 is the loading screen shown during the full install.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent(application, LoadingActivity.class);
                // An activity started from an Application context needs NEW_TASK, because there is
                // no calling activity task to join.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }

            WYMultiDex.install(application);
        }

        Log.i(TAG, "end to init multi dex");
    }
}
