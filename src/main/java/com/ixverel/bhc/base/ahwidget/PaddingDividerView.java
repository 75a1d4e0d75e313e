/*
 * Draws a flat divider split into three colored bands. In horizontal mode (orientation 0) the
 * bands sit side by side as a left space, a middle line and a right space, each filling the full
 * height. In vertical mode (1) they are stacked as top, middle and bottom lines across the full
 * width. A middle size of -1 means "fill what the two outer bands leave" and is resolved at draw
 * time from the measured size; vertical mode also sizes the view itself in onMeasure from the
 * three band heights.
 */
package com.ixverel.bhc.base.ahwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.BHCContextCompat;

/**
 * desc : 首尾可以设置间距的分割线，支持水平和垂直方向。水平方向可设置左右间距及颜色，垂直方向可设置上中下三段分割线，不指定颜色默认color_ececec。
 */
public class PaddingDividerView extends View {

    /**
     * 方向，0为水平，1为垂直
     */
    private int mOrientation;
    /**
     * 左边间隔
     */
    private int mLeftSpace;
    /**
     * 右边间隔
     */
    private int mRightSpace;
    /**
     * 中间部分宽度，如果没有指定，则等于总宽度减去左右间距
     */
    private int mMiddleSpace;
    /**
     * 左侧padding颜色
     */
    private int mLeftSpaceColor;
    /**
     * 右侧padding颜色
     */
    private int mRightSpaceColor;
    /**
     * 中间颜色
     */
    private int mMiddleSpaceColor;
    /**
     * 顶部分割线颜色
     */
    private int mTopDividerColor;
    /**
     * 中部分割线颜色
     */
    private int mMiddleDividerColor;
    /**
     * 底部分割线颜色
     */
    private int mBottomDividerColor;
    /**
     * 上部分割线高度
     */
    private int mTopDividerHeight;
    /**
     * 中部分割线高度
     */
    private int mMiddleDividerHeight;
    /**
     * 底部分割线高度
     */
    private int mBottomDividerHeight;

    /**
     * One fill paint is reused for every band, and its color is set right before each rectangle is
     * drawn.
     */
    private Paint mPaint;

    public PaddingDividerView(Context context) {
        super(context);
        init(context, null);
    }

