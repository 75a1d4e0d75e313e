/*
 * A MagicIndicator navigator that draws one dot per page in a row, plus a dot in the selected
 * color over the current page. prepareCirclePoints computes the dot centers from the radius,
 * spacing, stroke width and left padding. It runs on every layout and whenever
 * notifyDataSetChanged, setRadius or setCircleSpacing is called; drawing and hit testing both read
 * the resulting list. With follow-touch on, onPageScrolled slides the selected dot between
 * neighbours; with it off, onPageSelected snaps the dot into place. A tap that moves no more than
 * the touch slop selects the dot nearest in x and reports its index to the click listener.
 */
package com.elvonia.sq.doctor.widget.function_menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class FunctionMenuNavigator extends View implements IPagerNavigator {
    /**
     * Dot radius in pixels; it also sets the size that is measured when the width or height is not
     * exact.
     */
    private int mRadius;
    private int mCircleSpacing;
    private int mStrokeWidth;

    private Interpolator mStartInterpolator = new LinearInterpolator();

    private Paint mPaint;
    /**
     * Dot centers, rebuilt by prepareCirclePoints; the list stays empty until a layout runs with a
     * count above zero.
     */
    private List<PointF> mCirclePoints;
    /**
     * Set by setCircleCount, which does not rebuild the points; they change on the next layout or
     * on notifyDataSetChanged.
     */
    private int mTotalCount;
    /**
     * X of the selected dot's center; it is drawn at the same rounded mid-height y as the other
     * dots.
     */
    private float mIndicatorX;

    private int mNormalCircleColor;
    private int mSelectedCircleColor;

    /**
     * Turned on by setCircleClickListener. When false, ACTION_DOWN is not consumed, so the
     * matching ACTION_UP is never delivered here.
     */
    private boolean mTouchable;
    private boolean mFollowTouch = true;

    private CircleNavigator.OnCircleClickListener mCircleClickListener;
    private float mDownX;
    private float mDownY;
    private int mTouchSlop;

    /**
     * Last selected page; used to place the selected dot whenever the points are rebuilt.
     */
    private int mCurrentIndex;

    public FunctionMenuNavigator(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePoints = new ArrayList<PointF>();
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRadius = UIUtil.dip2px(context, 2);    // 默认大小为2DP，作为控件大小测量的基准值
        mCircleSpacing = UIUtil.dip2px(context, 5);
        mStrokeWidth = UIUtil.dip2px(context, 1);
        mNormalCircleColor = 0xFFCCCCCC;
        mSelectedCircleColor = 0xFF888888;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * Outside EXACTLY mode, the width is all diameters, plus the gaps between them, plus padding
     * and twice the stroke. With radius 2, spacing 5, stroke 1, no padding and 3 dots: 12 + 10 + 0
     * + 2 = 24 px.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int val =  MeasureSpec.getSize(measureSpec);
        switch (mode){
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                int r = mRadius;
                int horizontalPadding = getPaddingLeft() + getPaddingRight();

                result = r * mTotalCount * 2 + (mTotalCount - 1) * mCircleSpacing + horizontalPadding + mStrokeWidth * 2;
                break;
            case MeasureSpec.EXACTLY:
                result = val;
                break;
        }
        return result;
    }

    /**
     * Outside EXACTLY mode, the height is one diameter, plus twice the stroke, plus padding: 4 + 2
     * = 6 px with the defaults at density 1.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int val =  MeasureSpec.getSize(measureSpec);
        switch (mode){
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                int r = mRadius;
                int verticalPadding = getPaddingTop() + getPaddingBottom();

                result = r * 2 + mStrokeWidth * 2 + verticalPadding;
                break;
            case MeasureSpec.EXACTLY:
                result = val;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both passes fill their circles, so the stroke width only reserves space and shifts the
        // first center; it is never stroked.
        mPaint.setStyle(Paint.Style.FILL);
        drawCircles(canvas);
        drawIndicator(canvas);
    }

    private void drawCircles(Canvas canvas) {
        mPaint.setColor(mNormalCircleColor);
        for (int i = 0, j = mCirclePoints.size(); i < j; i++ ) {
            PointF pointF = mCirclePoints.get(i);
            canvas.drawCircle(pointF.x, pointF.y, mRadius, mPaint);
        }
    }

    /**
     * Drawn after the normal dots so it covers the one underneath it.
     */
    private void drawIndicator(Canvas canvas) {
        mPaint.setColor(mSelectedCircleColor);
        if(mCirclePoints.size() > 0){
            canvas.drawCircle(mIndicatorX, (int) (getHeight() / 2.0f + 0.5f), mRadius, mPaint);
        }
    }

    /**
     * With radius 2, stroke 1, no left padding and spacing 5, offsetX starts at 2 + (int)(0.5 +
     * 0.5) = 3 and advances by 9, giving centers 3, 12 and 21. A height of 4 gives y = 2.
     */
    private void prepareCirclePoints() {
        mCirclePoints.clear();
        if (mTotalCount > 0) {
            int y = (int) (getHeight() / 2.0f + 0.5f);
            int itemWidth = mRadius * 2 + mCircleSpacing;
            int offsetX = mRadius + (int) (mStrokeWidth / 2.0f + 0.5f) + getPaddingLeft();
            for (int i = 0; i < mTotalCount; i++) {
                PointF pointF = new PointF(offsetX, y);
                mCirclePoints.add(pointF);
                offsetX += itemWidth;
            }

            // Indexes without clamping, so it relies on mCurrentIndex being below mTotalCount.
            mIndicatorX = mCirclePoints.get(mCurrentIndex).x;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mFollowTouch) {
            if (mCirclePoints.isEmpty()) {
                return;
            }
            // Both indices are clamped to the last dot, so scrolling from the last page
            // interpolates toward itself and the dot stays put.
            int currentPosition = Math.min(mCirclePoints.size() - 1, position);
            int nextPosition = Math.min(mCirclePoints.size() - 1, position + 1);
            PointF current = mCirclePoints.get(currentPosition);
            PointF next = mCirclePoints.get(nextPosition);

            // Linear example: with centers 3 and 12 and an offset of 0.5, the dot is drawn at 7.5.
            mIndicatorX = current.x + (next.x - current.x) * mStartInterpolator.getInterpolation(positionOffset);
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the gesture so that ACTION_UP arrives; when the view is
                // not touchable, the event falls through to super.
                if (mTouchable) {
                    mDownX = x;
                    mDownY = y;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCircleClickListener != null) {
                    // Counts only as a tap if movement stays within the touch slop on both axes; a
                    // drag reports nothing.
                    if (Math.abs(x - mDownX) <= mTouchSlop && Math.abs(y - mDownY) <= mTouchSlop) {
                        // Despite its name, max holds the smallest x distance found so far. A
                        // strict < sends ties to the lower index, and an empty list still reports
                        // index 0.
                        float max = Float.MAX_VALUE;
                        int index = 0;
                        for (int i = 0; i < mCirclePoints.size(); i++) {
                            float distance = Math.abs(mCirclePoints.get(i).x - x);
                            if (distance < max) {
                                max = distance;
                                index = i;
                            }
                        }
                        mCircleClickListener.onClick(index);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The index is stored even when following touch, so the next prepareCirclePoints uses it. The
     * catch covers points that are not built yet, where get throws and the error is only logged.
     */
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        try {
            if (!mFollowTouch) {
                mIndicatorX = mCirclePoints.get(mCurrentIndex).x;
                invalidate();
            }
        }catch (Exception e){
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * Recomputed on every layout because y depends on the height and x depends on the padding.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        prepareCirclePoints();
    }

    /**
     * Call this after setCircleCount to rebuild the dots without waiting for a layout.
     */
    public void notifyDataSetChanged() {
        prepareCirclePoints();
        invalidate();
    }

    public void onAttachToMagicIndicator() {
    }

    public void onDetachFromMagicIndicator() {
    }

    public int getRadius() {
        return mRadius;
    }

    public void setRadius(int radius) {
        mRadius = radius;
        prepareCirclePoints();
        invalidate();
    }

    public void setNormalCircleColor(int normalCircleColor) {
        mNormalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        mSelectedCircleColor = selectedCircleColor;
        invalidate();
    }

    public int getStrokeWidth() {
        return mStrokeWidth;
    }

    /**
     * Unlike the radius and spacing setters, this one does not rebuild the points; the new
     * first-center offset takes effect on the next layout.
     */
    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        invalidate();
    }

    public int getCircleSpacing() {
        return mCircleSpacing;
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        prepareCirclePoints();
        invalidate();
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    /**
     * A null interpolator falls back to a linear one, so onPageScrolled always has one.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
        if (mStartInterpolator == null) {
            mStartInterpolator = new LinearInterpolator();
        }
    }

    public int getCircleCount() {
        return mTotalCount;
    }

    public void setCircleCount(int count) {
        mTotalCount = count;
    }

    public boolean isTouchable() {
        return mTouchable;
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    public boolean isFollowTouch() {
        return mFollowTouch;
    }

    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    public CircleNavigator.OnCircleClickListener getCircleClickListener() {
        return mCircleClickListener;
    }

    /**
     * Attaching a listener also switches touch handling on; a later setTouchable(false) turns it
     * off again.
     */
    public void setCircleClickListener(CircleNavigator.OnCircleClickListener circleClickListener) {
        if (!mTouchable) {
            mTouchable = true;
        }
        mCircleClickListener = circleClickListener;
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
