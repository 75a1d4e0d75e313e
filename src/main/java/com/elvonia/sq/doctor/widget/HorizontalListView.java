/*
 * Horizontal LinearLayout that shows every item of a ListAdapter side by side. Setting the
 * adapter, or any data-change notice from it, removes all child views and rebuilds them from
 * getView. It does no view recycling, so it suits short lists.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：the adapter's views side by side, rebuilt when the adapter's data changes.
 */
public class HorizontalListView extends LinearLayout {
    private ListAdapter adapter;
    /**
     * Both change notices lead to a full rebuild.
     */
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

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops a replaced adapter's notices from rebuilding this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView means a new view is created for every item on every rebuild.
            addView(adapter.getView(i, null, this));
        }
    }
}
