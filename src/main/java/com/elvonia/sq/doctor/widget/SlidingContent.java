/*
 * Holds content beside a LeftSlidingMenu and, while that menu is open, takes every touch so that a
 * tap on the content closes the menu instead of reaching its children. Touches go to a
 * GestureDetector whose only active callback is onSingleTapUp, and a null menu leaves touch
 * handling at the LinearLayout defaults.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SlidingContent extends LinearLayout {
    public SlidingContent(Context context) {
        super(context);
        initParams();
    }

    public SlidingContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams();
    }

    private LeftSlidingMenu leftSlidingMenu;
    public void setSlidingMenu(LeftSlidingMenu leftSlidingMenu)
    {
        this.leftSlidingMenu = leftSlidingMenu;
    }

    /**
     * Assigned at field initialization, which runs before either constructor calls initParams, so
     * the detector never receives a null listener.
     */
    private GestureDetector.OnGestureListener listener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if ( leftSlidingMenu != null )
            {
                leftSlidingMenu.smoothCloseMenu();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    private GestureDetector detector;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture from the children. The DOWN event reaches the detector
        // here, and the later events of that gesture arrive in onTouchEvent.
        if ( leftSlidingMenu != null && leftSlidingMenu.isOpen() )
        {
            detector.onTouchEvent(ev);
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true keeps the gesture coming to this view even though onDown returns false,
        // so the detector sees the UP that triggers onSingleTapUp.
        if ( leftSlidingMenu != null && leftSlidingMenu.isOpen() )
        {
            detector.onTouchEvent(ev);
            return true;
        }

        return super.onTouchEvent(ev);
    }

    private void initParams(){
        detector = new GestureDetector(getContext(), listener);
    }
}
