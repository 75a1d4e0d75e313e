/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart library no registry serves:
 * one point of a chart, at x and y.
 */
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {
    private float x = 0f;

    public Entry() {
    }

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public Entry(float x, float y, Object data) {
        super(y, data);
        this.x = x;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public Entry copy() {
        return new Entry(x, getY(), getData());
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + getY();
    }
}
