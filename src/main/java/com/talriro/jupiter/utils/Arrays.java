package com.talriro.jupiter.utils;

import java.util.List;

public class Arrays {

    /**
     * A null list gives an empty array; null items become 0.
     */
    public static long[] toArray(List<Long> list) {
        if (list == null) {
            return new long[0];
        }
        long[] array = new long[list.size()];
        for (int i = 0; i < array.length; i++) {
            Long value = list.get(i);
            array[i] = value == null ? 0 : value;
        }
        return array;
    }
}
