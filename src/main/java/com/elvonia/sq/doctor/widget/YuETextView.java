/*
 * Shows a currency amount as "￥" plus two decimals and can count it up from zero to a target.
 * setAverageValue splits a target into 80 equal steps, and run() adds one step roughly every 15
 * ms, posting each update to the view. mCount and mValue persist between runs, and a run that had
 * completed resets both, so the next run restarts from zero.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

public class YuETextView extends TextView implements Runnable{

    /**
     * Used when the layout gives no text colour; getTextColor reports it.
     */
    private int mTextColor = 0xFFF3E5C9;
    private double mValue = 0;
    private double mAverage = 0;
    private static final int COUNT = 80;
    private int mCount = 0;

    public YuETextView(Context context) {
        this(context,null);
    }

    public YuETextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mValue is still 0 here, so the step is 0 until setAverageValue is called.
        mAverage = mValue/COUNT;
        // A colour the layout gives is kept; otherwise the default colour applies.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(mTextColor);
        } else {
            mTextColor = getCurrentTextColor();
        }
        // The initial text is a plain float string with no currency prefix.
        setText(String.valueOf(0.000000f));
    }

    public double getValue() {
        return mValue;
    }

    public void setAverageValue(double value){
        // For example, a target of 100 gives a step of 1.25, and 80 steps reach 100.
        mAverage = value/COUNT;
    }

    public double getAverageValue() {
        return mAverage;
    }

    public void setValue(float mValue) {
        this.mValue = mValue;
    }

    public int getTextColor() {
        return mTextColor;
    }

    @Override
    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        super.setTextColor(textColor);
    }

    @Override
    public void run() {
        if(mCount >= COUNT){
            mCount = 0;
            mValue = 0;
        }

        // 80 sleeps of 15 ms block the calling thread for about 1.2 s; each posted update reads
        // mValue when it runs, so it may show a later step.
        while (mCount < COUNT){
            mCount ++;
            mValue += mAverage;
            ElvoNiaLog.i("Demo"," YuETextView run() while. ");
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    setText(mValue);
                }
            });
        }
    }

    public void setText(double value){
        StringBuffer sb = new StringBuffer();
        // For example, 1.25 is shown as "￥1.25".
        sb.append("￥").append(String.format("%.2f",value));
        setText(sb.toString());
    }
}
