/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart library no registry serves:
 * the text drawn at the chart's bottom right.
 */
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class Description extends ComponentBase {
    private String text = "Description Label";
    private MPPointF mPosition;
    private Paint.Align mTextAlign = Paint.Align.RIGHT;

    public Description() {
        super();
        mTextSize = Utils.convertDpToPixel(8f);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setPosition(float x, float y) {
        mPosition = MPPointF.getInstance(x, y);
    }

    public MPPointF getPosition() {
        return mPosition;
    }

    public void setTextAlign(Paint.Align align) {
        mTextAlign = align;
    }

    public Paint.Align getTextAlign() {
        return mTextAlign;
    }
}
