/*
 * Each method first edits the list in place, then sends the matching adapter notification, so the
 * adapter must be backed by this same list instance. After the structural notice, a range change
 * rebinds the rows whose positions moved, so bindings that show the position stay current. A null
 * adapter or list, or a position out of range, makes the call do nothing.
 */
package com.ixverel.bhc.base.utils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Changes an adapter's backing list and tells the adapter exactly what changed. Positions out of
 * range are ignored.
 */
public class BHCRecyclerViewUtils {

    public static <T> void insertRefresh(RecyclerView.Adapter<?> adapter, List<T> datas, T item, int position) {
        if (adapter == null || datas == null || position < 0 || position > datas.size()) {
            return;
        }
        // position may equal size, which appends. With size 5, inserting at 2 gives size 6 and
        // rebinds positions 2 to 5 (count 4).
        datas.add(position, item);
        adapter.notifyItemInserted(position);
        adapter.notifyItemRangeChanged(position, datas.size() - position);
    }

    public static <T> void insertRefreshBatch(RecyclerView.Adapter<?> adapter, List<T> datas, List<T> items, int position) {
        if (adapter == null || datas == null || items == null || items.isEmpty() || position < 0 || position > datas.size()) {
            return;
        }
        datas.addAll(position, items);
        adapter.notifyItemRangeInserted(position, items.size());
        adapter.notifyItemRangeChanged(position, datas.size() - position);
    }

    public static <T> void removeRefresh(RecyclerView.Adapter<?> adapter, List<T> datas, int position) {
        if (adapter == null || datas == null || position < 0 || position >= datas.size()) {
            return;
        }
        // With size 5 and position 1, the list shrinks to 4 and positions 1 to 3 are rebound
        // (count 3).
        datas.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, datas.size() - position);
    }

    /**
     * Removes several positions at once, highest first so the others keep their places.
     */
    public static <T> void removeRefresh(RecyclerView.Adapter<?> adapter, List<T> datas, List<Integer> positions) {
        if (adapter == null || datas == null || positions == null || positions.isEmpty()) {
            return;
        }
        // Sorting a copy leaves the caller's list untouched. Descending order means [1, 3] removes
        // 3 before 1, so index 1 still names the original item.
        List<Integer> sorted = new ArrayList<>(positions);
        Collections.sort(sorted, Collections.reverseOrder());
        for (Integer position : sorted) {
            // The range is checked against the current size, which shrinks as items are removed;
            // null entries are skipped.
            if (position != null && position >= 0 && position < datas.size()) {
                datas.remove((int) position);
                adapter.notifyItemRemoved(position);
            }
        }
        // Every remaining row is rebound because the removed positions can be scattered.
        adapter.notifyItemRangeChanged(0, datas.size());
    }

    public static <T> void moveRefresh(RecyclerView.Adapter<?> adapter, List<T> datas, int from, int to) {
        moveRefresh(adapter, datas, from, to, false);
    }

    /**
     * With refreshAll the whole list is redrawn, not only the moved rows.
     */
    public static <T> void moveRefresh(RecyclerView.Adapter<?> adapter, List<T> datas, int from, int to, boolean refreshAll) {
        if (adapter == null || datas == null || from < 0 || from >= datas.size() || to < 0 || to >= datas.size()) {
            return;
        }
        // Removing the item and then inserting it at to leaves it exactly at to: [a,b,c,d] moved
        // from 1 to 3 gives [a,c,d,b].
        datas.add(to, datas.remove(from));
        if (refreshAll) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemMoved(from, to);
            // Rebinds the span between both ends inclusive, which is positions 1 to 3 in that
            // example.
            adapter.notifyItemRangeChanged(Math.min(from, to), Math.abs(from - to) + 1);
        }
    }
}
