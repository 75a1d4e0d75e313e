/*
 * Filters and maps a list in one pass: each element that passes isValid is converted by getOut, in
 * order. A null list gives an empty new list.
 */
package com.ixverel.bhc.base.utils;

import java.util.ArrayList;
import java.util.List;

public class BHCTransformUtils {

    public static <In, Out> List<Out> mapTo(List<In> list, Callback<In, Out> callback) {
        List<Out> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (In in : list) {
            if (callback.isValid(in)) {
                result.add(callback.getOut(in));
            }
        }
        return result;
    }

    public interface Callback<In, Out> {
        Out getOut(In in);

        boolean isValid(In in);
    }
}
