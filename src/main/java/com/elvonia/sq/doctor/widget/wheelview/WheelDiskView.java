/*
 * Draws a dial as a large translucent circle whose center sits below the view, with white tick
 * marks and labels around its edge and a short white pointer. Horizontal drags and flings move an
 * integer value, mValue, and each value step shifts the tick and label pattern by one degree.
 * onTouchEvent adds pixel movement to mMove, and changeMoveAndValue turns each stepWidth() pixels
 * into one value step, clamped to mMinValue..mMaxValue; countMoveEnd settles the value on release.
 * A fling then runs through Scroller, and computeScroll feeds its positions back into the same
 * mMove path. Each change is reported to OnWheelValueChangeListener as mValue + 90 + mMinValue,
 * and all geometry depends on mWidth, mHeight and mRadius, which are set in onLayout.
 */
package com.elvonia.sq.doctor.widget.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.elvonia.sq.doctor.R;

/**
 * 圆形滚动view
 */
public class WheelDiskView extends View {
    private static final int ITEM_TYPE_ALL = 10;
    private Paint mBgPaint = null;
    private Paint mPointPaint = null;
    private Paint mLinePaint = null;
    private TextPaint mTextPaint = null;
    private Paint mValuePaint = null;
    /**
     * Inclusive bounds for mValue; changeMoveAndValue and countMoveEnd both clamp into this range.
     */
    private int mMaxValue;
    private int mMinValue;
    /**
     * Raw dial position: drawDialScaleLine uses it as the degree offset of the tick pattern, while
     * the listener receives it plus 90 + mMinValue.
     */
    private int mValue;
    private int mOffsetAngle;
    /**
     * Last x seen from touch or from Scroller; countMoveEnd sets it to 0 so a fling, which starts
     * at x = 0, measures its deltas from the same origin.
     */
    private int mLastX = 0;
    /**
     * Pixels moved but not yet turned into value steps; a move to the left adds to it and raises
     * mValue.
     */
    private int mMove = 0;
    /**
     * Number of value steps that fit across the view width.
     */
    private int mOffsetRatio = 50;
    private int mRadius = 0;
    private int mWidth;
    private int mHeight;
    /**
     * Scratch endpoints of the tick being drawn, overwritten on every loop pass.
     */
    private float mXStart;
    private float mXEnd;
    private float mYStart;
    private float mYEnd;
    /**
     * The circle center is pushed down by this fraction of the radius, so mostly the upper arc
     * shows.
     */
    private float mDisplayRatio = 0.7f;
    private static final int TEXT_SIZE = 14;
    private static final int TEXT_HEIGHT = 20;
    private static final int TEXT_WIDTH = 20;
    /**
     * Tick lengths in raw pixels: long ticks fall where mValue + i is a multiple of 10, short
     * ticks elsewhere.
     */
    private static final int TYPE_ALL_LENGHT = 40;
    private static final int TYPE_HALF_LENGTH = 20;
    /**
     * Multiplier that turns degrees into radians for Math.cos and Math.sin.
     */
    private static final double PER_ARC = Math.PI / 180;
    private float mDensity;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * Threshold in pixels per second; slower releases start no fling.
     */
    private int mMinVelocity;
    private OnWheelValueChangeListener mListener;

