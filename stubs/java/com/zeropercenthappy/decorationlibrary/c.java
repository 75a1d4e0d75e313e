/*
 * Stand-in for the grid spacing decoration of the decoration library com.zeropercenthappy.decorationlibrary
 * (not served), under the name its callers use: the given space between the cells of a grid, filled
 * with the given drawable.
 */
package com.zeropercenthappy.decorationlibrary;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class c extends RecyclerView.ItemDecoration {
    private final int space;
    private final Drawable drawable;

    public c(int space, Drawable drawable) {
        this.space = space;
        this.drawable = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position < 0 ? 0 : position % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = position >= spanCount ? space : 0;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            drawable.setBounds(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom());
            drawable.draw(canvas);
            drawable.setBounds(child.getLeft(), child.getBottom(), child.getRight() + space, child.getBottom() + space);
            drawable.draw(canvas);
        }
    }
}
