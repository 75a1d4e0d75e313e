/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart library no registry serves:
 * the base of the charts: it keeps the data it is given, the description, legend, x axis and highlight, animates the drawing phases and draws a text when there is no data.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData = null;
    protected boolean mHighLightPerTapEnabled = true;
    protected Description mDescription;
    protected Legend mLegend;
    protected XAxis mXAxis;
    protected boolean mTouchEnabled = true;
    protected Paint mDescPaint;
    protected Paint mInfoPaint;
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected ChartTouchListener<?> mChartTouchListener;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Highlight[] mIndicesToHighlight;
    private String mNoDataText = "No chart data available.";
    private float mExtraTopOffset = 0.f;
    private float mExtraRightOffset = 0.f;
    private float mExtraBottomOffset = 0.f;
    private float mExtraLeftOffset = 0.f;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private ValueAnimator mAnimatorX;
    private ValueAnimator mAnimatorY;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        Utils.init(getContext());
        mDescription = new Description();
        mLegend = new Legend();
        mXAxis = new XAxis();
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /** Keeps the data and sets up the chart for it; null clears nothing (use clear()). */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data == null) {
            return;
        }
        float reference = 0f;
        if (data.getEntryCount() > 0) {
            reference = Math.max(Math.abs(data.getYMin()), Math.abs(data.getYMax()));
        }
        int digits = Utils.getDecimals(reference);
        for (IDataSet<?> set : data.getDataSets()) {
            if (set.needsFormatter()) {
                set.setValueFormatter(new DefaultValueFormatter(digits));
            }
        }
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data and the highlight; the chart shows the no-data text. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void clearValues() {
        if (mData != null) {
            mData.clearValues();
        }
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /** Recomputes ranges and offsets after the data changed. */
    public abstract void notifyDataSetChanged();

    protected abstract void calculateOffsets();

    protected abstract void drawChart(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
    }

    protected void drawDescription(Canvas c) {
        if (mDescription == null || !mDescription.isEnabled()) {
            return;
        }
        String text = mDescription.getText();
        if (text == null || text.isEmpty()) {
            return;
        }
        MPPointF position = mDescription.getPosition();
        mDescPaint.setTypeface(mDescription.getTypeface());
        mDescPaint.setTextSize(mDescription.getTextSize());
        mDescPaint.setColor(mDescription.getTextColor());
        mDescPaint.setTextAlign(mDescription.getTextAlign());
        float x;
        float y;
        if (position == null) {
            x = getWidth() - mViewPortHandler.offsetRight() - mDescription.getXOffset();
            y = getHeight() - mViewPortHandler.offsetBottom() - mDescription.getYOffset();
        } else {
            x = position.x;
            y = position.y;
        }
        c.drawText(text, x, y, mDescPaint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Utils.convertDpToPixel(50f);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            mViewPortHandler.setChartDimens(w, h);
        }
        notifyDataSetChanged();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (mChartTouchListener == null || mData == null || !mTouchEnabled) {
            return false;
        }
        return mChartTouchListener.onTouch(this, event);
    }

    // highlight

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighLightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /** Selects the point of the highlight (null selects nothing) and tells the listener if asked. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null) {
            mIndicesToHighlight = null;
        } else {
            e = getEntryForHighlight(high);
            mIndicesToHighlight = e == null ? null : new Highlight[]{high};
        }
        if (callListener && mSelectionListener != null) {
            if (valuesToHighlight()) {
                mSelectionListener.onValueSelected(e, high);
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
        invalidate();
    }

    public Entry getEntryForHighlight(Highlight high) {
        if (mData == null || high == null) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == high.getX()) {
                return e;
            }
        }
        return null;
    }

    // animation

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void animateX(int durationMillis) {
        animateX(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        mAnimatorX = startAnimator(mAnimatorX, durationMillis, easing, true);
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        mAnimatorY = startAnimator(mAnimatorY, durationMillis, easing, false);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animateX(durationMillisX);
        animateY(durationMillisY);
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX,
                          Easing.EasingOption easingY) {
        animateX(durationMillisX, easingX);
        animateY(durationMillisY, easingY);
    }

    private ValueAnimator startAnimator(ValueAnimator old, int duration, Easing.EasingOption easing, final boolean x) {
        if (old != null) {
            old.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, duration));
        animator.setInterpolator(Easing.getEasingFunctionFromOption(easing));
        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            if (x) {
                mPhaseX = value;
            } else {
                mPhaseY = value;
            }
            postInvalidate();
        });
        if (x) {
            mPhaseX = 0f;
        } else {
            mPhaseY = 0f;
        }
        animator.start();
        return animator;
    }

    // settings

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setExtraLeftOffset(left);
        setExtraTopOffset(top);
        setExtraRightOffset(right);
        setExtraBottomOffset(bottom);
    }

    /** Extra space in dp (may be negative) added to the computed offsets. */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }
}
