/*
 * Draws a pill-shaped switch in code: the track colour shows disabled, on or off, and a white knob
 * sits at the left or right end. The click handler flips mChecked through setChecked and then
 * reports the new value, so isChecked, the drawing and the listener all see the same state.
 */
package com.ixverel.bhc.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: a track with a knob, on (knob right, app colour) or off; a tap toggles it and tells
 * the listener; setChecked (the app's code showing a state) tells no one.
 */
public class SwitchButton extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            // The state changes before the listener runs, so a listener that calls isChecked sees
            // the new value.
            setChecked(!mChecked);
            if (mListener != null) {
                mListener.onCheckedChanged(this, mChecked);
            }
        });
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, not even a redraw.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp unless the parent's spec requires a different size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height serves as both the track's corner radius and the knob's centre height,
        // which rounds the ends fully.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(!isEnabled() ? Color.parseColor("#FFDDDDDD")
                : mChecked ? Color.parseColor("#FF2F7CF6") : Color.parseColor("#FFBBBBBB"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        float cx = mChecked ? getWidth() - radius : radius;
        // The knob's centre is one radius in from the chosen end, and the knob is 2dp smaller than
        // the track, leaving a rim.
        canvas.drawCircle(cx, radius, radius - 2 * getResources().getDisplayMetrics().density, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
