/*
 * Draws a divider made of three coloured bands on a plain View. In horizontal orientation it
 * paints a left strip, a right strip and a middle strip centred in the gap between them. In
 * vertical orientation it paints a top band, a bottom band and a middle band centred between
 * those. Sizes and colours are read once from styleable attributes in init, and -1 as a middle
 * size means fill whatever the outer bands leave. Vertical views compute their own height from the
 * band sizes, while horizontal views keep the default View measurement.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.R;

/**
 * 带边距的分割线视图控件
 */
public class PaddingDividerView extends View {

    /**
     * Holds LinearLayout.HORIZONTAL or VERTICAL; any other value measures like horizontal and
     * draws nothing.
     */
    private int orientation;

    private int mLeftSpace;
    private int mLeftSpaceColor;
    /**
     * Width of the centred strip; -1 makes onDraw use the width left between the left and right
     * strips.
     */
    private int mMiddleSpace;
    private int mMiddleSpaceColor;
    private int mRightSpace;
    private int mRightSpaceColor;
    private int mTopDividerHeight;
    private int mTopDividerColor;
    /**
     * Height of the centred band; -1 is replaced on the first vertical draw by the height left
     * between the top and bottom bands.
     */
    private int mMiddleDividerHeight;
    private int mMiddleDividerColor;
    private int mBottomDividerHeight;
    private int mBottomDividerColor;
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

    private void init(Context context, AttributeSet attrs) {
        // The defaults cross over: the middle space falls back to the divider colour, while the
        // middle divider falls back to the page background colour.
        int defaultDividerColor = getResources().getColor(R.color.divider_line_light_color);
        int defaultSpaceColor = getResources().getColor(R.color.activity_bg);

        if (attrs != null) {
            TypedArray a = getResources().obtainAttributes(attrs, R.styleable.PaddingDividerView);
            // Raw indices into the PaddingDividerView styleable; each default matches the value
            // used when no attributes are given.
            orientation = a.getInt(12, LinearLayout.HORIZONTAL);
            mLeftSpaceColor = a.getColor(3, Color.WHITE);
            mMiddleSpaceColor = a.getColor(7, defaultDividerColor);
            mRightSpaceColor = a.getColor(9, Color.WHITE);
            mTopDividerColor = a.getColor(10, defaultDividerColor);
            mMiddleDividerColor = a.getColor(4, defaultSpaceColor);
            mBottomDividerColor = a.getColor(0, defaultDividerColor);

            mLeftSpace = a.getDimensionPixelSize(2, 0);
            mMiddleSpace = a.getDimensionPixelSize(6, -1);
            mRightSpace = a.getDimensionPixelSize(8, 0);
            mTopDividerHeight = a.getDimensionPixelSize(11, 1);
            mMiddleDividerHeight = a.getDimensionPixelSize(5, -1);
            mBottomDividerHeight = a.getDimensionPixelSize(1, 1);
            a.recycle();
        } else {
            // Without attributes the side spaces keep their field default of 0, so a horizontal
            // view paints only the middle colour across its full width.
            orientation = LinearLayout.HORIZONTAL;
            mLeftSpaceColor = Color.WHITE;
            mMiddleSpaceColor = defaultDividerColor;
            mRightSpaceColor = Color.WHITE;
            mTopDividerColor = defaultDividerColor;
            mMiddleDividerColor = defaultSpaceColor;
            mBottomDividerColor = defaultDividerColor;

            mMiddleSpace = -1;
            mMiddleDividerHeight = -1;
            mTopDividerHeight = 1;
            mBottomDividerHeight = 1;
        }

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (orientation == LinearLayout.VERTICAL) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int hResult = 0;
            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            int hSize = MeasureSpec.getSize(heightMeasureSpec);

            if (hMode == MeasureSpec.AT_MOST) {
                // With the default sizes this is 1 + (-1) + 1 = 1 pixel; onDraw then resolves the
                // middle to 1 - 1 - 1 = -1, so it stays unresolved.
                hResult = mTopDividerHeight + mMiddleDividerHeight + mBottomDividerHeight;
            } else if (hMode == MeasureSpec.EXACTLY) {
                // The requested size is treated as the middle band alone, so an exact 20 px with 1
                // px bands measures 22 px.
                hResult = mTopDividerHeight + hSize + mBottomDividerHeight;
            } else {
                hResult = mTopDividerHeight + mMiddleDividerHeight + mBottomDividerHeight;
            }
            // The width is taken from the spec size whatever its mode, including UNSPECIFIED.
            setMeasuredDimension(widthSize, hResult);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        switch (orientation) {
        case LinearLayout.HORIZONTAL:
            // The resolved width is computed for each draw, so later size changes use the
            // current width.
            int middleSpace = mMiddleSpace;
            // Example: width 100, left 10 and right 20 resolve the middle to 70, filling the whole
            // gap.
            if(middleSpace == -1) {
                middleSpace = width - mLeftSpace - mRightSpace;
            }
            // The single Paint is recoloured before each rectangle, so the draw order decides
            // which colour each band gets.
            mPaint.setColor(mLeftSpaceColor);
            canvas.drawRect(0, 0, mLeftSpace, height, mPaint);

            mPaint.setColor(mMiddleSpaceColor);
            // Centres the strip inside the gap from mLeftSpace to width - mRightSpace: width 100,
            // left 10, right 20 and middle 40 give 25 to 65, centred on 45.
            canvas.drawRect((width + mLeftSpace - mRightSpace - middleSpace) / 2, 0, (width + mLeftSpace - mRightSpace + middleSpace) / 2, height, mPaint);

            mPaint.setColor(mRightSpaceColor);
            canvas.drawRect(width - mRightSpace, 0, width, height, mPaint);
            break;
        case LinearLayout.VERTICAL:
            // The resolved height is cached, unlike the horizontal middle width.
            if(mMiddleDividerHeight == -1) {
                mMiddleDividerHeight = height - mTopDividerHeight - mBottomDividerHeight;
            }

            mPaint.setColor(mTopDividerColor);
            canvas.drawRect(0, 0, width, mTopDividerHeight, mPaint);

            mPaint.setColor(mMiddleDividerColor);
            // Same centring vertically: height 50 with 1 px bands resolves the middle to 48 and
            // draws it from 1 to 49.
            canvas.drawRect(0, (height + mTopDividerHeight - mBottomDividerHeight - mMiddleDividerHeight) / 2, width, (height + mTopDividerHeight - mBottomDividerHeight + mMiddleDividerHeight) / 2, mPaint);

            mPaint.setColor(mBottomDividerColor);
            canvas.drawRect(0, height - mBottomDividerHeight, width, height, mPaint);
        default:
            break;
        }
    }

}
