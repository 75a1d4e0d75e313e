/*
 * Draws a horizontally draggable ruler that picks an integer value between a minimum and maximum
 * read from XML attributes, with a red centre line marking the selection. Touch moves add up a
 * pixel offset in mMove, and changeMoveAndValue turns each whole DIVIDER of offset into one value
 * step, keeping the rest so onDraw can shift ticks between steps. A release rounds the leftover
 * offset into the value, and a fast release starts a Scroller fling whose positions computeScroll
 * feeds through the same path until it snaps. Listeners get the raw value for type 1 and a tenth
 * of it otherwise.
 */
package com.elvonia.sq.doctor.widget;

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
import com.elvonia.sq.doctor.utils.SysUtils;

public class RuleView extends View {

    private int mValue;
    /**
     * Pixel offset not yet turned into whole value steps. It is positive when the finger moved
     * left, which raises the value, and after changeMoveAndValue it lies strictly between -DIVIDER
     * and DIVIDER.
     */
    private int mMove;
    private int mRadius;
    private OnRuleValueChanged mListener;
    /**
     * Static, so this and the centre coordinates are shared by every RuleView and rewritten from
     * whichever view draws last.
     */
    private static int RINGWIDTH;
    /**
     * Pixel gap between adjacent ticks, and also the drag distance for one value step. It is 10
     * until onDraw recomputes it from the width.
     */
    private int DIVIDER = 10;
    private static int MIDDLE_X = 0, MIDDLE_y = 0;
    /**
     * Computed once from DIVIDER's initial 10, so it is 120. measureHeight makes the view 1.5
     * times this, 180 pixels.
     */
    private int OFFSET_Y = DIVIDER * 12;
    private int mWidth;
    private int mHeight;
    private float rate;
    private Context context;
    private String text;
    private static int TEXT_SIZE = 12;
    private float mDensity;
    private float mMaxValue = 0;
    private float mMinValue = 0;
    private float yStart = 0;
    private float yEnd = 0;
    private Paint paint;
    private Paint bigPaint;
    private Paint circlePaint;
    private Paint penPaint;
    private Paint redPaint;
    private TextPaint textPaint;
    private Scroller mScroller;

    private int mLastX;
    private int mMinVelocity;
    private VelocityTracker mVelocityTracker;
    private int ALL_LENGTH = DIVIDER * 4;
    private int HALF_LENGTH = DIVIDER * 2;

    /**
     * Type 1 shows and reports values as they are. Any other type divides them by ten.
     */
    public int type;

    public RuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * 初始化
     */
    public RuleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by position in the RuleView styleable. Absent ones default to a max
        // of 330, a min of 44 and type 2.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RuleView);
        /**
         * 获取XML中的最大值、最小值和类型
         */
        mMaxValue = ta.getFloat(2, 330);
        mMinValue = ta.getFloat(3, 44.0f);
        type = ta.getInteger(4, 2);
        // Only these combinations set a starting value. Any other combination, including the
        // defaults, starts at the minimum, and every start value is clamped to the range.
        if (type == 2 && mMaxValue == 333) {
            mValue = 70;
        } else if (type == 1 && mMaxValue == 300) {
            mValue = 60;
        } else if (type == 2 && mMaxValue == 150) {
            mValue = 70;
        }
        mValue = mValue <= mMinValue ? (int) mMinValue : mValue;
        mValue = mValue > mMaxValue ? (int) mMaxValue : mValue;

        ta.recycle();
        mScroller = new Scroller(getContext());
        mDensity = getContext().getResources().getDisplayMetrics().density;
        // Fling threshold in pixels per second. countVelocityTracker compares the release speed
        // against it.
        mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();


