/*
 * Arranges children in rows and starts a new row when the next child, margins included, would pass
 * the right padding edge. onMeasure and onLayout walk the children in the same order with the same
 * wrap test, so the rows found while measuring are the rows used for placement. Both passes skip
 * GONE children and cast each child's params to MarginLayoutParams, which the params overrides
 * guarantee. setTagData_String fills the layout with text tags styled in code.
 */
package com.ixverel.bhc.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;

import java.util.List;

/**
 * 流式布局: lays its children out left to right and starts a new row when one does not fit.
 */
public class BHCFlowLayout extends ViewGroup {

    public BHCFlowLayout(Context context) {
        this(context, null);
    }

    public BHCFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BHCFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows each text as a tag (replacing the tags shown before); null shows none.
     */
    public void setTagData_String(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        int dp10 = BHCDensityUtils.dip2px(10);
        int dp4 = BHCDensityUtils.dip2px(4);
        int dp3 = BHCDensityUtils.dip2px(3);
        for (String text : tags) {
            TextView tag = new TextView(getContext());
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // There is no left margin and 4dp on the right, so neighbouring tags sit 4dp apart;
            // 4dp top and bottom put 8dp between rows.
            params.setMargins(0, dp4, dp4, dp4);
            tag.setLayoutParams(params);
            tag.setBackgroundResource(R.drawable.bhc_cm_flow_tag);
            tag.setTextColor(BHCContextCompat.getColor(R.color.app_color));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tag.setPadding(dp10, dp3, dp10, dp3);
            tag.setGravity(Gravity.CENTER);
            tag.setText(text);
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit the wrap test can never pass, so all children share one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full width with none counted as used, so children
            // earlier in a row never squeeze a later one; it wraps instead.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The rowWidth > 0 check keeps at least one child per row, so a child wider than
            // maxWidth gets a row to itself instead of an empty row before it. Example: maxWidth
            // 300 and children 120, 120 and 100 wide: 240 fits, 340 does not, so the third child
            // starts row two and usedWidth becomes 240.
            if (rowWidth > 0 && rowWidth + w > maxWidth) {
                usedWidth = Math.max(usedWidth, rowWidth);
                usedHeight += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is never closed inside the loop, so it is counted here along with the
        // padding.
        usedWidth = Math.max(usedWidth, rowWidth) + getPaddingLeft() + getPaddingRight();
        usedHeight += rowHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept as given; otherwise the widest row is resolved against the spec,
        // and AT_MOST caps it at the limit.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : resolveSize(usedWidth, widthMeasureSpec),
                resolveSize(usedHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This is the test from onMeasure: x minus paddingLeft is the row width so far and
            // maxRight minus paddingLeft is maxWidth, so rows break where they were measured.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // x and y mark the outer edge of the margin box, so the child's own box is shifted in
            // by its left and top margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /**
     * Children from XML, children added without params and children with other param types all end
     * up with MarginLayoutParams. Returning false here for any other type makes the framework
     * convert it through generateLayoutParams(LayoutParams), which keeps the casts in onMeasure
     * and onLayout valid.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
