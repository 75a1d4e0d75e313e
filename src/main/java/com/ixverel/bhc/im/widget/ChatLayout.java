/*
 * A RelativeLayout with a transparent background whose measured width is capped by setMaxWidth,
 * with no cap by default.
 */
package com.ixverel.bhc.im.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ChatLayout extends RelativeLayout {

    private int mMaxWidth = Integer.MAX_VALUE;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only this layout's own width is clipped after normal measuring, so a 900 px result with
        // a 600 px cap becomes 600, while children keep the sizes super.onMeasure gave them.
        if (getMeasuredWidth() > mMaxWidth) {
            setMeasuredDimension(mMaxWidth, getMeasuredHeight());
        }
    }

    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
    }
}