        paint = new Paint();
        paint.setColor(Color.argb(170, 113, 113, 113));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f * mDensity);
        paint.setStyle(Paint.Style.STROKE);


        mDensity = getContext().getResources().getDisplayMetrics().density;

        // Red and 2dp wide, used for the centre marker and for the value text in drawCircle.
        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setColor(Color.RED);
        redPaint.setStrokeWidth(2f * mDensity);

        bigPaint = new Paint();
        bigPaint.setStrokeWidth(1f * mDensity);
        bigPaint.setAntiAlias(true);
        bigPaint.setColor(Color.argb(170, 113, 113, 113));

        penPaint = new Paint();
        penPaint.setAntiAlias(true);
        penPaint.setTextSize(24);
        penPaint.setColor(Color.argb(170, 113, 113, 113));

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Horizontal padding bounds where drawScaleLine draws ticks, labels and the frame.
        setPadding((int) SysUtils.convertDpToPixel(20), 0, (int) SysUtils.convertDpToPixel(20), 0);
    }

    /**
     * Only one listener is kept. A later call replaces it, and null stops notifications.
     */
    public void setOnRuleValueChanged(OnRuleValueChanged listenerValue) {
        mListener = listenerValue;
    }

    public enum TYPE {
        ROUND, SMALL
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Spacing follows the width: at 700 pixels DIVIDER is 10, the radius 150, the ring 20,
        // major ticks 50 and minor 30. The floor of 1 prevents a zero step in the drawing loop and
        // a division by zero in changeMoveAndValue.
        DIVIDER = Math.max(1, mWidth / 70);
        mRadius = 15 * DIVIDER;
        RINGWIDTH = 2 * DIVIDER;
        MIDDLE_X = mWidth / 2;
        MIDDLE_y = mHeight / 2;

        ALL_LENGTH = DIVIDER * 5;
        HALF_LENGTH = DIVIDER * 3;
        // Ticks are drawn first so the red centre line paints over them.
        drawScaleLine(canvas);
        drawMiddleLine(canvas);
    }

    private void drawMiddleLine(Canvas canvas) {
        canvas.save();

        // A red line at the horizontal centre, 8 DIVIDERs tall, marking the selected value.
        canvas.drawLine(mWidth / 2, 0, mWidth / 2, DIVIDER * 8, redPaint);

        canvas.restore();
    }

    private void drawScaleLine(Canvas canvas) {
        canvas.save();
        int count = mWidth;
        Layout.getDesiredWidth("0", textPaint);
        // Each pass draws one tick on each side of the centre and advances drawCount by 2
        // DIVIDERs. At width 700 and DIVIDER 10, i runs from 0 to 35.
        for (int i = 0, drawCount = 0; drawCount <= count * 1; drawCount += 2 * DIVIDER, i++) {
            //MARK:move是每次滑动的偏移量,大于0,向屏幕左面滑动，否则，向右滑动
            float x = mWidth / 2 - mMove + DIVIDER * i;
            // This x is the right-side tick for mValue + i. With width 700, DIVIDER 10 and mMove
            // 4, tick i=1 sits at 356.
            rate = 1 - (Math.abs(mWidth / 2 - x)) / mRadius;

            // Only ticks left of the right padding are drawn. The frame (top and bottom edges from
            // the centre, plus the closing vertical) is drawn with each visible tick.
            if (x + getPaddingRight() < mWidth) {

                canvas.drawLine(mWidth/2, 0, mWidth-getPaddingRight(), 0, paint);
                //绘制底部横线
                canvas.drawLine(mWidth/2, mHeight, mWidth-getPaddingRight(), mHeight, paint);
                //绘制结尾一条竖线
                canvas.drawLine(mWidth-getPaddingRight(),0,mWidth-getPaddingRight(),mHeight,paint);
                // Every tenth value gets a long tick and a label. With mValue 72, i=8 reaches 80,
                // which is labelled 80 for type 1 and 8 otherwise.
                if ((mValue + i) % 10 == 0) {
                    yStart = 0;
                    yEnd =  ALL_LENGTH;
                    canvas.drawLine(x, yStart, x, yEnd,
                            bigPaint);
                    textPaint.setTextSize(TEXT_SIZE * mDensity);
                    text = String
                            .valueOf(type==1?(mValue + i):(mValue + i) / 10);
                    // Labels within 25dp of the right padding are left out.
                    if (x - DIVIDER < mWidth-getPaddingRight()- SysUtils.convertDpToPixel(25f)) {
                        canvas.drawText(text, x - DIVIDER, MIDDLE_y + DIVIDER * 3,
                                textPaint);
                    }
                } else {
                    yStart = 0;
                    yEnd =  HALF_LENGTH;
                    canvas.drawLine(x, yStart, x, yEnd,
                            paint);
                }

            }

            // Mirror position, for value mValue - i. At i = 0 it is the same centre tick as on the
            // right.
            x = mWidth / 2 - mMove - DIVIDER * i;

            if (x > getPaddingLeft()) {

                canvas.drawLine(getPaddingLeft(), 0, MIDDLE_X, 0, paint);
                canvas.drawLine(getPaddingLeft(), mHeight, MIDDLE_X, mHeight, paint);
                canvas.drawLine(getPaddingLeft(),0,getPaddingLeft(),mHeight,paint);

                if ((mValue - i) % 10 == 0) {
                    yStart = 0;
                    yEnd =  ALL_LENGTH;
                    canvas.drawLine(x, yStart, x, yEnd, bigPaint);

                    textPaint.setTextSize(TEXT_SIZE * mDensity);
                    text = String.valueOf((type==1?(mValue - i):(mValue - i) / 10));
                    // Left labels need 10dp of clearance from the left padding.
                    if (x - DIVIDER > getPaddingLeft()+ SysUtils.convertDpToPixel(10)) {
                        canvas.drawText(text, x - DIVIDER, MIDDLE_y + DIVIDER * 3,
                                textPaint);
                    }

                } else {
                    yStart = 0;
                    yEnd =  HALF_LENGTH;
                    canvas.drawLine(x, yStart, x, yEnd,
                            bigPaint);
                }
            }

        }
        canvas.restore();
    }

    /**
     * Draws a ring of radius mRadius + RINGWIDTH around the view centre and the current value in
     * red, enlarging redPaint's text size.
     */
    private void drawCircle(Canvas canvas) {
        canvas.save();
        int mRad = mRadius;
        circlePaint.setARGB(255, 212, 225, 233);
        circlePaint.setStrokeWidth(RINGWIDTH);
        canvas.drawCircle(MIDDLE_X, MIDDLE_y, mRad + RINGWIDTH, circlePaint);
        redPaint.setTextSize(TEXT_SIZE * mDensity * 2);
        canvas.drawText(String.valueOf(mValue), MIDDLE_X - 2 * DIVIDER,
                OFFSET_Y - 3 * DIVIDER, redPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int action = event.getAction();
        // One tracker is obtained lazily and reused for later gestures.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling and starts a fresh offset.
                mScroller.forceFinished(true);
                mLastX = x;
                mMove = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                //滑动的偏移量，向左滑动，mMove>0,向右，mMove<0
                mMove += (mLastX - x);
                //更新当前的数值和偏移量
                changeMoveAndValue();
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
            // Release first snaps the leftover offset, which zeroes mLastX and mMove, and then
            // flings from x = 0. computeScroll relies on that zero start because it measures each
            // step as mLastX minus the scroller's x.
            case MotionEvent.ACTION_UP:
                //手指抬起的时候，校准数值和偏移量
                countMoveEnd();
                //计算滑动加速度
                countVelocityTracker(event);
                return false;
        }
        // Storing x after each handled event makes the next MOVE add only the new distance.
        mLastX = x;
        return true;
    }

    private void countMoveEnd() {
        // The offset is divided as a float, so it rounds to the nearest tick. With DIVIDER 10,
        // an offset of 7 adds one.
        int roundMove = Math.round((float) mMove / DIVIDER);
        mValue = mValue + roundMove;
        mValue = mValue <= mMinValue ? (int) mMinValue : mValue;
        mValue = mValue >mMaxValue ? (int)mMaxValue : mValue;

        // Zeroing these readies the fling that starts at x = 0, and leaves no residual shift in
        // the drawing.
        mLastX = 0;
        mMove = 0;
        // The listener is called even when rounding left the value unchanged.
        notifyValueChange();
        postInvalidate();
    }

    /**
     * 计算加速度，如果加速度大于设定的值，那么久自动滑动
     *
     * @param event
     */
    private void countVelocityTracker(MotionEvent event) {
        // A unit of 1000 gives pixels per second, the same unit as mMinVelocity.
        mVelocityTracker.computeCurrentVelocity(1000); //初始化速率的单位
        float xVelocity = mVelocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > mMinVelocity) {
            // The fling has unbounded x limits and follows the finger's sign. A rightward release
            // moves currX up, and through computeScroll lowers the value, just as a rightward drag
            // does.
            mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE,
                    Integer.MAX_VALUE, 0, 0);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * EXACTLY uses the given size. Otherwise the current mWidth plus horizontal padding is
     * requested, capped under AT_MOST, so a first pass with mWidth 0 asks for the padding alone.
     */
    private int measureWidth(int widthSize) {
        int widthModel = MeasureSpec.getMode(widthSize);
        int widthVal = MeasureSpec.getSize(widthSize);
        int suggestWidth;
        if (widthModel == MeasureSpec.EXACTLY) {
            suggestWidth = widthVal;
        } else {
            int expectWidth = mWidth + getPaddingLeft() + getPaddingRight();
            if (widthModel == MeasureSpec.AT_MOST) {
                suggestWidth = Math.min(expectWidth, widthVal);
            } else {
                suggestWidth = expectWidth;
            }
        }

        // onDraw treats mWidth as the full width including padding.
        mWidth = suggestWidth;
        return mWidth;
    }

    private int measureHeight(int heightSize) {
        int heightModel = MeasureSpec.getMode(heightSize);
        int heightValue = MeasureSpec.getSize(heightSize);
        int suggestHeight = 0;
        if (heightModel == MeasureSpec.EXACTLY) {
            suggestHeight = heightValue;
        } else {
            int expectHeight = mHeight + getPaddingTop() + getPaddingBottom();
            if (heightModel == MeasureSpec.AT_MOST) {
                suggestHeight = Math.min(expectHeight, heightValue);
            } else {
                suggestHeight = expectHeight;
            }
        }
        // the measured height is always derived from OFFSET_Y
        mHeight = (int) (1.5 * OFFSET_Y);
        return mHeight;
    }

    private void changeMoveAndValue() {
        // Integer division truncates toward zero, so only whole ticks move the value and the sign
        // is kept. With DIVIDER 10, mMove 27 adds 2 and leaves 7, and mMove -25 subtracts 2 and
        // leaves -5.
        int tValue = mMove / DIVIDER;
        if (Math.abs(tValue) > 0) {
            this.mValue += tValue;
            mMove -= tValue * DIVIDER;
            // Leaving the range clamps to the nearest bound, drops the offset and stops any fling,
            // so the ruler holds at an end.
            if (mValue <= mMinValue || mValue > mMaxValue) {
                mValue = mValue <=mMinValue ? (int) mMinValue : (int) mMaxValue;
                mMove = 0;
                mScroller.forceFinished(true);
            }
            notifyValueChange();
        }
        // A redraw is requested even without a whole step, so the sub-tick offset still moves the
        // ticks.
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the fling runs, each scroller step since mLastX is applied like a drag move. Once
        // currX reaches finalX, the position is snapped like a release.
        if (mScroller.computeScrollOffset()) {
            if (mScroller.getCurrX() == mScroller.getFinalX()) {
                countMoveEnd();
            } else {
                int xPosition = mScroller.getCurrX();
                mMove += (mLastX - xPosition);
                changeMoveAndValue();
                mLastX = xPosition;
            }
        }
    }

    private void notifyValueChange() {
        if (mListener != null) {
            // Type 1 reports the integer as is. Others report a tenth, so 72 arrives as 7.2.
            mListener.onRuleValueChanged(type==1?mValue :(float)mValue / 10);
        }
    }

    /**
     * Receives each whole-step change during a drag or fling, and each snap.
     */
    public interface OnRuleValueChanged {
        void onRuleValueChanged(float value);
    }
}
