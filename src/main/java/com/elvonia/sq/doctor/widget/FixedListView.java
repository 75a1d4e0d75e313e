/*
 * ListView that asks to be tall enough for all its rows, so a scrolling parent sizes it to its
 * content. It also stops passing a gesture to the list once the finger moves vertically, and
 * resets that state on each press and release.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 控件完全展开
 */
public class FixedListView extends ListView {
    /**
     * 是否分发事件
     */
    private boolean isDispatch = true;
    /**
     * Y of the latest press; mDY holds the absolute vertical distance from it on the latest move.
     */
    private float startY = 0;
    private float mDY = 0;

    public FixedListView(Context context) {
        super(context);
    }

    public FixedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public float getmDY() {
        return mDY;
    }

    public void setmDY(float mDY) {
        this.mDY = mDY;
    }

    public boolean isDispatch() {
        return isDispatch;
    }

    public void setDispatch(boolean dispatch) {
        isDispatch = dispatch;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
        // fit; AT_MOST with that bound lets ListView measure every row instead of clipping to the
        // parent.
        int _HeightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, _HeightSpec);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                isDispatch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                mDY = Math.abs(ev.getY() - startY);
                // Any vertical change, even a fraction of a pixel, returns false without reaching
                // the list, so the list neither scrolls nor clicks on that move; a move with no
                // vertical change still passes through.
                if (mDY > 0) {
                    //如果滑动距离大于0的话，证明上下移动的了，不再分发事件
                    isDispatch = false;
                    return isDispatch;
                } else {
                    return super.dispatchTouchEvent(ev);
                }
            case MotionEvent.ACTION_UP:
                // 还原 等待下一次事件.
                isDispatch = true;
                break;
            default:
                break;
        }


        //返回true处理事件，则父布局不会处理事件(onInterceptTouchEvent不调用)
        //返回false,不处理事件，则交给了父布局的OnTouch()进行处理
        return super.dispatchTouchEvent(ev);
    }
}
