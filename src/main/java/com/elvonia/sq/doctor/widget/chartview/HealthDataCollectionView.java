/*
 * Shows a title and the lowest, average and highest value of a reading, each followed by a unit,
 * in text views inflated from a layout resource into this linear layout. Both constructors run
 * init, which binds the views that every setter then writes into directly.
 */
package com.elvonia.sq.doctor.widget.chartview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;

public class HealthDataCollectionView extends LinearLayout {

    private LayoutInflater mInflater;
    private TextView mTvTitle;
    private TextView mTvLowest;
    private TextView mTvAverage;
    private TextView mTvHighest;
    private TextView tv_top;

    public HealthDataCollectionView(Context context) {
        this(context, null);
    }

    public HealthDataCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final String TAG = HealthDataCollectionView.class.getSimpleName();

    public void init(Context context, AttributeSet attrs) {
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.layout_health_data_collection_view, this);

        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvLowest = (TextView) view.findViewById(R.id.tv_lowest);
        mTvAverage = (TextView) view.findViewById(R.id.tv_average);
        mTvHighest = (TextView) view.findViewById(R.id.tv_highest);
        tv_top = (TextView) view.findViewById(R.id.tv_top);

    }

    public void setTopVisibility(int visibility) {
        tv_top.setVisibility(visibility);
    }

    /**
     * Each value is joined to the unit by string concatenation: lowest 36.5f with "kg" shows
     * "36.5kg", a whole float 5f shows "5.0kg", and a null unit appends the word null.
     */
    public void setData(String title, String unit, float lowest, float average, float highest) {
        mTvTitle.setText(title);
        mTvLowest.setText(lowest + unit);
        mTvAverage.setText(average + unit);
        mTvHighest.setText(highest + unit);
    }

    public void setData(String unit, float lowest, float average, float highest) {
        // Passes null as the title, then sets the three values as the five-argument form does.
        setData(null, unit, lowest, average, highest);
    }

    /**
     * The int form prints no decimal part: 5 with "kg" shows "5kg".
     */
    public void setData(String title, String unit, int lowest, int average, int highest) {
        mTvTitle.setText(title);
        mTvLowest.setText(lowest + unit);
        mTvAverage.setText(average + unit);
        mTvHighest.setText(highest + unit);
    }

    public void setData(String unit, int lowest, int average, int highest) {
        setData(null, unit, lowest, average, highest);
    }

    public void setTitleVisibility(int visibility) {
        mTvTitle.setVisibility(visibility);
    }
}
