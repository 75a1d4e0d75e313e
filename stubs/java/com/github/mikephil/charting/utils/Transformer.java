/*
 * Stand-in for MPAndroidChart's Transformer (com.github.mikephil.charting.utils), a library no
 * registry serves: maps chart values to pixels of the content rectangle and back, for the x range
 * in view and the range of one y axis.
 */
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** The x values from xMin to xMin + xRange and y values from yMin to yMin + yRange fill the content. */
    public void prepareMatrixValuePx(float xMin, float xRange, float yRange, float yMin) {
        mXMin = xMin;
        mXRange = xRange == 0f ? 1f : xRange;
        mYMin = yMin;
        mYRange = yRange == 0f ? 1f : yRange;
    }

    /** Value pairs (x, y, x, y, ...) become pixel pairs, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }

    /** Pixel pairs become value pairs, in place. */
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = mXMin + (pixels[i] - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * mXRange;
            pixels[i + 1] = mYMin + (mViewPortHandler.contentBottom() - pixels[i + 1]) / mViewPortHandler.contentHeight() * mYRange;
        }
    }

    public MPPointF getPixelForValues(float x, float y) {
        return MPPointF.getInstance(xToPixel(x), yToPixel(y));
    }

    public MPPointF getValuesByTouchPoint(float x, float y) {
        float[] p = {x, y};
        pixelsToValue(p);
        return MPPointF.getInstance(p[0], p[1]);
    }

    /** How many pixels one unit of x takes. */
    public float getPixelsPerXUnit() {
        return mViewPortHandler.contentWidth() / mXRange;
    }

    private float xToPixel(float x) {
        return mViewPortHandler.contentLeft() + (x - mXMin) / mXRange * mViewPortHandler.contentWidth();
    }

    private float yToPixel(float y) {
        return mViewPortHandler.contentBottom() - (y - mYMin) / mYRange * mViewPortHandler.contentHeight();
    }
}
