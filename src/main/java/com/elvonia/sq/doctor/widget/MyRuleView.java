/*
 * Wraps a full-size InnerRule child in a frame and draws a vertical indicator line through the
 * horizontal centre on top of it. Every constructor funnels into initView, which reads the
 * indicator colour from the MyRuleView styleable, builds a 2dp paint, adds the child and sets a
 * grey background. The public setters only forward to the child, so the ruler's scale, value and
 * callback live there while this class keeps just the indicator paint.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvonia.sq.doctor.R;

public class MyRuleView extends FrameLayout {

    private Paint mIndicatorPaint;
    private int mIndicatorColor = Color.argb(255, 237,147,51);
    private InnerRule innerRule;

    public MyRuleView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public MyRuleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MyRuleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children have been drawn puts the indicator over the child's scale, so
        // the scale never hides it.
        super.dispatchDraw(canvas);
        // The x position uses integer halving, so a width of 1081 puts the line at 540.
        canvas.drawLine(canvas.getWidth()/2, 0, canvas.getWidth()/2, canvas.getHeight(),mIndicatorPaint);
    }

    private void initView(Context context, AttributeSet attrs){
        if(attrs!=null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRuleView);
            // The literal 2 is a position in the R.styleable.MyRuleView array, not a named
            // attribute. The same orange is the fallback when that attribute is unset.
            mIndicatorColor = typedArray.getColor(2, Color.argb(255, 237,147,51));
            // The array goes back to the pool here, so every read from it must come before this
            // call.
            typedArray.recycle();
        }else{
            mIndicatorColor = Color.argb(255, 237,147,51);
        }
        float mDensity = getResources().getDisplayMetrics().density;
        mIndicatorPaint = new Paint();
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setColor(mIndicatorColor);
        // 2 * density turns 2dp into pixels; at density 3 the line is 6px wide.
        mIndicatorPaint.setStrokeWidth(2 * mDensity);
        innerRule = new InnerRule(context, attrs);

        // MATCH_PARENT in both directions makes the child fill the frame, so its centre lines up
        // with the indicator's x.
        innerRule.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The same grey is used for the child's text and scale; callers can replace either one
        // later through the setters below.
        int color = ContextCompat.getColor(context,R.color.health_data_text_gray_999_color);
        innerRule.setTextColor(color);
        innerRule.setScaleColor(color);
        addView(innerRule);
        setBackgroundColor(Color.argb(255,241,241,241));
    }

    public void setRuleScaleType(InnerRule.RuleScaleType type){
        innerRule.setRuleScaleType(type);
    }

    public void setMinScale(int minScale) {
        innerRule.setMinScale(minScale);
    }

    public void setMaxScale(int maxScale) {
        innerRule.setMaxScale(maxScale);
    }

    public void setScaleInterval(int scaleInterval) {
        innerRule.setScaleInterval(scaleInterval);
    }

    public void setScaleColor(int scaleColor) {
        innerRule.setScaleColor(scaleColor);
    }

    public void setTextColor(int textColor) {
        innerRule.setTextColor(textColor);
    }

    public void setCurrentScale(float currentScale) {
        innerRule.setCurrentScale(currentScale);
    }
    public void setRulerCallback(InnerRule.RulerCallback rulerCallback) {
        innerRule.setRulerCallback(rulerCallback);
    }

    public void setScaleUnitNum(int scaleUnitNum) {
        innerRule.setScaleUnitNum(scaleUnitNum);
    }
}
