/*
 * Horizontal ruler that the user scrolls with drags and flings. Touch moves add up in a pixel
 * offset, mMove, and changeMoveAndValue turns each whole tick of that offset into a step of
 * mValue, kept within [mMinValue, mMaxValue], and notifies the listener. On release countMoveEnd
 * rounds the leftover and reports the value. A fast release starts a Scroller fling, which
 * computeScroll feeds back through the same step logic until it ends. onDraw derives the tick
 * spacing from mWidth on every frame, draws ticks outward from the centre around mValue, and then
 * draws the centre line.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.SysUtils;

/**
 * 标尺UI
 */
public class NewRuleView extends View {

    private static final String TAG = NewRuleView.class.getName();

    /**
     * Pixel spacing between ticks and the pixel distance per value step; onDraw overwrites it with
     * mWidth / 70.
     */
    private int DIVIDER = 10;

    /**
     * Static, so every instance shares it and the last instance to draw sets it.
     */
    private static int RINGWIDTH;

    private int ALL_LENGTH = DIVIDER * 4;

    private int HALF_LENGTH = DIVIDER * 2;

    private static int TEXT_SIZE = 12;

    private static int MIDDLE_X = 0;

    /**
     * Computed once from the initial DIVIDER of 10, giving 120; onDraw does not recompute it.
     */
    private int OFFSET_Y = 12 * DIVIDER;

    private static int MIDDLE_y = 0;

    private int mRadius;

    private int mWidth, mHeight;

    /**
     * mMove is the drag distance in pixels not yet turned into value steps. Moving the finger left
     * makes it positive, which raises the value.
     */
    private int mLastX, mMove;

    private float mMaxValue = 0;

    private int mValue = (int)(mMaxValue/2);

    private float mMinValue = 0;

    private int mMinVelocity;

    private OnRuleValueChanged mListener;

    private VelocityTracker mVelocityTracker;

    private Scroller mScroller;

    /**
     * With 1, values are shown and reported as they are; any other value shows them divided by 10.
     */
    public int type;

    private float mDensity;

    public void setOnRuleValueChanged(OnRuleValueChanged listener) {
        mListener = listener;
    }

