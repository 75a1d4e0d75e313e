package talriro.com.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import talriro.com.login.facade.LoginSdk;

/**
 * Facts about the device and the app that the login requests send, and the screen helpers of
 * the UI library.
 */
public class DeviceInfo {

    /** The device's Android id, as sent with a kept login; on a device without one, an id made once and kept. */
    public static String getDeviceId() {
        Context app = LoginSdk.getInstance().getApplication();
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = app.getSharedPreferences("login_sdk_device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Width in pixels of text drawn at the given size in sp. */
    public static int getTextWidth(Context context, String text, int textSizeSp) {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics()));
        return (int) paint.measureText(text);
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The register screen's name of hideSoftKeyboard: a page change closes the keyboard. */
    public static void adjustForKeyboard(Activity activity, View view) {
        hideSoftKeyboard(activity, view);
    }
}
