package com.dortano.multicriteriasdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The SDK's JSON: readings go to the app as JSON text. Text that is not JSON of the type gives null.
 */
public class JsonUtils2 {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
