package com.elvonia.sq.doctor.widget.signatureView;

/**
 * A touch point of a signature stroke and when it was made.
 */
public class TimedPoint {
    public final float x;
    public final float y;
    public final long timestamp;

    public TimedPoint(float x, float y, long timestamp) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }
}
