/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart library no registry serves:
 * a pie (or ring) chart: slices in the data set's colours from the rotation angle, the hole, the translucent ring around it and the centre text.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private float mRotationAngle = 270f;
    private boolean mRotateEnabled = true;
    private boolean mUsePercentValues = false;
    private boolean mDrawEntryLabels = true;
    private final RectF mCircleBox = new RectF();
    private Paint mRenderPaint;
    private Paint mHolePaint;
    private Paint mTransparentCirclePaint;
    private Paint mCenterTextPaint;
    private Paint mValuePaint;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void notifyDataSetChanged() {
        calculateOffsets();
    }

    @Override
    protected void calculateOffsets() {
        mViewPortHandler.restrainViewPort(Math.max(0f, getExtraLeftOffset()), Math.max(0f, getExtraTopOffset()),
                Math.max(0f, getExtraRightOffset()), Math.max(0f, getExtraBottomOffset()));
        float diameter = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight());
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        mCircleBox.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateOffsets();
        IPieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        if (set == null || total == 0f) {
            return;
        }
        float radius = mCircleBox.width() / 2f;
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        float angle = mRotationAngle;
        float[] mid = new float[set.getEntryCount()];
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f * mPhaseY;
            mid[i] = angle + sweep / 2f;
            if (sweep > 0f) {
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawArc(mCircleBox, angle, sweep, true, mRenderPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mTransparentCirclePaint);
            }
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mHolePaint);
        }
        if (set.isDrawValuesEnabled() && set.getValueFormatter() != null) {
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            float r = mDrawHole ? radius * (1f + mHoleRadiusPercent / 100f) / 2f : radius * 0.6f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float value = mUsePercentValues ? e.getY() / total * 100f : e.getY();
                String text = set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler);
                double rad = Math.toRadians(mid[i]);
                canvas.drawText(text, cx + r * (float) Math.cos(rad), cy + r * (float) Math.sin(rad), mValuePaint);
            }
        }
        if (mDrawCenterText && mCenterText != null && mCenterText.length() > 0) {
            // Breaks lines only at newline characters and never wraps them, whereas the library
            // lays the centre text out inside the hole and wraps it to that width.
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = Utils.getLineHeight(mCenterTextPaint);
            float y = cy - lineHeight * (lines.length - 1) / 2f
                    - (mCenterTextPaint.ascent() + mCenterTextPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mCenterTextPaint);
                y += lineHeight;
            }
        }
        drawDescription(canvas);
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    public void setTransparentCircleColor(int color) {
        int alpha = mTransparentCirclePaint.getAlpha();
        mTransparentCirclePaint.setColor(color);
        mTransparentCirclePaint.setAlpha(alpha);
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCirclePaint.setAlpha(alpha);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextColor(int color) {
        mCenterTextPaint.setColor(color);
    }

    /** Size in dp. */
    public void setCenterTextSize(float sizeDp) {
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(sizeDp));
    }

    /**
     * Java's remainder keeps the sign, so -90 stays -90 here, while the library brings negative
     * angles into 0 to 360 and would give 270.
     */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    /**
     * Only stored here, since this class handles no touches, so the chart never turns by gesture
     * as the library's does when this is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    /**
     * Stored but never read, so slice labels are never drawn in this stub, unlike the library,
     * which draws each entry's label when this is enabled.
     */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }
}
