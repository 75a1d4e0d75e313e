/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart library no registry serves:
 * the base of the charts with x and y axes. It keeps the axes and their renderers, works out the axis ranges from the data, the x range in view (zoom, visible range, scroll by moveViewToX or by dragging) and the content rectangle, and draws grid, axes, limit lines, the legend row and the description around the data.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected int mMaxVisibleCount = 100;
    protected float mMinOffset = 15.f;
    /** Zoom of the x axis: 1 shows the whole range. */
    private float mScaleX = 1f;
    /** The x value at the left edge of the content; NaN means the axis minimum. */
    private float mLowX = Float.NaN;
    private float mVisibleXRangeMinimum = 0f;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mChartTouchListener = new BarLineChartTouchListener(this);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mAxisLeft.isInverted());
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, mAxisRight.isInverted());
        mXAxisRenderer.computeAxis(getLowestVisibleX(), getHighestVisibleX(), false);
        calculateOffsets();
        prepareValuePxMatrix();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(AxisDependency.LEFT), mData.getYMax(AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(AxisDependency.RIGHT), mData.getYMax(AxisDependency.RIGHT));
    }

    protected void prepareValuePxMatrix() {
        float low = getLowX();
        float range = getVisibleXRange();
        mRightAxisTransformer.prepareMatrixValuePx(low, range, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(low, range, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    }

    @Override
    protected void calculateOffsets() {
        float offsetLeft = 0f;
        float offsetRight = 0f;
        float offsetTop = 0f;
        float offsetBottom = 0f;
        if (mAxisLeft.needsOffset()) {
            offsetLeft += mAxisLeft.getRequiredWidthSpace(mAxisRendererLeft.getPaintAxisLabels());
        }
        if (mAxisRight.needsOffset()) {
            offsetRight += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float xLabelHeight = mXAxis.mLabelHeight + mXAxis.getYOffset();
            XAxisPosition position = mXAxis.getPosition();
            if (position == XAxisPosition.BOTTOM) {
                offsetBottom += xLabelHeight;
            } else if (position == XAxisPosition.TOP) {
                offsetTop += xLabelHeight;
            } else if (position == XAxisPosition.BOTH_SIDED) {
                offsetBottom += xLabelHeight;
                offsetTop += xLabelHeight;
            }
        }
        float legendHeight = legendHeight();
        if (legendHeight > 0f) {
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                offsetTop += legendHeight;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                offsetBottom += legendHeight;
            }
        }
        offsetTop += getExtraTopOffset();
        offsetRight += getExtraRightOffset();
        offsetBottom += getExtraBottomOffset();
        offsetLeft += getExtraLeftOffset();
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        notifyDataSetChanged();
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        if (valuesToHighlight()) {
            drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(save);
        mAxisRendererLeft.renderLimitLines(canvas);
        mAxisRendererRight.renderLimitLines(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawValues(Canvas canvas);

    protected abstract void drawHighlighted(Canvas canvas, Highlight[] indices);

    // legend: one row of a coloured form and the label of each labelled data set

    private List<String> legendLabels() {
        List<String> labels = new ArrayList<>();
        if (mData == null || mLegend == null || !mLegend.isEnabled() || mLegend.isDrawInsideEnabled()) {
            return labels;
        }
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            String label = set.getLabel();
            if (label != null && !label.isEmpty()) {
                labels.add(label);
            }
        }
        return labels;
    }

    private float legendHeight() {
        if (legendLabels().isEmpty()) {
            return 0f;
        }
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        return Utils.getLineHeight(mLegendLabelPaint) + mLegend.getYOffset() * 2f
                + Utils.convertDpToPixel(mLegend.getYEntrySpace()) / 2f;
    }

    protected void drawLegend(Canvas c) {
        List<String> labels = legendLabels();
        if (labels.isEmpty()) {
            return;
        }
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
        boolean drawForm = mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY;
        float formSize = Utils.convertDpToPixel(mLegend.getFormSize());
        float formToText = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float xSpace = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float total = 0f;
        for (String label : labels) {
            total += (drawForm ? formSize + formToText : 0f) + Utils.calcTextWidth(mLegendLabelPaint, label);
        }
        total += xSpace * (labels.size() - 1);
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - mLegend.getXOffset() - total;
                break;
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            default:
                x = mLegend.getXOffset();
                break;
        }
        float lineHeight = Utils.getLineHeight(mLegendLabelPaint);
        float top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM
                ? getHeight() - mLegend.getYOffset() - lineHeight : mLegend.getYOffset();
        float baseline = top - mLegendLabelPaint.getFontMetrics().ascent;
        int index = 0;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            if (drawForm) {
                mLegendFormPaint.setColor(set.getColor());
                float cy = top + lineHeight / 2f;
                switch (mLegend.getForm()) {
                    case CIRCLE:
                        mLegendFormPaint.setStyle(Paint.Style.FILL);
                        c.drawCircle(x + formSize / 2f, cy, formSize / 2f, mLegendFormPaint);
                        break;
                    case LINE:
                        mLegendFormPaint.setStyle(Paint.Style.STROKE);
                        mLegendFormPaint.setStrokeWidth(Utils.convertDpToPixel(mLegend.getFormLineWidth()));
                        c.drawLine(x, cy, x + formSize, cy, mLegendFormPaint);
                        break;
                    default:
                        mLegendFormPaint.setStyle(Paint.Style.FILL);
                        c.drawRect(x, cy - formSize / 2f, x + formSize, cy + formSize / 2f, mLegendFormPaint);
                        break;
                }
                x += formSize + formToText;
            }
            c.drawText(label, x, baseline, mLegendLabelPaint);
            x += Utils.calcTextWidth(mLegendLabelPaint, label) + xSpace;
            index++;
        }
    }

    // the x range in view

    /** The width of x values in view: the axis range divided by the zoom, within the visible range limits. */
    public float getVisibleXRange() {
        float axisRange = mXAxis.mAxisRange;
        float range = axisRange / mScaleX;
        range = Math.max(range, mVisibleXRangeMinimum);
        range = Math.min(range, mVisibleXRangeMaximum);
        return Math.min(range, axisRange);
    }

    private float getLowX() {
        float min = mXAxis.mAxisMinimum;
        float maxLow = mXAxis.mAxisMaximum - getVisibleXRange();
        float low = Float.isNaN(mLowX) ? min : mLowX;
        if (low > maxLow) {
            low = maxLow;
        }
        if (low < min) {
            low = min;
        }
        return low;
    }

    public float getLowestVisibleX() {
        return Math.max(mXAxis.mAxisMinimum, getLowX());
    }

    public float getHighestVisibleX() {
        return Math.min(mXAxis.mAxisMaximum, getLowX() + getVisibleXRange());
    }

    /** Resets the zoom: the whole x range is in view (within the visible range limits). */
    public void fitScreen() {
        mScaleX = 1f;
        mLowX = Float.NaN;
        notifyDataSetChanged();
        invalidate();
    }

    /** Zooms the x axis by scaleX, keeping the left edge; y is not zoomed. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        if (scaleX > 0f) {
            mScaleX = Math.max(1f, mScaleX * scaleX);
        }
        notifyDataSetChanged();
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        notifyDataSetChanged();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        notifyDataSetChanged();
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMinimum = minXRange;
        mVisibleXRangeMaximum = maxXRange;
        notifyDataSetChanged();
    }

    /** Scrolls so that xValue is at the left edge of the content. */
    public void moveViewToX(float xValue) {
        mLowX = xValue;
        notifyDataSetChanged();
        invalidate();
    }

    /** Scrolls the x range in view by a distance in pixels (positive moves the content right). */
    public void translateByPixels(float dxPixels) {
        float pixelsPerUnit = mLeftAxisTransformer.getPixelsPerXUnit();
        if (pixelsPerUnit <= 0f || getVisibleXRange() >= mXAxis.mAxisRange) {
            return;
        }
        mLowX = getLowX() - dxPixels / pixelsPerUnit;
        mLowX = getLowX();
        notifyDataSetChanged();
        invalidate();
    }

    /** The point nearest to a touch, or null when the touch is outside the content. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !mViewPortHandler.isInBounds(x, y)) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int index = 0; index < mData.getDataSetCount(); index++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(index);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] pt = {e.getX(), e.getY()};
                trans.pointValuesToPixel(pt);
                float distance = Math.abs(pt[0] - x) * 1000f + Math.abs(pt[1] - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), index);
                    best.setDataIndex(i);
                }
            }
        }
        return best;
    }

    // axes and renderers

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(AxisDependency axis) {
        return axis == AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(AxisDependency which) {
        return which == AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setRendererLeftYAxis(YAxisRenderer rendererLeftYAxis) {
        mAxisRendererLeft = rendererLeftYAxis;
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return mAxisRendererLeft;
    }

    public void setRendererRightYAxis(YAxisRenderer rendererRightYAxis) {
        mAxisRendererRight = rendererRightYAxis;
    }

    public YAxisRenderer getRendererRightYAxis() {
        return mAxisRendererRight;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    // settings

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public boolean isDrawBordersEnabled() {
        return mDrawBorders;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }
}
