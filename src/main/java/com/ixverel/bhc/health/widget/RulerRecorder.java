/*
 * Composite widget that pairs a title, a value-and-unit label and a RuleView ruler, all configured
 * from XML attributes. The constructor reads the attributes into fields, then inflates the layout,
 * hooks the ruler's value callback and pushes the fields into the views, in that order. Each value
 * the ruler reports is written to the value label, trimmed to a whole number when the gradation
 * step is at least 1. The value is then passed on to any listener set from outside.
 */
package com.ixverel.bhc.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;
import com.zjun.widget.RuleView;

public class RulerRecorder extends LinearLayout {

    private Context context;
    private View rootView;

    private String recordName;
    private String unitName;
    private boolean isHideValueUnit;
    private boolean isHideRuler;
    private float rulerMinValue;
    private float rulerMaxValue;
    private float rulerCurrentValue;
    private float rulerGradationUnit;
    private int rulerNumberPerCount;

    private TextView tvRecordName;
    private RelativeLayout rlValueUnit;
    private TextView tvValue;
    private TextView tvUnit;
    private RuleView ruleView;

    private RuleView.a onValueChangedListener;

    public RulerRecorder(Context context) {
        this(context, null);
    }

    public RulerRecorder(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerRecorder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // When attrs is null, as from the one-argument constructor, nothing is read and the fields
        // keep Java defaults. Max, gradation and count are then 0, not the XML defaults 100, 1 and
        // 10, and both names stay null.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RulerRecorder);
            if (typedArray != null) {
                recordName = typedArray.getString(R.styleable.RulerRecorder_recordName);
                unitName = typedArray.getString(R.styleable.RulerRecorder_unitName);
                isHideValueUnit = typedArray.getBoolean(R.styleable.RulerRecorder_isHideValueUnit, false);
                isHideRuler = typedArray.getBoolean(R.styleable.RulerRecorder_isHideRuler, false);
                rulerMinValue = typedArray.getFloat(R.styleable.RulerRecorder_rulerMinValue, 0);
                rulerMaxValue = typedArray.getFloat(R.styleable.RulerRecorder_rulerMaxValue, 100);
                rulerCurrentValue = typedArray.getFloat(R.styleable.RulerRecorder_rulerCurrentValue, 0);
                rulerGradationUnit = typedArray.getFloat(R.styleable.RulerRecorder_rulerGradationUnit, 1);
                rulerNumberPerCount = typedArray.getInteger(R.styleable.RulerRecorder_rulerNumberPerCount, 10);
                typedArray.recycle();
            }
        }
        // Order matters: initListeners and initValues use the views found by initViews. The
        // callback is also installed before setValue, so any change the ruler reports from that
        // call already reaches tvValue.
        initViews();
        initListeners();
        initValues();
    }

    private void initViews() {
        // With attachToRoot true, the layout's children are added to this LinearLayout and inflate
        // returns this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_ruler_recorder, this, true);
        tvRecordName = (TextView) rootView.findViewById(R.id.tvRecordName);
        rlValueUnit = (RelativeLayout) rootView.findViewById(R.id.rlValueUnit);
        tvValue = (TextView) rootView.findViewById(R.id.tvValue);
        tvUnit = (TextView) rootView.findViewById(R.id.tvUnit);
        ruleView = (RuleView) rootView.findViewById(R.id.ruleView);
    }

    private void initListeners() {
        ruleView.setOnValueChangedListener(new RuleView.a() {
            @Override
            public void onValueChanged(View view, float value) {
                String valueStr = String.valueOf(value);
                // A step of 1 or more means whole numbers, so only the text before the dot is
                // kept: 72.0 shows as 72. With a step such as 0.1, 36.5 is shown unchanged.
                if (rulerGradationUnit >= 1) {
                    if (valueStr.contains(".")) {
                        String[] strArray = valueStr.split("\\.");
                        if (strArray != null && strArray.length > 0) {
                            valueStr = strArray[0];
                        }
                    }
                    tvValue.setText(valueStr);
                } else {
                    tvValue.setText(valueStr);
                }

                // The label above is updated even when no outside listener is set.
                if (onValueChangedListener != null) {
                    onValueChangedListener.onValueChanged(view, value);
                }
            }
        });
    }

    private void initValues() {
        tvRecordName.setText(recordName);
        tvUnit.setText(unitName);
        rlValueUnit.setVisibility(isHideValueUnit ? GONE : VISIBLE);
        ruleView.setVisibility(isHideRuler ? GONE : VISIBLE);
        ruleView.setValue(rulerMinValue, rulerMaxValue, rulerCurrentValue, rulerGradationUnit, rulerNumberPerCount);
    }

    public TextView getTvValue() {
        return tvValue;
    }

    public void setOnValueChangedListener(RuleView.a l) {
        onValueChangedListener = l;
    }

    /**
     * tvValue is written only in the value callback, so the label follows this call only if the
     * ruler reports the change.
     */
    public void setCurrentValue(float currentValue) {
        ruleView.setCurrentValue(currentValue);
    }

    public float getCurrentValue4Float() {
        return ruleView.getCurrentValue();
    }

    /**
     * The cast truncates toward zero, so 72.9 gives 72.
     */
    public int getCurrentValue4Int() {
        return (int)ruleView.getCurrentValue();
    }
}
