package com.talriro.jupiter.constant;

import android.content.Context;

import com.talriro.jupiter.client.WDConfigInner;

/**
 * Keeps the last configuration in the app's preferences, so a restarted service finds it before
 * the client sends it again.
 */
public class WDProperites {

    public static final String PREFERENCES_NAME = "jupiter_properties";
    public static final String KEY_CONFIG = "config";

    public static void init(Context context, WDConfigInner config) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_CONFIG, config.toJson()).apply();
    }
}
