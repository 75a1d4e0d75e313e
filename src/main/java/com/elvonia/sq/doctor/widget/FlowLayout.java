/*
 * Flow layout that places visible children in rows, wrapping to a new row when the next child
 * would overflow the available width. onMeasure decides the rows and records how many children
 * each row holds. onLayout then replays those counts in the same child order. It stops adding rows
 * once setMaxLines is reached, and gives every child beyond that a zero-size frame. Margins are
 * honoured, so only MarginLayoutParams are accepted.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：children are placed left to right and wrap to a new line when the width is used up.
 * Lines past setMaxLines are not shown.
 */
public class FlowLayout extends ViewGroup {
    /**
     * The default, Integer.MAX_VALUE, means no limit on the number of rows.
     */
    private int maxLines = Integer.MAX_VALUE;
    /** The number of children in each shown line, first line first. */
    private final List<Integer> lineNumber = new ArrayList<>();
    /**
     * Reset at the start of each measure and set only when a child was cut off by the line limit.
     */
    private boolean overMaxLines;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    /** True when the children need more lines than setMaxLines allows, so some are not shown. */
    public boolean getMaxLines() {
        return overMaxLines;
    }

    /** The number of children in each shown line, as of the last measure. */
    public List<Integer> getLineNumber() {
        return lineNumber;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width means there is no limit, so every child goes on a single row.
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        // Cleared on every measure, because onLayout relies on these counts matching the current
        // children.
        lineNumber.clear();
        overMaxLines = false;
        int lineWidth = 0, lineHeight = 0, height = 0, widest = 0, inLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are neither measured nor counted, and onLayout skips them the same
            // way, so the counts line up.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child may use the full width; the width already used in the row is not
            // subtracted.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The check inLine > 0 puts a child wider than the row alone on its own row instead of
            // leaving an empty row. Example: with a width of 300, children of 120, 120 and 100
            // close the first row at 2, because 240 + 100 > 300.
            if (inLine > 0 && lineWidth + w > available) {
                lineNumber.add(inLine);
                height += lineHeight;
                lineWidth = lineHeight = inLine = 0;
                // Checked right after a row closes. Example: with maxLines 2, the child that would
                // start a third row stops the loop, and it and everything after it are not
                // counted.
                if (lineNumber.size() >= maxLines) {
                    overMaxLines = true;
                    break;
                }
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, lineWidth);
            inLine++;
        }
        // Adds the last, still open row. After a break inLine is 0, so nothing is added twice.
        if (inLine > 0) {
            lineNumber.add(inLine);
            height += lineHeight;
        }
        // With EXACTLY the given size is used; otherwise the widest row plus padding is used,
        // which resolveSize then limits under AT_MOST.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int index = 0;
        int top = getPaddingTop();
        for (int line = 0; line < lineNumber.size(); line++) {
            int left = getPaddingLeft();
            int lineHeight = 0;
            // index advances past GONE children but placed does not, so each row takes exactly the
            // recorded number of visible children.
            for (int placed = 0; placed < lineNumber.get(line); index++) {
                View child = getChildAt(index);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // The row height is the tallest child plus its margins, the same as in onMeasure.
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                placed++;
            }
            top += lineHeight;
        }
        // Children past the last shown line take no room.
        for (; index < getChildCount(); index++) {
            // These children still exist, but with a zero-size frame they show nothing and take no
            // space.
            getChildAt(index).layout(0, 0, 0, 0);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure and onLayout cast to MarginLayoutParams, so any other params type is rejected
        // and replaced through the generate methods below.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Keeps the margins when the incoming params already carry them; otherwise only the width
        // and height are kept.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
