/*
 * ScrollView that shares each gesture with a horizontal ruler placed inside it. On the first move
 * of a gesture it compares horizontal and vertical travel, and takes the gesture for page
 * scrolling only when the travel is mostly vertical. The last touch position and a per-gesture
 * flag are kept between calls, and each new DOWN resets the flag.
 */
package com.ixverel.bhc.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 滑动测量按钮和滑动页面冲突处理
 */
public class RulerScrollView extends ScrollView {
    /**
     * Position from the previous intercept call; on the first MOVE this is where the DOWN landed.
     */
    private float mLastXIntercept = 0;
    private float mLastYIntercept = 0;
    private boolean isNeedIntercept = true;

    public RulerScrollView(Context context) {
        super(context);
    }

    public RulerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RulerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The intercept decision is made on the first MOVE after the flag is set. After that, the flag
     * is cleared and every call until the next DOWN returns false at once.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            isNeedIntercept = true;
        }
        if (!isNeedIntercept) {
            return false;
        }
        boolean intercept = false;
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Returns false, but lets ScrollView see the DOWN so its own scroll state starts
                // from this touch if the gesture is taken over later.
                super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaX = x - mLastXIntercept;
                final float deltaY = y - mLastYIntercept;
                // Moving 3 px across and 10 px down intercepts. Moving 10 across and 3 down, or an
                // equal split, leaves the gesture with the child.
                if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    intercept = true;
                    isNeedIntercept = false;
                } else {
                    isNeedIntercept = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isNeedIntercept = true;
                break;
            case MotionEvent.ACTION_UP:
                isNeedIntercept = true;
                break;
            default:
                break;
        }
        mLastXIntercept = x;
        mLastYIntercept = y;
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
