package com.talriro.wypermitsdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * How the app's configuration is handed to the SDK's pages: the JSON text in Base64 (UTF-8, one
 * line), so that it passes the bridge as a plain string.
 */
public class JsonCodec {

    public static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
