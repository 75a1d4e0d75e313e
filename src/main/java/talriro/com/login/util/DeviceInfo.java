package talriro.com.login.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import talriro.com.login.facade.LoginSdk;

/**
 * Facts about the device and the app that the login requests send.
 */
public class DeviceInfo {

    /** The device's Android id, as sent with a kept login. */
    public static String getDeviceId() {
        return Settings.Secure.getString(LoginSdk.getInstance().getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
