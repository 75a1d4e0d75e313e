/*
 * Reads, writes and removes string values in the private SharedPreferences file named by
 * prefsName. Each call looks the file up again, so a change to the public, non-final prefsName
 * applies to later calls.
 */
package talriro.com.lib_ui.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

    public static String prefsName = "WYUnifiedLogin";

    public static String getString(Context activity, String key) {
        // Returns null when the key is absent.
        return getString(activity, key, null);
    }

    public static boolean putString(Context activity, String key, String value) {
        // commit writes synchronously and returns whether the write succeeded.
        SharedPreferences.Editor edit = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        return edit.commit();
    }

    public static String getString(Context activity, String key, String defValue) {
        return activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static boolean remove(Context activity, String key) {
        // Removing a key that is absent still commits and returns the commit result.
        SharedPreferences.Editor edit = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        edit.remove(key);
        return edit.commit();
    }
}
