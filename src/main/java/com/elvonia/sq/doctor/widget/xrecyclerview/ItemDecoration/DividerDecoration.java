/*
 * Reserves space below each ordinary row of a RecyclerView and draws the divider drawable in it,
 * skipping the XRecyclerView refresh header and load-more footer by their view class.
 * getItemOffsets and onDraw both use the drawable's intrinsic height, so the line exactly fills
 * the reserved gap. The line runs across the list's inner width, moved right by paddingLeft.
 */
package com.elvonia.sq.doctor.widget.xrecyclerview.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.widget.xrecyclerview.ArrowRefreshHeader;
import com.elvonia.sq.doctor.widget.xrecyclerview.LoadingMoreFooter;

/**
 * 列表分割线：the drawable under every row of a vertical list, the refresh header and the
 * load-more footer of an XRecyclerView left out.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    /** Space left of the line, in px. */
    protected int paddingLeft;

    public DividerDecoration(Context context, int drawableId) {
        divider = ContextCompat.getDrawable(context, drawableId);
    }

    private static boolean isRow(View view) {
        // Header views added with addHeaderView are not of these classes, so they get dividers
        // like ordinary rows.
        return !(view instanceof ArrowRefreshHeader) && !(view instanceof LoadingMoreFooter);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isRow(view) ? divider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isRow(child)) {
                continue;
            }
            // Starts below the child's bottom margin, which is where the offset from
            // getItemOffsets begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
