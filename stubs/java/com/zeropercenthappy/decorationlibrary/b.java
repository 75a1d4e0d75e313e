/*
 * Stand-in for the divider decoration of the decoration library com.zeropercenthappy.decorationlibrary
 * (not served), under the name its callers use: a list divider of the given height, drawn with the
 * given drawable below every row but the last.
 */
package com.zeropercenthappy.decorationlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class b extends RecyclerView.ItemDecoration {
    private final int height;
    private final Drawable divider;

    public b(Context context, int dividerHeight, int dividerRes) {
        this.height = dividerHeight;
        this.divider = ContextCompat.getDrawable(context, dividerRes);
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter == null || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            int top = child.getBottom();
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height);
            divider.draw(c);
        }
    }
}
