/*
 * Starts activities either with no extras or with extras taken from a Map, a Bundle or
 * NameValuePair varargs. The Map and pair overloads pass each value through setValueToIntent,
 * which picks a putExtra overload by the value's runtime type. Each overload that takes extras
 * starts nothing when that argument is null.
 */
package com.ixverel.bhc.resident;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import org.apache.http.NameValuePair;

public class ActivityUtils {
    /**
     *  跳转Activity
     */
    public static void goToActivity(Activity activity, Class<? extends Activity> clz) {
        activity.startActivity(new Intent(activity, clz));
    }

    /**
     *  跳转Activity
     * @param map key - String 键值, value - Object 数值
     */
    public static void goToActivity(Activity activity, Class<? extends Activity> clz,
                                    Map<String, Object> map) {
        // A null map starts no activity at all, while an empty map starts it with no extras.
        if (map != null) {
            Intent intent = new Intent(activity, clz);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Each entry goes through setValueToIntent, so an entry whose value is null or of
                // an unlisted type is left out and the other entries still apply.
                setValueToIntent(intent, entry.getKey(), entry.getValue());
            }
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转Activity
     * @param bundle extends 请传bundle
     */
    public static void goToActivity(Activity activity, Class<? extends Activity> clz, Bundle bundle) {
        // A null bundle means no navigation, not a plain start; the two-argument overload covers
        // the plain start.
        if (bundle != null) {
            Intent intent = new Intent(activity, clz);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转Activity
     * @param pair NameValuePair 可变参数
     */
    public static void goToActivity(Activity activity, Class<? extends Activity> clz, NameValuePair... pair) {
        // Calling with no pairs passes an empty array rather than null, so the activity still
        // starts; only an explicit null array skips it.
        if (pair != null) {
            Intent intent = new Intent(activity, clz);
            for (NameValuePair p : pair) {
                // NameValuePair values are Strings, so every pair becomes a String extra.
                setValueToIntent(intent, p.getName(), p.getValue());
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Tests the runtime type in the order shown and adds the value under key with the matching
     * putExtra call; null or any type not listed here, such as a Short or a List, adds nothing and
     * raises no error. Example: an Integer 5 is stored under key, while a Date is skipped.
     */
    @SuppressLint("ifDetector")
    public static void setValueToIntent(Intent intent, String key, Object value) {
        if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Boolean[]) {
            intent.putExtra(key, (Boolean[]) value);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof String[]) {
            intent.putExtra(key, (String[]) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Integer[]) {
            intent.putExtra(key, (Integer[]) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Long[]) {
            intent.putExtra(key, (Long[]) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (Double) value);
        } else if (value instanceof Double[]) {
            intent.putExtra(key, (Double[]) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else if (value instanceof Float[]) {
            intent.putExtra(key, (Float[]) value);
        }
    }
}
