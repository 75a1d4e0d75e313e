/*
 * Stand-in for the ruler widget com.zjun.widget.RuleView (not served), under the names its callers
 * use: a horizontal ruler between a minimum and a maximum, in gradation steps; dragging it moves the
 * current value under the centre line, which is kept within the range and on a step, and each change
 * goes to the listener.
 */
package com.zjun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RuleView extends View {
    /** OnValueChangedListener */
    public interface a {
        void onValueChanged(View view, float value);
    }

    private static final float STEP_PX = 12f;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centrePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue;
    private float maxValue = 100;
    private float currentValue;
    private float gradationUnit = 1;
    private int numberPerCount = 10;
    private float lastX;
    private a listener;

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(2f);
        centrePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        centrePaint.setStrokeWidth(4f);
    }

    public void setOnValueChangedListener(a l) {
        listener = l;
    }

    public void setValue(float min, float max, float current, float gradation, int perCount) {
        minValue = min;
        maxValue = max;
        gradationUnit = gradation > 0 ? gradation : 1;
        numberPerCount = perCount > 0 ? perCount : 10;
        setCurrentValue(current);
    }

    /** Moves the ruler to value, kept within the range and on a gradation step. */
    public void setCurrentValue(float value) {
        float clamped = Math.max(minValue, Math.min(maxValue, value));
        float steps = Math.round((clamped - minValue) / gradationUnit);
        float snapped = minValue + steps * gradationUnit;
        currentValue = Math.round(snapped * 1000f) / 1000f;
        invalidate();
        if (listener != null) {
            listener.onValueChanged(this, currentValue);
        }
    }

    public float getCurrentValue() {
        return currentValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((lastX - event.getX()) / STEP_PX);
                if (steps != 0) {
                    lastX -= steps * STEP_PX;
                    setCurrentValue(currentValue + steps * gradationUnit);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        int height = getHeight();
        int visible = (int) (centre / STEP_PX) + 1;
        long first = Math.round((currentValue - minValue) / gradationUnit);
        for (int i = -visible; i <= visible; i++) {
            long step = first + i;
            float value = minValue + step * gradationUnit;
            if (value < minValue || value > maxValue) {
                continue;
            }
            float x = centre + i * STEP_PX;
            float length = step % numberPerCount == 0 ? height / 2f : height / 4f;
            canvas.drawLine(x, 0, x, length, tickPaint);
        }
        canvas.drawLine(centre, 0, centre, height * 0.6f, centrePaint);
    }
}
