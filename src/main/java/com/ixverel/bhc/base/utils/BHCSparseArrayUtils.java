package com.ixverel.bhc.base.utils;

import android.util.SparseArray;

/**
 * SparseArray lookups that give 0 or null for an index out of range.
 */
public class BHCSparseArrayUtils {

    public static <T> int keyAt(SparseArray<T> sparseArray, int index) {
        if (sparseArray == null || index < 0 || index >= sparseArray.size()) {
            return 0;
        }
        return sparseArray.keyAt(index);
    }

    public static <T> T valueAt(SparseArray<T> sparseArray, int index) {
        if (sparseArray == null || index < 0 || index >= sparseArray.size()) {
            return null;
        }
        return sparseArray.valueAt(index);
    }
}