    public PaddingDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PaddingDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the attributes through Resources.obtainAttributes, which takes only values written on
     * the tag itself and not theme or style values. Without attributes the same defaults are set
     * by hand, and the left and right spaces stay at the int default of 0.
     */
    private void init(Context context, AttributeSet attrs) {

        int defaultDividerColor = BHCContextCompat.getColor(R.color.color_ececec);
        int defaultMiddleDividerColor = BHCContextCompat.getColor(R.color.color_f3f3f3);

        if (attrs != null) {
            TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.PaddingDividerView);
            mOrientation = typedArray.getInt(R.styleable.PaddingDividerView_orientation, 0);

            mLeftSpaceColor = typedArray.getColor(R.styleable.PaddingDividerView_mLeftSpaceColor, Color.WHITE);
            mMiddleSpaceColor = typedArray.getColor(R.styleable.PaddingDividerView_mMiddleSpaceColor, defaultDividerColor);
            mRightSpaceColor = typedArray.getColor(R.styleable.PaddingDividerView_mRightSpaceColor, Color.WHITE);

            mTopDividerColor = typedArray.getColor(R.styleable.PaddingDividerView_mTopDividerColor,defaultDividerColor);
            mMiddleDividerColor = typedArray.getColor(R.styleable.PaddingDividerView_mMiddleDividerColor,defaultMiddleDividerColor);
            mBottomDividerColor = typedArray.getColor(R.styleable.PaddingDividerView_mBottomDividerColor, defaultDividerColor);

            mLeftSpace = typedArray.getDimensionPixelSize(R.styleable.PaddingDividerView_mLeftSpace, 0);
            // -1 marks an unset middle width or height, which onDraw replaces with the space the
            // outer bands leave.
            mMiddleSpace = typedArray.getDimensionPixelSize(R.styleable.PaddingDividerView_mMiddleSpace, -1);
            mRightSpace = typedArray.getDimensionPixelSize(R.styleable.PaddingDividerView_mRightSpace, 0);

            mTopDividerHeight = typedArray.getDimensionPixelSize(R.styleable.PaddingDividerView_mTopDividerHeight, 1);
            mMiddleDividerHeight = typedArray.getDimensionPixelSize(R.styleable.PaddingDividerView_mMiddleDividerHeight, -1);
            mBottomDividerHeight = typedArray.getDimensionPixelSize(R.styleable.PaddingDividerView_mBottomDividerHeight, 1);

            typedArray.recycle();
        } else {
            mOrientation = 0;
            mLeftSpaceColor = mRightSpaceColor = Color.WHITE;
            mMiddleSpaceColor = mBottomDividerColor = mTopDividerColor = defaultDividerColor;
            mMiddleDividerHeight = mMiddleSpace = -1;
            mTopDividerHeight = mBottomDividerHeight = 1;
            mMiddleDividerColor = defaultMiddleDividerColor;
        }


        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only vertical mode measures itself; horizontal mode keeps View's default measuring, so
        // its size comes from the layout params.
        if (mOrientation == LinearLayout.VERTICAL) {
            int specW = MeasureSpec.getSize(widthMeasureSpec);
            int specH = 0;
            int modeH = MeasureSpec.getMode(heightMeasureSpec);
            int sizeH = MeasureSpec.getSize(heightMeasureSpec);
            // With AT_MOST or no limit, the height is the sum of the three band heights, e.g. 1 +
            // 10 + 1 = 12 px. An exact height is taken as the middle band and the two outer bands
            // are added to it, so an exact 20 px becomes 22 px. The width is the spec size in
            // every mode.
            if (modeH == MeasureSpec.AT_MOST) {
                specH = mTopDividerHeight + mMiddleDividerHeight + mBottomDividerHeight;
            } else if (modeH == MeasureSpec.EXACTLY) {
                specH = sizeH + mTopDividerHeight + mBottomDividerHeight;
            } else {
                specH = mTopDividerHeight + mMiddleDividerHeight + mBottomDividerHeight;
            }
            setMeasuredDimension(specW, specH);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int specHeight = getMeasuredHeight();
        int specWidth = getMeasuredWidth();
        // Any orientation other than 0 or 1 draws nothing.
        switch (mOrientation) {
            case LinearLayout.HORIZONTAL:
                // The width is computed for each draw, so later size changes use the current
                // width.
                int middleSpace = mMiddleSpace;
                // With width 100, left 10 and right 20, an unset middle width becomes 100 - 10 -
                // 20 = 70.
                if (middleSpace == -1) {
                    middleSpace = specWidth - mLeftSpace - mRightSpace;
                }
                mPaint.setColor(mLeftSpaceColor);
                canvas.drawRect(0, 0, mLeftSpace, specHeight, mPaint);

                mPaint.setColor(mMiddleSpaceColor);
                // The middle band is centered in the gap between the two spaces. For width 100,
                // left 10, right 20 and middle 50 it spans (100+10-20-50)/2 = 20 to
                // (100+10-20+50)/2 = 70, centered on 45, the middle of 10..80; integer division
                // can drop half a pixel.
                canvas.drawRect((specWidth + mLeftSpace - mRightSpace - middleSpace) / 2 , 0,
                        (specWidth + mLeftSpace - mRightSpace + middleSpace) / 2 , specHeight, mPaint);

                mPaint.setColor(mRightSpaceColor);
                canvas.drawRect(specWidth - mRightSpace, 0, specWidth, specHeight, mPaint);
                break;
            case LinearLayout.VERTICAL:
                // The height is computed for each draw, so later size changes use the current
                // height.
                int middleDividerHeight = mMiddleDividerHeight;
                // With a measured height of 22 and top and bottom lines of 1, an unset middle
                // height becomes 20, matching the exact-height case in onMeasure.
                if (middleDividerHeight == -1) {
                    middleDividerHeight = specHeight - mTopDividerHeight - mBottomDividerHeight;
                }
                mPaint.setColor(mTopDividerColor);
                canvas.drawRect(0, 0, specWidth, mTopDividerHeight, mPaint);

                mPaint.setColor(mMiddleDividerColor);
                // Centered the same way as the horizontal middle band: height 22, top 1, bottom 1
                // and middle 20 give a span of 1 to 21, touching both outer lines.
                canvas.drawRect(0, (specHeight + mTopDividerHeight - mBottomDividerHeight - middleDividerHeight) / 2,
                        specWidth, (specHeight + mTopDividerHeight - mBottomDividerHeight + middleDividerHeight) / 2, mPaint);


                mPaint.setColor(mBottomDividerColor);
                canvas.drawRect(0, specHeight - mBottomDividerHeight, specWidth, specHeight, mPaint);
                break;
        }
    }
}
