package com.ixverel.bhc.base.utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A null-safe emptiness check, plus in-place list filtering driven by a predicate the caller
 * supplies.
 */
public class BHCFilterUtils {

    public static boolean isEmpty(Collection iter) {
        return iter == null || iter.isEmpty();
    }

    public static <E> int filterList(List<E> list, BHCFilterUtils.FilterCallback<E> filterCallback) {
        int count = 0;
        if (list == null) return count;
        // Removal goes through the iterator so the list can shrink while it is walked. The count
        // of removed elements is returned, and a null list gives 0.
        for (Iterator<E> iterator = list.iterator(); iterator.hasNext(); ) {
            E element = iterator.next();
            boolean isNeedRemove = filterCallback.isNeedRemove(element);
            if (isNeedRemove) {
                iterator.remove();
                count++;
            }
        }
        return count;
    }

    public interface FilterCallback<E> {
        boolean isNeedRemove(E element);
    }
}