    /**
     * Whatever the styled attributes hold, the range ends as -60 to 270 until initViewParam
     * replaces it.
     */
    public WheelDiskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.WheelDiskView);
        mMaxValue = a.getInteger(0, 300);
        mMinValue = a.getInteger(1, 30);
        mMinValue = -60;
        mMaxValue = 270;
        a.recycle();

        mDensity = getContext().getResources().getDisplayMetrics().density;
        mScroller = new Scroller(getContext());
        mMinVelocity = ViewConfiguration.get(getContext())
                .getScaledMinimumFlingVelocity();
        // Only the measure methods read this padding; the drawing code centers on mWidth / 2 and
        // mHeight / 2.
        setPadding(10, 5, 5, 10);
        initPaints();
    }

    private void initPaints() {
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(Color.argb(0x44, 255, 102, 119));

        mPointPaint = new Paint();
        mPointPaint.setStrokeWidth(5);
        mPointPaint.setStyle(Paint.Style.STROKE);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setColor(Color.WHITE);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.WHITE);

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(TEXT_SIZE);

        mValuePaint = new Paint();
        mValuePaint.setAntiAlias(true);
        mValuePaint.setColor(Color.BLACK);
        mValuePaint.setTextSize(24);
    }

    /**
     * Replaces the range and value, clears any partial drag, and reports the new value at once.
     * The value is stored as given, without clamping.
     */
    public void initViewParam(int value, int maxValue, int minValue,
                              int decimalLength) {
        mMinValue = minValue;
        mMaxValue = maxValue;
        mValue = value;
        invalidate();
        mLastX = 0;
        mMove = 0;
        notifyValueChange();
    }

    public void setWheelValueChangeListener(OnWheelValueChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the raw mValue, not the mValue + 90 + mMinValue figure passed to the listener.
     */
    public float getValue() {
        return mValue;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        mWidth = getWidth();
        mHeight = getHeight();
        // The radius is two thirds of the width, so at width 600 it is 300 + 100 = 400, wider than
        // the view, and only an arc shows.
        mRadius = mWidth / 2 + mWidth / 6;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
        drawDialScaleLine(canvas);
        drawIndicatingLine(canvas);
    }

    private void drawBg(Canvas canvas) {
        canvas.save();
        // With height 200 and radius 400, the center lies at y = 100 + 280 = 380, so the circle's
        // top edge is at y = -20.
        canvas.drawCircle(mWidth / 2, mHeight / 2 + mRadius * mDisplayRatio,
                mRadius, mBgPaint);
    }

    /**
     * The four loops compute the same point: angle i is measured from the left side clockwise over
     * the top, so i = 0 is left, 90 top, 180 right and 270 bottom. Angle 180 is drawn by both the
     * second and third loops.
     */
    private void drawDialScaleLine(Canvas canvas) {
        canvas.save();
        int offset = mValue;
        mOffsetAngle = offset;
        Layout.getDesiredWidth("0", mTextPaint);
        // first quadrant
        for (int i = 0; i <= 90; i++) {
            mXStart = mWidth / 2 - (float) (mRadius * Math.cos(i * PER_ARC));
            mYStart = mHeight / 2 - (float) (mRadius * Math.sin(i * PER_ARC));
            // Tick length follows mValue + i, so raising mValue by 1 moves every long tick one
            // degree. For example, with mValue 5 the long ticks sit at i = 5, 15 and so on.
            if ((mOffsetAngle + i) % 10 == 0) {
                mXEnd = mWidth / 2 - (float) ((mRadius - TYPE_ALL_LENGHT) * Math.cos(i * PER_ARC));
                mYEnd = mHeight / 2 - (float) ((mRadius - TYPE_ALL_LENGHT) * Math.sin(i * PER_ARC));
            } else {
                mXEnd = mWidth / 2 - (float) ((mRadius - TYPE_HALF_LENGTH) * Math.cos(i * PER_ARC));
                mYEnd = mHeight / 2 - (float) ((mRadius - TYPE_HALF_LENGTH) * Math.sin(i * PER_ARC));
            }
            canvas.drawLine(mXStart, mYStart + mRadius * mDisplayRatio, mXEnd, mYEnd + mRadius * mDisplayRatio, mLinePaint);
            // Labels appear every 30 degrees of the shifted pattern. With mValue 0 and mMinValue
            // -60, the tick at i = 90 is labelled 0 + 90 - 60 = 30.
            if ((mOffsetAngle + i) % 30 == 0) {
                canvas.drawText(String.valueOf(mOffsetAngle + i + mMinValue),
                        mXEnd, mYEnd + 10 + mRadius * mDisplayRatio, mTextPaint);
            }
        }
        //second quadrant
        for (int i = 91; i <= 180; i++) {
            mXStart = mWidth / 2 + mRadius * (float) Math.cos((180 - i) * PER_ARC);
            mYStart = mHeight / 2 - mRadius * (float) Math.sin((180 - i) * PER_ARC);
            if ((mOffsetAngle + i) % 10 == 0) {
                mXEnd = mWidth / 2 + (mRadius - TYPE_ALL_LENGHT) * (float) Math.cos((180 - i) * PER_ARC);
                mYEnd = mHeight / 2 - (mRadius - TYPE_ALL_LENGHT) * (float) Math.sin((180 - i) * PER_ARC);
            } else {
                mXEnd = mWidth / 2 + (mRadius - TYPE_HALF_LENGTH) * (float) Math.cos((180 - i) * PER_ARC);
                mYEnd = mHeight / 2 - (mRadius - TYPE_HALF_LENGTH) * (float) Math.sin((180 - i) * PER_ARC);
            }
            canvas.drawLine(mXStart, mYStart + mRadius * mDisplayRatio, mXEnd, mYEnd + mRadius * mDisplayRatio, mLinePaint);
            if ((mOffsetAngle + i) % 30 == 0) {
                // On the right half of the dial, labels move 20 px left so they sit inside the
                // tick end instead of past it.
                canvas.drawText(String.valueOf(mOffsetAngle + i + mMinValue),
                        mXEnd - 20, mYEnd + 10 + mRadius * mDisplayRatio, mTextPaint);
            }
        }
        //third quadrant
        for (int i = 180; i <= 270; i++) {
            mXStart = mWidth / 2 + mRadius * (float) Math.cos((180 - i) * PER_ARC);
            mYStart = mHeight / 2 - mRadius * (float) Math.sin((180 - i) * PER_ARC);
            if ((mOffsetAngle + i) % 10 == 0) {
                mXEnd = mWidth / 2 + (mRadius - TYPE_ALL_LENGHT) * (float) Math.cos((180 - i) * PER_ARC);
                mYEnd = mHeight / 2 - (mRadius - TYPE_ALL_LENGHT) * (float) Math.sin((180 - i) * PER_ARC);
            } else {
                mXEnd = mWidth / 2 + (mRadius - TYPE_HALF_LENGTH) * (float) Math.cos((180 - i) * PER_ARC);
                mYEnd = mHeight / 2 - (mRadius - TYPE_HALF_LENGTH) * (float) Math.sin((180 - i) * PER_ARC);
            }
            canvas.drawLine(mXStart, mYStart + mRadius * mDisplayRatio, mXEnd, mYEnd + mRadius * mDisplayRatio, mLinePaint);
            if ((mOffsetAngle + i) % 30 == 0) {
                canvas.drawText(String.valueOf(mOffsetAngle + i + mMinValue),
                        mXEnd - 20, mYEnd + 10 + mRadius * mDisplayRatio, mTextPaint);
            }
        }
        //fourth quadrant
        for (int i = 271; i < 360; i++) {
            mXStart = mWidth / 2 - (float) (mRadius * Math.cos(i * PER_ARC));
            mYStart = mHeight / 2 - (float) (mRadius * Math.sin(i * PER_ARC));
            if ((mOffsetAngle + i) % 10 == 0) {
                mXEnd = mWidth / 2 - (float) ((mRadius - TYPE_ALL_LENGHT) * Math.cos(i * PER_ARC));
                mYEnd = mHeight / 2 - (float) ((mRadius - TYPE_ALL_LENGHT) * Math.sin(i * PER_ARC));
            } else {
                mXEnd = mWidth / 2 - (float) ((mRadius - TYPE_HALF_LENGTH) * Math.cos(i * PER_ARC));
                mYEnd = mHeight / 2 - (float) ((mRadius - TYPE_HALF_LENGTH) * Math.sin(i * PER_ARC));
            }
            canvas.drawLine(mXStart, mYStart + mRadius * mDisplayRatio, mXEnd, mYEnd + mRadius * mDisplayRatio, mLinePaint);
            if ((mOffsetAngle + i) % 30 == 0) {
                canvas.drawText(String.valueOf(mOffsetAngle + i + mMinValue),
                        mXEnd, mYEnd + 10 + mRadius * mDisplayRatio, mTextPaint);
            }
        }
        canvas.restore();
    }

    private void drawIndicatingLine(Canvas canvas) {
        // A vertical line runs from the view center down by a third of mRadius * mDisplayRatio. A
        // ring of radius 8 is centered 8 px lower, so its top touches the line's end.
        canvas.drawCircle(mWidth / 2, mHeight / 2 + mRadius * mDisplayRatio / 3
                + 8, 8, mPointPaint);
        canvas.drawLine(mWidth / 2, mHeight / 2, mWidth / 2, mHeight / 2
                + mRadius * mDisplayRatio / 3, mPointPaint);
    }

    private void drawCurrentValue(Canvas canvas) {
        canvas.drawText(String.valueOf((int) getValue()), mWidth / 2 - 10,
                mHeight / 2 + 10 + mRadius * mDisplayRatio / 3 + 48,
                mValuePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureWidth's result goes first, as the width, despite the local name; the second
        // result is the height.
        int measuredHeight = measureWidth(widthMeasureSpec);
        int measuredWidth = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredHeight, measuredWidth);
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            // mWidth is 0 before the first layout, so the preferred width is then just the 15 px
            // of horizontal padding.
            int preferred = Math.max(mWidth, getPaddingLeft() + getPaddingRight());
            if (mode == MeasureSpec.AT_MOST) {
                specSize = Math.min(preferred, specSize);
            } else {
                specSize = preferred;
            }
        }
        return specSize;
    }

    /**
     * Returns 200 raw pixels in every mode, not scaled by mDensity.
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int preferred = mHeight + getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                Math.min(preferred, specSize);
            }
        }
        // the height is always fixed
        return 200;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int eventX = (int) event.getX();
        // One tracker is obtained lazily and keeps collecting movement across gestures.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops any running fling, so the new drag starts from the current value.
                mScroller.forceFinished(true);
                mLastX = eventX;
                mMove = 0;

                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger right makes this negative and lowers mValue; moving left
                // raises it.
                int move = mLastX - eventX;
                mMove += move;
                changeMoveAndValue();
                break;
            case MotionEvent.ACTION_UP:
                // countMoveEnd runs first and sets mLastX to 0, which is the start x that the
                // fling below uses.
                countMoveEnd();
                countVelocityTracker(event);
                return false;
            case MotionEvent.ACTION_CANCEL:
                countMoveEnd();
                countVelocityTracker(event);
                return false;
        }
        // Only down and move reach here; up and cancel have already returned false.
        mLastX = eventX;
        return true;
    }

    private void countVelocityTracker(MotionEvent event) {
        // Velocity is in pixels per second. A fling starts at x = 0 with no bounds, so its final x
        // depends only on the velocity.
        mVelocityTracker.computeCurrentVelocity(1000);
        float xVelocity = mVelocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > this.mMinVelocity) {
            this.mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE,
                    Integer.MAX_VALUE, 0, 0);
        }
    }

    private void changeMoveAndValue() {
        // One value step is mWidth / mOffsetRatio pixels. At width 500 that is 10 px, so an mMove
        // of 27 gives tValue 2 and leaves 7 px in mMove for the next event. A view narrower than
        // mOffsetRatio pixels uses a step of 1 px.
        int tValue = mMove / stepWidth();
        if (Math.abs(tValue) > 0) {
            mValue += tValue;
            mMove -= tValue * stepWidth();
            // At the edge the value is held, the leftover pixels are dropped and the fling stops.
            // For example, with max 270, 268 + 5 becomes 270; reaching exactly mMinValue also
            // resets mMove.
            if (mValue <= mMinValue || mValue > mMaxValue) {
                mValue = (mValue > mMinValue ? mMaxValue : mMinValue);
                mMove = 0;
                mScroller.forceFinished(true);
            }
            notifyValueChange();
        }
        postInvalidate();
    }

    private void countMoveEnd() {
        // Integer division truncates toward zero before Math.round sees the value, so a leftover 7
        // px with a 10 px step adds 0.
        int roundMove = Math.round(mMove / stepWidth());
        mValue = mValue + roundMove;
        // The result is kept within mMinValue..mMaxValue.
        mValue = mValue > mMinValue ? mValue : mMinValue;
        mValue = mValue <= mMaxValue ? mValue : mMaxValue;
        mLastX = 0;
        mMove = 0;
        notifyValueChange();
        postInvalidate();
    }

    /**
     * Pixels per value step: width 500 gives 10, and widths under 50 give 1, which avoids dividing
     * by zero.
     */
    private int stepWidth() {
        return Math.max(1, mWidth / mOffsetRatio);
    }

    /**
     * Called after every change in initViewParam, changeMoveAndValue and countMoveEnd. With
     * mMinValue -60 and mValue 100, the listener gets 130.
     */
    private void notifyValueChange() {
        // 90 + mMinValue added to mValue gives the label at the i = 90 tick.
        if (mListener != null) {
            // value shown under the indicator at the top of the dial
            mListener.onWheelValueChange(mValue + 90 + mMinValue);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Runs during drawing. The postInvalidate in changeMoveAndValue requests the next frame,
        // so the fling keeps advancing until Scroller reports its final x.
        if (this.mScroller.computeScrollOffset()) {
            if (this.mScroller.getCurrX() == this.mScroller.getFinalX()) {
                // On the last frame, the value settles and mLastX returns to 0.
                countMoveEnd();
            } else {
                int currX = mScroller.getCurrX();
                // A positive velocity raises currX, so tempMove is negative and the value falls,
                // matching a drag to the right.
                int tempMove = mLastX - currX;
                mMove += tempMove;
                changeMoveAndValue();
                mLastX = currX;
            }
        }
    }

    /**
     * Receives the value under the top tick, mValue + 90 + mMinValue, as a float.
     */
    public interface OnWheelValueChangeListener {
        void onWheelValueChange(float value);
    }
}
