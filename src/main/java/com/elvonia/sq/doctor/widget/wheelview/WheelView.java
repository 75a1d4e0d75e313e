/*
 * Shows a window of VISIBLE_ITEMS views centred on currentItem, rebuilt from the adapter by fill()
 * whenever the current item, the adapter or its data changes. Positions past either end are filled
 * with the adapter's empty item views. Touch moves add up vertical distance, and each full item
 * height becomes a one-step change through setCurrentItem, which clamps the index and notifies the
 * change listeners. There is no scroll animation: on each change the child views are removed and
 * requested anew from the adapter.
 */
package com.elvonia.sq.doctor.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：shows the current item of its adapter in the middle with two items above and below;
 * dragging up or down by an item's height moves the current item by one.
 */
public class WheelView extends LinearLayout {
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private float lastY;
    /**
     * Drag distance in px not yet turned into steps, positive for an upward finger move; the
     * remainder carries over from one move to the next.
     */
    private float dragged;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(observer);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Resets to the first item without notifying the listeners, unlike setCurrentItem.
        currentItem = 0;
        fill();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (kept within the items); the listeners hear of a change. */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range requests are clamped: with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        fill();
        // Listeners run after the views are rebuilt, so one that calls getCurrentItem sees the new
        // index.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    private void fill() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // With VISIBLE_ITEMS 5 this covers currentItem-2 to currentItem+2; for item 0 the indices
        // -2 and -1 come from getEmptyItem.
        for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
            // No view is offered for reuse; when the adapter returns null that slot is skipped,
            // leaving fewer than five rows.
            View item = i >= 0 && i < viewAdapter.getItemsCount()
                    ? viewAdapter.getItem(i, null, this) : viewAdapter.getEmptyItem(i, null, this);
            if (item != null) {
                // Only the centre item is fully opaque; the others are drawn at 40 % alpha.
                item.setAlpha(i == currentItem ? 1f : 0.4f);
                addView(item);
            }
        }
    }

    private int itemHeight() {
        // Uses the first child's laid-out height; before layout, or with no children, a fifth of
        // the wheel's height, at least 1 so the division in onTouchEvent never divides by zero.
        return getChildCount() > 0 && getChildAt(0).getHeight() > 0 ? getChildAt(0).getHeight() : Math.max(1, getHeight() / VISIBLE_ITEMS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastY minus the new y is positive when the finger moves up, which advances to
                // later items.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // The cast truncates toward zero: with 40px items, 95px of drag gives 2 steps and
                // leaves 15px, and -50px gives -1 step and leaves -10px.
                int steps = (int) (dragged / itemHeight());
                if (steps != 0) {
                    dragged -= steps * itemHeight();
                    setCurrentItem(currentItem + steps);
                }
                return true;
            default:
                // All other actions are consumed as well; dragged is reset only on the next down.
                return true;
        }
    }
}
