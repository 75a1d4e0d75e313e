/*
 * Process-wide cache of reflected fields, reached through the singleton returned by a(). It maps
 * each class to its field names and the Field that getDeclaredField found, with access checks
 * turned off.
 */
package io.objectbox.internal;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Caches accessible declared fields per class.
 */
public class f {
    private static final f a = new f();

    private final Map<Class, Map<String, Field>> b = new HashMap<>();

    public static f a() {
        return a;
    }

    @Nonnull
    public synchronized Field a(Class clazz, String fieldName) {
        Map<String, Field> fields = b.get(clazz);
        if (fields == null) {
            fields = new HashMap<>();
            b.put(clazz, fields);
        }
        Field field = fields.get(fieldName);
        if (field == null) {
            try {
                field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException(e);
            }
            fields.put(fieldName, field);
        }
        return field;
    }

}
