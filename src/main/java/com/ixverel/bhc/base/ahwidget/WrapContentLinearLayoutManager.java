package com.ixverel.bhc.base.ahwidget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

/**
 * A LinearLayoutManager that logs RecyclerView's "Inconsistency detected" error instead of
 * crashing when the adapter's data changed without a matching notify.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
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
