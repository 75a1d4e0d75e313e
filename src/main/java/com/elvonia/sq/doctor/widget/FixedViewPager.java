/*
 * ViewPager with two switches. When scrolling is turned off, both touch hooks return false before
 * the pager sees the event, so the user cannot swipe, while paging from code is unaffected. When
 * auto height is on, onMeasure measures each attached page with an unspecified height and fixes
 * the pager to the tallest one.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can be kept from swiping (setScrollable(false)) and can take the height of its
 * tallest page (setAutoHegiht(true)).
 */
public class FixedViewPager extends ViewPager {
    private boolean scrollable = true;
    private boolean autoHeight;

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setAutoHegiht(boolean autoHeight) {
        this.autoHeight = autoHeight;
        // requestLayout is needed so that the new mode takes effect on the next measure pass.
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false also leaves the touches to the children, so clicks inside pages still
        // work.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoHeight) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each attached child gets the pager's width spec but no height limit, so it
                // reports its natural height. Only pages the pager currently holds are counted.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // EXACTLY forces the tallest height even when the parent offered wrap_content.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