    public NewRuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public NewRuleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 从 attrs.xml 文件中获取自定义属性
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.RuleView);
        // These are positional styleable indices, with defaults of max 330, min 44 and type 2.
        mMaxValue = a.getFloat(2, 330);
        mMinValue = a.getFloat(3, 44);
        type = a.getInteger(4, 2);

        // The field initializer for mValue ran while mMaxValue was still 0, so mValue is set here:
        // from one of these combinations, or else half the maximum, kept no lower than the minimum.
        if (type == 2 && mMaxValue == 333) {
            mValue = 70;
        } else if (type == 1 && mMaxValue == 300) {
            mValue = 60;
        } else if (type == 2 && mMaxValue == 150) {
            mValue = 70;
        } else {
            // With max 330 and min 44 this gives max(165, 44) = 165.
            mValue = Math.max((int) (mMaxValue / 2), (int) mMinValue);
        }
        a.recycle();
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        mScroller = new Scroller(getContext());
        mDensity = dm.density;
        // Flings are only started above this velocity; countVelocityTracker measures velocity in
        // pixels per second to compare against it.
        mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        //默认指数
        paint = new Paint();
        paint.setColor(Color.argb(170, 113, 113, 113));
        paint.setAntiAlias(true);
        // 2 * density / 2 equals density, which is a 1dp stroke.
        paint.setStrokeWidth(2.0f * mDensity / 2);
        paint.setStyle(Paint.Style.STROKE);

        //红线
        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setColor(getResources().getColor(R.color.health_data_orange_light));
        redPaint.setStrokeWidth(2.0f * mDensity);

        bigPaint = new Paint();
        bigPaint.setStrokeWidth(2.0f * mDensity / 2);
        bigPaint.setAntiAlias(true);
        bigPaint.setColor(Color.argb(170, 113, 113, 113));

        penPaint = new Paint();
        penPaint.setAntiAlias(true);
        // Raw pixels, not scaled by density.
        penPaint.setTextSize(24);
        penPaint.setColor(Color.argb(170, 113, 113, 113));

        // 绘制大圆圈画笔,只有圆圈的边线
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.argb(170, 113, 113, 113));

    }

    private Paint paint, redPaint, bigPaint, penPaint, circlePaint;
    private TextPaint textPaint;
    private String text;
    private float rate = 0;
    private float yStart = 0;
    private float yEnd = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mWidth comes from onMeasure as the display width. At 1080px this gives DIVIDER 15,
        // mRadius 225 and MIDDLE_X 540.
        DIVIDER = mWidth / 70;
        mRadius = 15 * DIVIDER;
        RINGWIDTH = 2 * DIVIDER;
        MIDDLE_X = mWidth / 2;
        MIDDLE_y = mHeight / 2;
        ALL_LENGTH = 5 * DIVIDER;
        HALF_LENGTH = 3 * DIVIDER;
        drawScaleLine(canvas);
        drawMiddleLine(canvas);
    }

    /**
     * 绘制刻度线和刻度值
     *
     * @param canvas
     */
    private void drawScaleLine(Canvas canvas) {
        canvas.save();
        // The loop steps by 2 * DIVIDER up to the width, so time reaches about width / (2 *
        // DIVIDER). With 1080 and 15 that is 36 ticks, and 36 * 15 = 540 pixels, which covers each
        // half.
        int count = mWidth;
        Layout.getDesiredWidth(String.valueOf(0), textPaint);

        // Integer division runs first: a height of 270 puts the line at 270 / 9 * 4 = 120.
        canvas.drawLine(0, mHeight / 9 * 4, mWidth, mHeight / 9 * 4, bigPaint);//中间横线
        int time = 0;
        for (int i = 0; i <= count * 1; i += DIVIDER * 2, time++) {
            // The tick for mValue + time sits right of centre, shifted back by the leftover drag.
            // With width 1080, mMove 5 and time 2, x = 540 - 5 + 30 = 565.
            float x11 = count / 2 - mMove + DIVIDER * time;
            rate = 1 - Math.abs(mWidth / 2 - x11) / mRadius;
            if (getPaddingRight() + x11 < mWidth) {
                // Every tenth value gets a long tick (2/9 to 6/9 of the height) and a label; other
                // values get a short tick (3/9 to 5/9).
                if ((mValue + time) % 10 == 0) {
                    yStart = mHeight / 9 * 2;
                    yEnd = mHeight / 9 * 6;
                    canvas.drawLine(x11, yStart, x11, yEnd, bigPaint);
                    //刻度离mHeight的高度,刻度大小
                    textPaint.setTextSize(TEXT_SIZE * mDensity);
                    // The integer division is exact here because labels fall only on multiples of
                    // 10, so 70 shows as "7".
                    text = String.valueOf(type == 1 ? (mValue + time) : (mValue + time) / 10);

                    // The label starts one DIVIDER left of its tick and is skipped within 25dp of
                    // the right edge so it is not clipped.
                    if (x11 - DIVIDER < mWidth - getPaddingRight() - SysUtils.convertDpToPixel(25)) {
                        canvas.drawText(text, x11 - DIVIDER, mHeight / 9 * 8, textPaint);//第三个位置，刻度离mHeight的高度
                    }
                } else {
                    yStart = mHeight / 9 * 3;
                    yEnd = mHeight / 9 * 5;
                    canvas.drawLine(x11, yStart, x11, yEnd, bigPaint);
                }
            }
            // Mirror pass for the values below mValue. At time 0 both passes draw the same centre
            // tick.
            x11 = count / 2 - mMove - DIVIDER * time;
            if (x11 > getPaddingLeft()) {
                if ((mValue - time) % 10 == 0) {
                    yStart = mHeight / 9 * 2;
                    yEnd = mHeight / 9 * 6;
                    canvas.drawLine(x11, yStart, x11, yEnd, bigPaint);
                    //刻度离mHeight的高度,刻度大小
                    textPaint.setTextSize(TEXT_SIZE * mDensity);
                    text = String.valueOf(type == 1 ? (mValue - time) : (mValue - time) / 10);
                    // Labels are kept at least 10dp clear of the left padding.
                    if (x11 - DIVIDER > getPaddingLeft() + SysUtils.convertDpToPixel(10)) {
                        canvas.drawText(text, x11 - DIVIDER, mHeight / 9 * 8, textPaint);//第三个位置，为刻度离mHeight的高度
                    }
                } else {
                    yStart = mHeight / 9 * 3;
                    yEnd = mHeight / 9 * 5;
                    canvas.drawLine(x11, yStart, x11, yEnd, bigPaint);
                }
            }
        }
        canvas.restore();
    }

    private void drawCircle(Canvas canvas) {
        canvas.save();

        int bigCircle = mRadius;
        int ringWidth = RINGWIDTH;//android里圆环画法
        circlePaint.setARGB(0xff, 0xd4, 0xE1, 0xE9);//android设置颜色;
        circlePaint.setStrokeWidth(ringWidth);
        // The stroke is centred on the path, so the ring spans radius mRadius + RINGWIDTH/2 to
        // mRadius + 1.5 * RINGWIDTH.
        canvas.drawCircle(MIDDLE_X, MIDDLE_y, bigCircle + ringWidth, circlePaint);

        redPaint.setTextSize(TEXT_SIZE * mDensity * 2);
        String value = String.valueOf(mValue);
        canvas.drawText(value, MIDDLE_X - 2 * DIVIDER, OFFSET_Y - 3 * DIVIDER, redPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        // The tracker is created on first touch and reused for every later gesture.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stopping the fling keeps computeScroll from moving the value while a new drag
                // starts from offset 0.
                mScroller.forceFinished(true);
                mLastX = x;
                mMove = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mMove += (mLastX - x);
                changeMoveAndValue();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                countMoveEnd();
                countVelocityTracker(event);
                // Returning here skips the mLastX = x below. countMoveEnd has already set mLastX
                // to 0, which matches the fling's start at x 0, so computeScroll's first delta is
                // correct.
                return false;
        }
        mLastX = x;
        return true;
    }

    /**
     * 处理一次滑动事件结束的情况
     * 包括：校正数据；校正显示；回调监听器...
     */
    private void countMoveEnd() {
        // The leftover under one tick is rounded to the nearest tick. mMove 14 with DIVIDER 15
        // adds 1.
        int roundMove = Math.round((float) mMove / DIVIDER);
        mValue = mValue + roundMove;
        // The value is clamped to [mMinValue, mMaxValue] after rounding, because rounding can push
        // it past either end.
        mValue = mValue <= mMinValue ? (int) mMinValue : mValue;
        mValue = mValue > mMaxValue ? (int) mMaxValue : mValue;
        mLastX = 0;
        mMove = 0;
        notifyValueChange();
        postInvalidate();
    }

    /**
     * 获取当前scorller 的滑动速度，然后进行滑动
     *
     * @param event
     */
    private void countVelocityTracker(MotionEvent event) {
        // Units of 1000 give pixels per second.
        mVelocityTracker.computeCurrentVelocity(1000);
        float xVelocity = mVelocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > mMinVelocity) {
            // The fling starts at 0 with open x bounds and y fixed at 0. Its distance depends only
            // on velocity, and a rightward fling makes mMove negative in computeScroll, which
            // lowers the value.
            mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    private void drawMiddleLine(Canvas canvas) {
        canvas.save();
        // Drawn after the ticks so the 2dp orange-light line sits over them.
        canvas.drawLine(mWidth / 2, 0, mWidth / 2, mHeight, redPaint);//中间红线,
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpceSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Stored sizes track the display, not the measured size. A 1080px screen gives mWidth 1080
        // and mHeight 270, and those become the fallback when a spec is not EXACTLY.
        mHeight = dm.widthPixels / 4;
        mWidth = dm.widthPixels;
        int width, height;
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpceSize;
        } else {
            width = mWidth;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            height = mHeight;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY takes the spec size. Otherwise the result is mWidth plus horizontal padding, capped
     * by the spec size under AT_MOST, and it is stored back into mWidth.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) { // fill_parent
            result = specSize;

        } else {
            result = mWidth + getPaddingLeft() + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);

            }
        }
        mWidth = result;
        return mWidth;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode != MeasureSpec.EXACTLY) {
            result = mHeight + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        mHeight = (int)(OFFSET_Y * 1.5);
        return mHeight;
    }

    /**
     * 计算move和value
     */
    private void changeMoveAndValue() {
        // Integer division truncates toward zero, so only whole ticks move the value and the
        // remainder stays in mMove. With DIVIDER 15, mMove 40 gives +2 with 10 left over, and -40
        // gives -2 with -10 left over.
        int tValue = mMove / DIVIDER;
        if (Math.abs(tValue) > 0) {
            mValue += tValue;
            mMove -= tValue * DIVIDER;
            // At a limit the value is pinned, the leftover offset is dropped and any fling stops,
            // so further movement past the end has no effect.
            if (mValue <= mMinValue || mValue > mMaxValue) {
                mValue = mValue <= mMinValue ? (int) mMinValue : (int) mMaxValue;
                mMove = 0;
                mScroller.forceFinished(true);
            }
            // The listener is only called when the value actually stepped, but the view is redrawn
            // either way.
            notifyValueChange();
        }
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            // When the fling reaches its final x, it is finished the same way as a finger release:
            // the leftover is rounded, the value clamped and the listener notified.
            if (mScroller.getCurrX() == mScroller.getFinalX()) {
                countMoveEnd();
            } else {
                int xPosition = mScroller.getCurrX();
                // The offset grows by the scroller's movement since the last frame, just as a drag
                // would.
                mMove += (mLastX - xPosition);
                changeMoveAndValue();
                mLastX = xPosition;

            }
        }
    }

    /**
     * 通知监听器数字以及变化
     */
    private void notifyValueChange() {
        if (mListener != null) {
            float value = mValue;
            // Values of other types are reported in tenths as a float, so 165 becomes 16.5; the
            // tick labels use integer division instead.
            mListener.onRuleValueChanged(type == 1 ? value : value / 10);
        }
    }

    public interface OnRuleValueChanged {
        void onRuleValueChanged(float value);
    }
}
