/*
 * A stub application that starts Sophix hot patching before the real application exists.
 * attachBaseContext installs MultiDex and then configures SophixManager with the installed version
 * name and keys. Sophix then hands control to DoctorApplication, the class named in @SophixEntry.
 * Its listener logs a loaded patch and, for a patch that waits for a restart, shows a toast asking
 * the user to restart.
 */
package com.elvonia.sq.doctor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.ixverel.bhc.base.utils.BHCUIExecutor;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = SophixStubApplication.class.getSimpleName();

    /**
     * 此处加@Keep注解是为了防止代码混淆找不到RealApplicationStub。
     */
    @SophixEntry(DoctorApplication.class)
    @Keep
    static class RealApplicationStub {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before initSophix, so classes in secondary dex files can load
        // during patch setup.
        MultiDex.install(this);
        initSophix();
    }

    private void initSophix() {
        String version;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),
                    0);
            // The version name goes to setAppVersion below, so Sophix works against the installed
            // version.
            version = packageInfo.versionName;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            // If the package lookup throws, the error is logged and the version becomes "0.0.0"
            // instead of stopping startup.
            version = "0.0.0";
        }
        String appVersion = version;


        // aliyun
        String appSecret = "YOUR_SOPHIX_APP_SECRET";
        String rsaSecret = "YOUR_SOPHIX_RSA_SECRET";
        String appId = "YOUR_SOPHIX_APP_ID";
        SophixManager.getInstance()
                .setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(appId, appSecret,
                        rsaSecret)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, String info, final int handlePatchVersion) {
                        if (code == 1) { // patch loaded
                            Log.i(TAG, "sophix load patch success!");
                        } else if (code == 12) { // patch preloaded, restart needed
                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");

                            // The toast is posted through BHCUIExecutor rather than shown from
                            // inside the Sophix callback.
                            BHCUIExecutor.getExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "应用更新完成，请重新启动APP", Toast.LENGTH_LONG).show();
                                }
                            });

                        }
                    }
                }).initialize();
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

}
