package com.ixverel.bhc.base.ahwidget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

/**
 * A GridLayoutManager that logs RecyclerView's "Inconsistency detected" error instead of crashing
 * when the adapter's data changed without a matching notify.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            ElvoNiaLog.logException(e);
        }
    }
}
