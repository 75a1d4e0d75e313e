/*
 * Stand-in for ObjectBox (io.objectbox), whose JVM native library is served for x86_64 only: a small
 * in-memory object store with the members the app calls, the same on every machine. Not ObjectBox.
 */
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import io.objectbox.Box;

/** Runs over the box's objects each time it is asked, in id order unless an order was given. */
public class Query<T> {
    private final Box<T> box;
    private final Predicate<T> condition;
    private final Comparator<T> order;

    Query(Box<T> box, Predicate<T> condition, Comparator<T> order) {
        this.box = box;
        this.condition = condition;
        this.order = order;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T entity : box.all()) {
            if (condition.test(entity)) {
                result.add(entity);
            }
        }
        if (order != null) {
            result.sort(order);
        }
        return result;
    }

    public T findFirst() {
        List<T> result = find();
        return result.isEmpty() ? null : result.get(0);
    }

    public long count() {
        return find().size();
    }

    public long remove() {
        long removed = 0;
        for (T entity : find()) {
            if (box.removeById(box.idOf(entity))) {
                removed++;
            }
        }
        return removed;
    }
}
