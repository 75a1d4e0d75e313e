package com.ixverel.bhc.kotlin.net.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The net module's Gson: fields marked @GsonExclude are neither written nor read.
 */
public class JsonUtils {

    private static final ExclusionStrategy GSON_EXCLUDE = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(GsonExclude.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };

    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(GSON_EXCLUDE).create();

    private static final Gson GSON_SERIALIZE_NULLS = new GsonBuilder().setExclusionStrategies(GSON_EXCLUDE)
            .serializeNulls().create();

    public static Gson getGson() {
        return GSON;
    }

    /**
     * The bean as JSON; with serializeNulls, null fields are written as null instead of left out.
     */
    public static String parseBean2json(Object bean, boolean serializeNulls) {
        return (serializeNulls ? GSON_SERIALIZE_NULLS : GSON).toJson(bean);
    }
}
