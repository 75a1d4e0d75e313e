package com.ixverel.bhc.base.ahbase.mvvm.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.json.JSONException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * One shared Gson. List parsing logs a failure: by class it gives what it read so far, by type null.
 */
public class JsonUtils {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson getGson() {
        return GSON;
    }

    public static String parseBean2json(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * Null or empty text gives null; text that is not JSON of the bean's shape throws
     * JSONException, which the callers catch.
     */
    public static <T> T parseJson2Bean(String json, Class<T> clazz) throws JSONException {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public static <T> List<T> parseJson2List(String json, Class<T> clazz) throws JSONException {
        List<T> list = new ArrayList<>();
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonArray()) {
                for (JsonElement item : element.getAsJsonArray()) {
                    list.add(GSON.fromJson(item, clazz));
                }
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
        return list;
    }

    public static <T> T parseJson2List(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            return null;
        }
    }
}
