/*
 * Stand-in for ObjectBox (io.objectbox), whose JVM native library is served for x86_64 only: a small
 * in-memory object store with the members the app calls, the same on every machine. Not ObjectBox.
 */
package io.objectbox;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.objectbox.query.QueryBuilder;

/** The objects of one entity, by id, as copies of their stored fields (the entity's properties). */
public class Box<T> {
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Box<?>> OPEN = new ConcurrentHashMap<>();

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final long handle = HANDLES.incrementAndGet();
    private final TreeMap<Long, T> rows = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
        OPEN.put(handle, this);
    }

    static Box<?> forHandle(long handle) {
        return OPEN.get(handle);
    }

    /** The id of a put: the object's own, or the next free one when it has none (0). */
    synchronized long assignId(long id) {
        if (id == 0) {
            return ++lastId;
        }
        lastId = Math.max(lastId, id);
        return id;
    }

    public synchronized long put(T entity) {
        long id = info.getCursorFactory().createCursor(new Transaction(), handle, store).put(entity);
        rows.put(id, copy(entity));
        return id;
    }

    public synchronized void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    public synchronized boolean remove(T entity) {
        return rows.remove(info.getIdGetter().getId(entity)) != null;
    }

    public synchronized void removeAll() {
        rows.clear();
    }

    public synchronized long count() {
        return rows.size();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Copies of the stored objects, in id order (for the stand-in's queries). */
    public synchronized List<T> all() {
        List<T> result = new ArrayList<>();
        for (T row : rows.values()) {
            result.add(copy(row));
        }
        return result;
    }

    /** For the stand-in's queries. */
    public synchronized boolean removeById(long id) {
        return rows.remove(id) != null;
    }

    /** For the stand-in's queries. */
    public long idOf(T entity) {
        return info.getIdGetter().getId(entity);
    }

    /** A new object with the stored fields of the given one; @Transient fields stay at their defaults. */
    private T copy(T entity) {
        try {
            Constructor<T> constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T copy = constructor.newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Field field = field(property);
                field.set(copy, field.get(entity));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot copy " + info.getEntityName(), e);
        }
    }

    public static Field field(Property<?> property) {
        for (Class<?> type = property.entity.getEntityClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(property.name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("no field " + property.name);
    }
}
