/*
 * Stand-in for ObjectBox (io.objectbox), whose JVM native library is served for x86_64 only: a small
 * in-memory object store with the members the app calls, the same on every machine. Not ObjectBox.
 */
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.Property;

/**
 * Conditions are joined with AND; or() joins the condition before it with the one after it. String
 * conditions and string order ignore case, as ObjectBox's default string order does.
 */
public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<Predicate<T>> conditions = new ArrayList<>();
    private boolean orNext;
    private Comparator<T> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return add(entity -> value.equalsIgnoreCase((String) get(property, entity)));
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(entity -> number(property, entity) == value);
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        return add(entity -> number(property, entity) != value);
    }

    public QueryBuilder<T> in(Property<T> property, String[] values) {
        return add(entity -> {
            Object stored = get(property, entity);
            for (String value : values) {
                if (value != null && value.equalsIgnoreCase((String) stored)) {
                    return true;
                }
            }
            return false;
        });
    }

    public QueryBuilder<T> contains(Property<T> property, String value) {
        return add(entity -> {
            Object stored = get(property, entity);
            return stored != null && lower(stored).contains(value.toLowerCase(Locale.ROOT));
        });
    }

    public QueryBuilder<T> or() {
        if (conditions.isEmpty()) {
            throw new IllegalStateException("No previous condition. Use operators like or() and and() only between two conditions.");
        }
        orNext = true;
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return sort(property, false);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return sort(property, true);
    }

    public Query<T> build() {
        if (orNext) {
            throw new IllegalStateException("Incomplete logic condition. Use or()/and() between two conditions only.");
        }
        // The predicate reads this builder's condition list each time the query runs, so a
        // condition added after build() also changes the built query; in ObjectBox a built query
        // does not change with its builder.
        Predicate<T> all = entity -> conditions.stream().allMatch(condition -> condition.test(entity));
        return new Query<>(box, all, order);
    }

    private QueryBuilder<T> add(Predicate<T> condition) {
        if (orNext) {
            conditions.add(conditions.remove(conditions.size() - 1).or(condition));
            orNext = false;
        } else {
            conditions.add(condition);
        }
        return this;
    }

    /** Nulls first, strings without case, numbers by value; the first order given ranks first. */
    private QueryBuilder<T> sort(Property<T> property, boolean descending) {
        Comparator<T> byProperty = (a, b) -> {
            Object x = get(property, a);
            Object y = get(property, b);
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            if (x instanceof Number) {
                return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            }
            return lower(x).compareTo(lower(y));
        };
        if (descending) {
            byProperty = byProperty.reversed();
        }
        order = order == null ? byProperty : order.thenComparing(byProperty);
        return this;
    }

    private static String lower(Object value) {
        return value.toString().toLowerCase(Locale.ROOT);
    }

    private static long number(Property<?> property, Object entity) {
        Object value = get(property, entity);
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return value == null ? 0 : ((Number) value).longValue();
    }

    private static Object get(Property<?> property, Object entity) {
        try {
            return Box.field(property).get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
