/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart library no registry serves:
 * draws the lines of a line chart: path, fill, circles, values and the highlight line.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends Renderer {
    protected final LineChart mChart;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        mChart = chart;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
    }

    /** Entries drawn: the first phaseX share of each line, y values scaled by phaseY. */
    public void drawData(Canvas c, float phaseX, float phaseY) {
        // Draws straight onto c; the library draws the lines into a bitmap of the chart's size
        // first and then draws that bitmap onto c.
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set, phaseX, phaseY);
            }
        }
    }

    protected float[] pixels(ILineDataSet set, float phaseX, float phaseY) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        // Takes the first ceil(count × phaseX) entries from index 0, e.g. 10 entries at phaseX 0.5
        // give 5; the library draws only the entries within the visible x range, limited by
        // phaseX.
        int count = (int) Math.ceil(set.getEntryCount() * phaseX);
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * phaseY;
        }
        trans.pointValuesToPixel(pts);
        return pts;
    }

    protected void drawDataSet(Canvas c, ILineDataSet set, float phaseX, float phaseY) {
        float[] pts = pixels(set, phaseX, phaseY);
        if (pts.length == 0) {
            return;
        }
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        float intensity = set.getCubicIntensity();
        for (int i = 2; i < pts.length; i += 2) {
            float prevX = pts[i - 2];
            float prevY = pts[i - 1];
            float x = pts[i];
            float y = pts[i + 1];
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(x, prevY);
                    path.lineTo(x, y);
                    break;
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER: {
                    float beforeX = i >= 4 ? pts[i - 4] : prevX;
                    float beforeY = i >= 4 ? pts[i - 3] : prevY;
                    float nextX = i + 2 < pts.length ? pts[i + 2] : x;
                    float nextY = i + 2 < pts.length ? pts[i + 3] : y;
                    if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                        float mid = prevX + (x - prevX) / 2f;
                        path.cubicTo(mid, prevY, mid, y, x, y);
                    } else {
                        path.cubicTo(prevX + (x - beforeX) * intensity, prevY + (y - beforeY) * intensity,
                                x - (nextX - prevX) * intensity, y - (nextY - prevY) * intensity, x, y);
                    }
                    break;
                }
                case LINEAR:
                default:
                    path.lineTo(x, y);
                    break;
            }
        }
        if (set.isDrawFilledEnabled() && pts.length >= 4) {
            // Fills down to the content bottom; the library fills to the y value its fill
            // formatter gives, by default 0 or an edge of the chart's y range.
            float bottom = mViewPortHandler.contentBottom();
            Path fill = new Path(path);
            fill.lineTo(pts[pts.length - 2], bottom);
            fill.lineTo(pts[0], bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                c.save();
                c.clipPath(fill);
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) bottom);
                drawable.draw(c);
                c.restore();
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
        }
        if (set.getLineWidth() > 0f) {
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            c.drawPath(path, mRenderPaint);
        }
        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < pts.length; i += 2) {
                if (!mViewPortHandler.isInBoundsX(pts[i])) {
                    continue;
                }
                mRenderPaint.setColor(set.getCircleColor(i / 2));
                c.drawCircle(pts[i], pts[i + 1], set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(pts[i], pts[i + 1], set.getCircleHoleRadius(), mRenderPaint);
                }
            }
        }
    }

    /** Draws the value of each point above it, with its data set's formatter. */
    public void drawValues(Canvas c, float phaseX, float phaseY) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (int index = 0; index < data.getDataSetCount(); index++) {
            ILineDataSet set = data.getDataSetByIndex(index);
            // No check of how many entries are shown; the library draws values only while the
            // data's entry count stays below the maximum visible count times the x scale.
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            IValueFormatter formatter = set.getValueFormatter();
            if (formatter == null) {
                continue;
            }
            float[] pts = pixels(set, phaseX, phaseY);
            float valOffset = set.getCircleRadius() * 1.75f;
            if (!set.isDrawCirclesEnabled()) {
                valOffset = valOffset / 2;
            }
            for (int i = 0; i < pts.length; i += 2) {
                if (!mViewPortHandler.isInBoundsX(pts[i])) {
                    continue;
                }
                Entry e = set.getEntryForIndex(i / 2);
                String text = formatter.getFormattedValue(e.getY(), e, index, mViewPortHandler);
                if (text != null && !text.isEmpty()) {
                    c.drawText(text, pts[i], pts[i + 1] - valOffset, mValuePaint);
                }
            }
        }
    }

    /** Draws the highlight lines through the selected points. */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null || indices == null) {
            return;
        }
        for (Highlight high : indices) {
            ILineDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            // Draws at the highlight's own x and y without phaseY; the library looks up the entry
            // at that x and y and draws at its x and its y times phaseY.
            float[] pt = {high.getX(), high.getY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
            if (set instanceof LineDataSet) {
                mHighlightPaint.setStrokeWidth(((LineDataSet) set).getHighlightLineWidth());
                mHighlightPaint.setPathEffect(((LineDataSet) set).getDashPathEffectHighlight());
            }
            if (set.isVerticalHighlightIndicatorEnabled()) {
                Path p = new Path();
                p.moveTo(pt[0], mViewPortHandler.contentTop());
                p.lineTo(pt[0], mViewPortHandler.contentBottom());
                c.drawPath(p, mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                Path p = new Path();
                p.moveTo(mViewPortHandler.contentLeft(), pt[1]);
                p.lineTo(mViewPortHandler.contentRight(), pt[1]);
                c.drawPath(p, mHighlightPaint);
            }
        }
    }
}
