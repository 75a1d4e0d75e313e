/*
 * Mutable segment whose length and angle can be derived from its two points, or whose end can be
 * derived from start, angle and length.
 */
package com.elvonia.sq.doctor.widget.gestureimageview;

import android.graphics.PointF;
import android.view.MotionEvent;

public class VectorF {

    public final PointF start = new PointF();
    public final PointF end = new PointF();

    public float angle;
    public float length;

    public void calculateEndPoint() {
        // The angle is in radians; start (0,0), angle 0 and length 5 give end (5,0).
        end.x = (float) (start.x + Math.cos(angle) * length);
        end.y = (float) (start.y + Math.sin(angle) * length);

    }

    public void setStart(PointF start) {
        this.start.x = start.x;
        this.start.y = start.y;
    }

    public void setEnd(PointF end) {
        this.end.x = end.x;
        this.end.y = end.y;
    }

    /**
     * The event needs at least two pointers: start takes the first and end takes the second.
     */
    public void set(MotionEvent event) {
        start.x = event.getX(0);
        start.y = event.getY(0);
        end.x = event.getX(1);
        end.y = event.getY(1);
    }

    public float calculateLength() {
        length = MathUtils.distance(start, end);
        return length;
    }

    public float calculateAngle() {
        angle = MathUtils.angle(start, end);
        return angle;
    }

}
