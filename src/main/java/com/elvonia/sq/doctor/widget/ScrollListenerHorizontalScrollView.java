/*
 * Horizontal scroll view that forwards every scroll change to its Context when that Context
 * implements ScrollChanged, after the normal scroll handling has run.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.elvonia.sq.doctor.callback.ScrollChanged;

/**
 * HorizontalScrollView that tells its screen about each scroll: a screen that implements
 * ScrollChanged gets onScrollChanged.
 */
public class ScrollListenerHorizontalScrollView extends HorizontalScrollView {

    public ScrollListenerHorizontalScrollView(Context context) {
        super(context);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the direct Context is checked, so a wrapped Context that does not itself implement
        // the interface gets no callback.
        if (getContext() instanceof ScrollChanged) {
            ((ScrollChanged) getContext()).onScrollChanged(l, t, oldl, oldt);
        }
    }
}
