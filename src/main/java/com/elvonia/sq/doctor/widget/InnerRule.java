/*
 * Draws a horizontally scrolling ruler and reports the value under the horizontal centre of the
 * view. Tick i sits at content x = (i - mMinScale) * mScaleInterval, and scrolling runs from minus
 * half the width to mTotalLength minus half the width, so scale2ScrollX and scrollX2Scale convert
 * between scroll offset and value with the centre as reference. Drags call scrollBy; a release
 * either flings through OverScroller or snaps to the nearest whole value. computeScroll drives
 * both animations through scrollTo, which clamps, updates mCurrentScale and notifies the
 * RulerCallback. In float mode one scale unit is a tenth, so labels and callback values are
 * divided by ten.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.OverScroller;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

public class InnerRule extends View {

    private static final String TAG = InnerRule.class.getSimpleName();

    private int mMinScale;
    private int mMaxScale;
    private int mScaleUnitNum;
    private int mScaleInterval;
    private int mScaleColor;
    private int mTextColor;
    private int mLongScaleHeight;
    private int mHalfScaleHeight;
    private int mShortScaleHeight;
    /**
     * Current value in scale units (tenths in float mode). It can be fractional while dragging or
     * flinging and is rounded when snapping.
     */
    private float mCurrentScale;

    /**
     * Pixel length of the ruler from mMinScale to mMaxScale; tick spacing times the number of
     * units.
     */
    private int mTotalLength;
    private int mTotalScale;
    /**
     * Both baselines are set lazily on the first draw; zero means not yet computed.
     */
    private float mMiddleBaseLineHeight;
    private float mTextBaseLineHeight;

    private Paint mScalePaint;
    private Paint mTextPaint;

    /**
     * Scroll limits are set from the width in onSizeChanged and stay 0 until the first size is
     * known.
     */
    private int mMinPositionX;
    private int mMaxPositionX;
    private float mLastX;

    private int mMinimumVelocity;
    private int mMaximumVelocity;

    private OverScroller mOverScroller;
    private VelocityTracker mVelocityTracker;
    private RuleScaleType ruleScaleType;
    private RulerCallback mRulerCallback;

    private void init(Context context, AttributeSet attrs) {
        float scaleDensity = getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRuleView);
            // Attributes are read by position in the styleable array. A scale type of 1 picks
            // integer mode and any other value picks float mode, while the path with no attributes
            // below defaults to float mode.
            int scale_type = typedArray.getInt(6, 1);
            if(scale_type == 1){
                ruleScaleType = RuleScaleType.Scale_Integer;
            }else{
                ruleScaleType = RuleScaleType.Scale_Float;
            }
            mMinScale = typedArray.getInt(5, -200);
            mMaxScale = typedArray.getInt(4, 200);
            mScaleUnitNum = typedArray.getInt(10, 10);
            // Dimension defaults are dp values scaled by density; at density 3 the tick spacing is
            // 15 px and the long tick 105 px.
            mScaleInterval = typedArray.getDimensionPixelSize(8, (int) (scaleDensity * 5));
            mScaleColor = typedArray.getColor(7, Color.argb(0xAA, 0x71, 0x71, 0x71));
            mTextColor = typedArray.getColor(9, Color.argb(0xAA, 0x71, 0x71, 0x71));
            mLongScaleHeight = typedArray.getDimensionPixelSize(3, (int) (scaleDensity * 35));
            mHalfScaleHeight = typedArray.getDimensionPixelSize(1, (int) (scaleDensity * 18));
            mShortScaleHeight = typedArray.getDimensionPixelSize(11, (int) (scaleDensity * 10));
            // Read with getInt, so the initial value from XML is always whole.
            mCurrentScale = typedArray.getInt(0, 0);
            typedArray.recycle();
        } else {
            ruleScaleType = RuleScaleType.Scale_Float;
            mMinScale = -200;
            mMaxScale = 200;
            mScaleUnitNum = 10;
            mScaleInterval = (int) (scaleDensity * 5);
            mScaleColor = Color.argb(0xAA, 0x71, 0x71, 0x71);
            mTextColor = Color.argb(0xAA, 0x71, 0x71, 0x71);
            mLongScaleHeight = (int) (scaleDensity * 35);
            mHalfScaleHeight = (int) (scaleDensity * 18);
            mShortScaleHeight = (int) (scaleDensity * 10);
            mCurrentScale = 0;
        }

        // With the defaults at density 3: 200 - (-200) = 400 units, so 400 × 15 = 6000 px of
        // ruler.
        mTotalScale = mMaxScale - mMinScale;
        mTotalLength = mTotalScale * mScaleInterval;

        mScalePaint = new Paint();
        mScalePaint.setAntiAlias(true);
        mScalePaint.setColor(mScaleColor);
        mScalePaint.setStrokeWidth(scaleDensity);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(scaleDensity * 14);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mOverScroller = new OverScroller(context);
        mVelocityTracker = VelocityTracker.obtain();
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

        // goToScale waits for the first layout, because the scroll limits depend on the width set
        // in onSizeChanged; before that both limits are 0 and scrollTo would clamp any target to
        // 0. The listener removes itself, so later layouts keep the user's position.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                InnerRule.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                goToScale(mCurrentScale);
            }
        });

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            this.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    public InnerRule(Context context) {
        super(context);
        init(context, null);
    }

    public InnerRule(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InnerRule(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int wSize;
        int hSize;

        // For AT_MOST or UNSPECIFIED, the width is the full display width and any AT_MOST bound is
        // ignored. The height then defaults to a quarter of it, e.g. 1080 → 270.
        if (wSpecMode == MeasureSpec.EXACTLY) {
            wSize = wSpecSize;
        } else {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            wSize = outMetrics.widthPixels;
        }

        if (hSpecMode == MeasureSpec.EXACTLY) {
            hSize = hSpecSize;
        } else {
            hSize = wSize / 4;
        }
        setMeasuredDimension(wSize, hSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: width 1000 gives limits -500 and 6000 - 500 = 5500. At scroll 5500 the centre
        // (5500 + 500) lands on the last tick.
        mMinPositionX = -w / 2;
        mMaxPositionX = mTotalLength - w / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMiddleBaseLineHeight == 0) {
            // The division happens before the multiply: a height of 270 gives 30 × 4 = 120 and 30
            // × 8 = 240. A height under 9 gives 0, so the value is recomputed on every draw.
            mMiddleBaseLineHeight = getHeight() / 9 * 4;
            mTextBaseLineHeight = getHeight() / 9 * 8;
        }

        canvas.drawLine(0, mMiddleBaseLineHeight, mTotalLength,
                mMiddleBaseLineHeight, mScalePaint);

        for (int i = mMinScale; i <= mMaxScale; i++) {
            int x = (i - mMinScale) * mScaleInterval;

            // Only ticks strictly inside the visible window are drawn; a tick exactly at the left
            // edge is skipped.
            if (x > getScrollX()
                    && x < getScrollX() + canvas.getWidth()) {

                // Java's remainder is 0 for negative multiples too, so with a unit of 10, -20 gets
                // a long labelled tick and -15 a half tick.
                if (i % mScaleUnitNum == 0) {
                    canvas.drawLine(x, mMiddleBaseLineHeight - mLongScaleHeight / 2, x,
                            mMiddleBaseLineHeight + mLongScaleHeight / 2, mScalePaint);
                    if (ruleScaleType == RuleScaleType.Scale_Integer) {
                        canvas.drawText(String.valueOf(i), x, mTextBaseLineHeight, mTextPaint);
                    }else{
                        // Integer division: with a unit of 10 the labels are whole units, e.g. i =
                        // 30 → "3". Any other label value truncates toward zero.
                        canvas.drawText(String.valueOf(i/10), x, mTextBaseLineHeight, mTextPaint);
                    }

                } else if (i % 5 == 0) {
                    canvas.drawLine(x, mMiddleBaseLineHeight - mHalfScaleHeight / 2, x,
                            mMiddleBaseLineHeight + mHalfScaleHeight / 2, mScalePaint);
                } else {
                    canvas.drawLine(x, mMiddleBaseLineHeight - mShortScaleHeight / 2, x,
                            mMiddleBaseLineHeight + mShortScaleHeight / 2, mScalePaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();

        // The tracker is recycled and nulled on up or cancel, so it is obtained again here on the
        // next gesture.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }

        mVelocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching during a fling or snap stops it, so the finger takes over from the
                // current offset.
                if (!mOverScroller.isFinished()) {
                    mOverScroller.abortAnimation();
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving right gives a negative dx, which scrolls the content toward
                // smaller values.
                float dx = mLastX - x;
                mLastX = x;
                scrollBy((int) dx, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityX = (int) mVelocityTracker.getXVelocity();
                if (Math.abs(velocityX) > mMinimumVelocity) {
                    // The velocity is negated because the content scrolls opposite to the finger;
                    // the fling stays within the scroll limits.
                    mOverScroller.fling(getScrollX(), 0,
                            -velocityX, 0,
                            mMinPositionX, mMaxPositionX, 0, 0);

                    invalidate();
                } else {
                    // A release slower than the minimum fling speed snaps straight to the nearest
                    // whole value.
                    scrollBackToCurrentScale();
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so this view receives the rest of the gesture.
        return true;
    }

    @Override
    public void scrollTo(@Px int x, @Px int y) {
        // scrollBy also ends here. The unclamped scroll is applied first; after clamping, a second
        // scroll runs only when the clamped x differs.
        super.scrollTo(x, y);
        if (x < mMinPositionX) {
            x = mMinPositionX;
        }
        if (x > mMaxPositionX) {
            x = mMaxPositionX;
        }

        if (x != getScrollX()) {
            super.scrollTo(x, y);
        }
        // Worked with min -200, spacing 15 and width 1000: x = 1000 gives -200 + (1000 + 500) / 15
        // = -100.
        mCurrentScale = scrollX2Scale(x);

        if (mRulerCallback != null) {
            if (ruleScaleType == RuleScaleType.Scale_Float) {
                // Float mode rounds first and then divides: 36.6 → 37 → 3.7.
                mRulerCallback.onScaleChanging(this, ruleScaleType, Math.round(mCurrentScale)*1f/10);
            } else {
                mRulerCallback.onScaleChanging(this, ruleScaleType, Math.round(mCurrentScale));
            }
        }

        ElvoNiaLog.e(TAG, "scrollTo mCurrentScale:" + mCurrentScale + " round:" + Math.round(mCurrentScale));
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is false once the animation ends. Each step scrolls and invalidates,
        // which schedules the next call.
        if (mOverScroller.computeScrollOffset()) {
            scrollTo(mOverScroller.getCurrX(), mOverScroller.getCurrY());
            invalidate();

            // At the end of a fling, a value between ticks starts a snap. The snap ends exactly on
            // a tick, so this check does not loop.
            if (mOverScroller.getCurrX() == mOverScroller.getFinalX()) {
                if (mCurrentScale != Math.round(mCurrentScale)) {
                    scrollBackToCurrentScale();
                }
            }
        }
    }

    /**
     * Inverse of scrollX2Scale for whole values: with min -200, spacing 15 and width 1000, scale 0
     * gives -500 + 3000 = 2500.
     */
    private int scale2ScrollX(int scale) {
        return mMinPositionX + (scale - mMinScale) * mScaleInterval ;
    }

    private float scrollX2Scale(int scrollX) {
        return mMinScale + (scrollX - mMinPositionX) * 1f / mScaleInterval ;
    }

    /**
     * The animation runs for 1000 ms from the current offset to the rounded tick. Each step's
     * scrollTo recomputes mCurrentScale, which ends on the rounded value.
     */
    private void scrollBackToCurrentScale() {
        mCurrentScale = Math.round(mCurrentScale);
        mOverScroller.startScroll(getScrollX(), 0, scale2ScrollX((int) mCurrentScale)
                - getScrollX(), 0, 1000);
        invalidate();
    }

    public void goToScale(float scale) {
        // Jumps without animation; the callback fires through scrollTo.
        mCurrentScale = Math.round(scale);
        scrollTo(scale2ScrollX((int) mCurrentScale), 0);
    }

    /**
     * Only the labels change; the scroll position stays put, and the callback uses the new mode on
     * the next scroll.
     */
    public void setRuleScaleType(RuleScaleType ruleScaleType) {
        this.ruleScaleType = ruleScaleType;
        invalidate();
    }

    public void setMinScale(int minScale) {
        this.mMinScale = minScale;
        updateLength();
    }

    public void setMaxScale(int maxScale) {
        this.mMaxScale = maxScale;
        updateLength();
    }

    public void setScaleInterval(int scaleInterval) {
        this.mScaleInterval = scaleInterval;
        updateLength();
    }

    /**
     * The minimum scroll limit changes only in onSizeChanged. This updates the length, the maximum
     * scroll limit and the drawing after the range or the tick spacing changes.
     */
    private void updateLength() {
        mTotalScale = mMaxScale - mMinScale;
        mTotalLength = mTotalScale * mScaleInterval;
        // mCurrentScale is not recomputed here; the reported value changes on the next scrollTo.
        mMaxPositionX = mTotalLength - getWidth() / 2;
        invalidate();
    }

    public void setScaleColor(int scaleColor) {
        this.mScaleColor = scaleColor;
        mScalePaint.setColor(scaleColor);
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        mTextPaint.setColor(textColor);
        invalidate();
    }

    /**
     * Only stores the value. It moves the ruler only when set before the first layout, whose
     * listener calls goToScale with it.
     */
    public void setCurrentScale(float currentScale) {
        this.mCurrentScale = currentScale;
    }

    public void setRulerCallback(RulerCallback rulerCallback) {
        this.mRulerCallback = rulerCallback;
    }

    /**
     * Does not invalidate; the new tick pattern appears on the next redraw.
     */
    public void setScaleUnitNum(int scaleUnitNum) {
        this.mScaleUnitNum = scaleUnitNum;
    }

    public RuleScaleType getRuleScaleType() {
        return ruleScaleType;
    }

    public int getScaleUnitNum() {
        return mScaleUnitNum;
    }

    public int getScaleInterval() {
        return mScaleInterval;
    }

    public int getScaleColor() {
        return mScaleColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * Called from scrollTo on every scroll, including each animation step and goToScale.
     */
    public interface RulerCallback {
        void onScaleChanging(View view, RuleScaleType scaleType, float scaleValue);
    }

    public enum RuleScaleType {
        /**
         * init maps the attribute value 1 to integer mode, which matches Scale_Integer's value;
         * this class never calls value().
         */
        Scale_Integer(1), Scale_Float(2);
        private int value;

        RuleScaleType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
