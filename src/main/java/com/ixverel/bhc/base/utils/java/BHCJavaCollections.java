package com.ixverel.bhc.base.utils.java;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BHCJavaCollections {

    /**
     * Sorts in natural order; a null list is left alone and a failing comparison is only logged.
     */
    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        if (list == null) {
            return;
        }
        try {
            Collections.sort(list);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * Sorts by the comparator; a null list is left alone and a failing comparison is only logged.
     */
    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        if (list == null) {
            return;
        }
        try {
            Collections.sort(list, comparator);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }
}
