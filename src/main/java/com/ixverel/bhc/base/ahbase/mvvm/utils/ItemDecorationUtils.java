/*
 * Adds an item decoration to a RecyclerView only when it has none yet, so repeated calls do not
 * stack decorations.
 */
package com.ixverel.bhc.base.ahbase.mvvm.utils;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationUtils {
    public static void addItemDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration itemDecoration) {
        try {
            // With no decoration at index 0 this lookup throws, and the catch adds the given one
            // instead.
            RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(0);
            if (decoration == null) {
                recyclerView.addItemDecoration(itemDecoration);
            }
        } catch (Exception e) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }
}
