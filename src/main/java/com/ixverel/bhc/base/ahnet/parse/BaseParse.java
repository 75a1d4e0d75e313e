/*
 * Fills a subclass instance from a JSONObject by reflection. Each field the runtime class declares
 * is matched by name against the object's keys and set through the matching opt getter, and then
 * the instance itself is returned as T. Only int, long, double, boolean, String and Object fields
 * are written, and fields of any other type are skipped.
 */
package com.ixverel.bhc.base.ahnet.parse;

import java.lang.reflect.Field;

import org.json.JSONObject;

public abstract class BaseParse<T> {

    @SuppressWarnings("unchecked")
    public T fromJSONObject(JSONObject jsonObject) throws Exception {
        // A null object yields null rather than an unfilled instance.
        if (null == jsonObject) {
            return null;
        }

        // 获取类里声明的所有字段
        Field[] fields = getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; ++i) {
            if (jsonObject.has(fields[i].getName())) {
                // The accessible flag is saved and restored around the write, so private fields
                // can be set without being left open.
                boolean access = fields[i].isAccessible();
                fields[i].setAccessible(true);

                // The type string tells primitives ("int") from classes ("class
                // java.lang.String"), so a boxed Integer field prints as "class java.lang.Integer"
                // and matches no branch.
                String type = fields[i].getGenericType().toString();
                if (("int").equals(type)) {
                    fields[i].set(this, jsonObject.optInt(fields[i].getName()));
                } else if (("class java.lang.String").equals(type)) {
                    fields[i].set(this, jsonObject.optString(fields[i].getName()));
                } else if (("long").equals(type)) {
                    fields[i].set(this, jsonObject.optLong(fields[i].getName()));
                } else if (("double").equals(type)) {
                    fields[i].set(this, jsonObject.optDouble(fields[i].getName()));
                } else if (("boolean").equals(type)) {
                    fields[i].set(this, jsonObject.optBoolean(fields[i].getName()));
                } else if (("class java.lang.Object").equals(type)) {
                    fields[i].set(this, jsonObject.opt(fields[i].getName()));
                }

                fields[i].setAccessible(access);
            }
        }

        return (T) this;
    }
}
