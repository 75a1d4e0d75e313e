package com.elvonia.sq.doctor.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 可滑动的标签栏：a HorizontalScrollView over a row of tabs that shows a left arrow while it can
 * scroll left and a right arrow while it can scroll right.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    private View content;
    private ImageView leftImage;
    private ImageView rightImage;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** content is the row of tabs; either arrow may be null; count is the number of tabs. */
    public void setSomeParam(View content, ImageView leftImage, ImageView rightImage, Activity activity, int count) {
        this.content = content;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        updateArrows(getScrollX());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateArrows(getScrollX());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateArrows(l);
    }

    private void updateArrows(int l) {
        if (content == null) {
            return;
        }
        boolean fits = content.getWidth() <= getWidth();
        if (leftImage != null) {
            leftImage.setVisibility(!fits && l > 0 ? View.VISIBLE : View.GONE);
        }
        if (rightImage != null) {
            rightImage.setVisibility(!fits && l + getWidth() < content.getWidth() ? View.VISIBLE : View.GONE);
        }
    }
}
