/*
 * Stand-in for ObjectBox (io.objectbox), whose JVM native library is served for x86_64 only: a small
 * in-memory object store with the members the app calls, the same on every machine. Not ObjectBox.
 */
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
        return this;
    }

    /** The real store opens its files under the context's files directory; this one stays in memory. */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
