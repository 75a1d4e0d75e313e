/*
 * Stand-in for ObjectBox (io.objectbox), whose JVM native library is served for x86_64 only: a small
 * in-memory object store with the members the app calls, the same on every machine. Not ObjectBox.
 */
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

/** One box per entity class given to the builder. */
public class BoxStore {
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) {
            boxes.put(info.getEntityClass(), new Box<>(this, info));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return box;
    }
}
