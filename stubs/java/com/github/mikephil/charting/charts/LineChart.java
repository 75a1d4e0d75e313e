/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart library no registry serves:
 * a line chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> {
    protected LineChartRenderer mRenderer;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new LineChartRenderer(this, mViewPortHandler);
    }

    public LineData getLineData() {
        return mData;
    }

    public LineChartRenderer getRenderer() {
        return mRenderer;
    }

    @Override
    protected void drawData(Canvas canvas) {
        mRenderer.drawData(canvas, mPhaseX, mPhaseY);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        mRenderer.drawValues(canvas, mPhaseX, mPhaseY);
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Highlight[] indices) {
        mRenderer.drawHighlighted(canvas, indices);
    }
}
