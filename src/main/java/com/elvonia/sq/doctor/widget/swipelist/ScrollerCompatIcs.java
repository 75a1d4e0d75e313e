/*
 * Reads the current fling velocity from an object that must be an OverScroller.
 */
package com.elvonia.sq.doctor.widget.swipelist;

import android.widget.OverScroller;

class ScrollerCompatIcs {
    public static float getCurrVelocity(Object object) {
        return ((OverScroller) object).getCurrVelocity();
    }
}
