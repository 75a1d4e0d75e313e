/*
 * Keeps the SDK's auth string in a private SharedPreferences file under one fixed key. getInstance
 * builds the single instance lazily, with double-checked locking on the volatile field. The
 * constructor takes its context from DeviceStateStore, so that context must be set before the
 * first call. Writes use apply(), which commits in the background.
 */
package com.dortano.multicriteriasdk.obscure;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortano.multicriteriasdk.DeviceStateStore;

public class AuthPreferences {
    public SharedPreferences prefs;
    public static volatile AuthPreferences instance;

    public AuthPreferences() {
        prefs = DeviceStateStore.getContext().getSharedPreferences("sino_minute_sdk_sp", Context.MODE_PRIVATE);
    }

    public static AuthPreferences getInstance() {
        if (instance == null) {
            synchronized (AuthPreferences.class) {
                if (instance == null) {
                    instance = new AuthPreferences();
                }
            }
        }
        return instance;
    }


    public void saveAuth(String auth) {
        putString("sino_auth", auth);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void clearAuth() {
        removeString("sino_auth");
    }

    public String getAuth() {
        return getString("sino_auth");
    }

    public String getString(String key) {
        // A missing key comes back as an empty default rather than null, so getAuth after
        // clearAuth returns that default.
        return prefs.getString(key, "");
    }

    public void removeString(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

}
