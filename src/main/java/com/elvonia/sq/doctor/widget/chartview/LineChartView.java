/*
 * Wraps an MPAndroidChart line chart with title, time, value and average labels inflated from a
 * layout resource. Callers queue line series with addData, then call setUpChart. setUpChart clears
 * the chart, styles it with only the right Y axis shown, and builds the chart data from a copy of
 * the queued series. Series added afterwards are not drawn until setUpChart runs again. Because
 * the queue persists, each setUpChart draws every series queued since the last clear. Label
 * setters and limit-line helpers work on the inflated views and the right axis apart from that
 * flow.
 */
package com.elvonia.sq.doctor.widget.chartview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

public class LineChartView extends LinearLayout {

    private LayoutInflater mInflater;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvValue;
    private LineChart lineChart;
    /**
     * Data built by the last setUpChart call; null until then, and not replaced by setEmptyData.
     */
    private LineData mLineData;

    /**
     * 日均值
     */
    private TextView tvAverage;
    /**
     * Series queued by addData, in call order, waiting for setUpChart to wrap them.
     */
    private ArrayList<LineDataSet> dataSets=new ArrayList<>();

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }
    /**
     * Styles one series with a single colour for line and dots and no value labels, then queues
     * it; nothing is drawn until setUpChart. The x value of each entry picks its label from the
     * time list given to setUpChart.
     */
    public void addData(String name,ArrayList<Entry> data,int color){
        LineDataSet mDataSet1 = new LineDataSet(data, name);
        mDataSet1.setColor(color);
        mDataSet1.setCircleColor(color); // 设置小圆点的颜色
        mDataSet1.setCircleColorHole(color); // 另外的小圆点的颜色
        mDataSet1.setLineWidth(1.75F);
        mDataSet1.setCircleSize(3.0F);
        mDataSet1.setDrawValues(false);
        dataSets.add(mDataSet1);
    }

    private void init(Context context, AttributeSet attrs) {
        mInflater = LayoutInflater.from(context);
        View v = mInflater.inflate(R.layout.item_linechart, this);

        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvTime = (TextView) v.findViewById(R.id.tv_time);
        tvValue = (TextView) v.findViewById(R.id.tv_value);
        lineChart = (LineChart) v.findViewById(R.id.chart);
        tvAverage = (TextView) v.findViewById(R.id.tv_average);

        // All four labels start hidden; each setter below shows its view again, except the int
        // average and sum setters.
        tvTitle.setVisibility(GONE);
        tvValue.setVisibility(GONE);
        tvTime.setVisibility(GONE);
        tvAverage.setVisibility(GONE);





    }

    /**
     * 设置标准
     */
    public void setLimitLines( float limitValue, String label) {
        // The line sits at half the given value on the right axis, e.g. 120 gives 60; existing
        // limit lines are removed first so only this one remains.
        LimitLine apply = new LimitLine(limitValue / 2, label);
        apply.enableDashedLine(10.0F, 10.0F, 0.0F);
        apply.setTextSize(5.0F);
        apply.setLineColor(Color.GRAY);
        lineChart.getAxisRight().removeAllLimitLines();
        lineChart.getAxisRight().addLimitLine(apply);
    }

    public void setLimitLines( int limitValue, String label) {
        // With an int the halving truncates: 7 gives 3, not the 3.5 the float overload would give.
        LimitLine apply = new LimitLine(limitValue / 2, label);
        apply.enableDashedLine(10.0F, 10.0F, 0.0F);
        apply.setTextSize(5.0F);
        apply.setLineColor(Color.GRAY);
        lineChart.getAxisRight().removeAllLimitLines();
        lineChart.getAxisRight().addLimitLine(apply);
    }

    public void setTitle(String title) {
        tvTitle.setVisibility(VISIBLE);
        // An empty or null title shows the placeholder text instead.
        tvTitle.setText(TextUtils.isEmpty(title) ? "暂无" :title);
    }

    public void setTime(String time) {
        tvTime.setVisibility(VISIBLE);
        tvTime.setText(TextUtils.isEmpty(time) ? "暂无" :time);
    }

    public void setAverage(String average) {
        tvAverage.setVisibility(VISIBLE);
        // A non-empty value is shown after a fixed prefix; empty or null shows the placeholder.
        tvAverage.setText(TextUtils.isEmpty(average) ? "暂无" :"日均"+average);
    }

    public void setAverage( int average,String unit) {
        // Does not change visibility, so the label stays hidden after init unless
        // setAverage(String) or setVisibility(AVERAGE, ...) shows it.
        tvAverage.setText(average + unit);
    }

    public void setSum( String unit,String sum) {
        // Writes into the average label with the sum before the unit: setSum("kg", "12") shows
        // "12kg"; visibility is left as it is.
        tvAverage.setText( sum + unit);
    }
    public void setValue(String value) {
        tvValue.setVisibility(VISIBLE);
        tvValue.setText(TextUtils.isEmpty(value) ? "暂无" :value);
    }

    public void setNoDatatDesc(String noDataText) {
        // Text the chart draws while it holds no data.
        lineChart.setNoDataText(noDataText);
    }

    /**
     * 参数设置
     */
    public void setUpChart(String title, ArrayList<String> time,
                           String desc, String noDataText, float minValue, float maxValue) {
        // Clearing first drops the data of any earlier call before the chart is restyled.
        lineChart.clear();
        lineChart.setNoDataText(noDataText);
        lineChart.setDrawGridBackground(false);
        // 是否可以拖动
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        // 是否可以缩放
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        // 隐藏左边坐标轴
        lineChart.getAxisLeft().setEnabled(false);
        // 显示右边坐标轴
        lineChart.getAxisRight().setEnabled(true);
        // 图例设置 描述
        Legend mLegend = lineChart.getLegend();
        // The legend is disabled, so the layout settings that follow only matter if it is turned
        // back on.
        mLegend.setEnabled(false);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(9.0f);
        mLegend.setTextSize(11f);
        mLegend.setXEntrySpace(4f);
        // X轴设置
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.argb(255, 153, 153, 153));
        // The label at whole x value i is time.get(i).
        xAxis.setLabelCount(time.size(), false);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(time));
        // Copies the queued list, so later addData calls do not reach this data; the series
        // objects themselves are shared.
        mLineData = new LineData(new ArrayList<ILineDataSet>(dataSets));

        // Y轴设置
        YAxis yAxisLeft = lineChart.getAxisRight();
        yAxisLeft.setTextColor(Color.argb(255, 142, 142, 147));
        // The axis runs from 0 to maxValue with about three labels; setMinYValue or setYAxisMin
        // can move the bottom after this call.
        yAxisLeft.setAxisMinValue(0);// 设置Y轴方向最小值

        yAxisLeft.setAxisMaxValue(maxValue);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(true);

        yAxisLeft.setLabelCount(3);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        mLineData.setValueTextSize(10f);
        mLineData.setValueTextColor(Color.argb(255, 142, 142, 147));
        mLineData.setDrawValues(false);

        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        // These replace the value text colour and size set a few lines above on the same data.
        mLineData.setValueTextColor(Color.WHITE);
        mLineData.setValueTextSize(9f);
        lineChart.setData(mLineData);
    }

    /**
     * Int form of setUpChart with the same settings; maxValue is widened to float for the axis.
     */
    public void setUpChart(String title, ArrayList<String> time,
                           String desc, String noDataText, int minValue, int maxValue) {
        lineChart.clear();
        lineChart.setNoDataText(noDataText);
        lineChart.setDrawGridBackground(false);
        // 是否可以拖动
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        // 是否可以缩放
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        // 隐藏左边坐标轴
        lineChart.getAxisLeft().setEnabled(false);
        // 显示右边坐标轴
        lineChart.getAxisRight().setEnabled(true);
        // 图例设置 描述
        Legend mLegend = lineChart.getLegend();
        mLegend.setEnabled(false);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(9.0f);
        mLegend.setTextSize(11f);
        mLegend.setXEntrySpace(4f);

        // X轴设置
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.argb(255, 153, 153, 153));
        // The label at whole x value i is time.get(i).
        xAxis.setLabelCount(time.size(), false);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(time));
        mLineData = new LineData(new ArrayList<ILineDataSet>(dataSets));

        // Y轴设置
        YAxis yAxisLeft = lineChart.getAxisRight();
        yAxisLeft.setTextColor(Color.argb(255, 142, 142, 147));
        yAxisLeft.setAxisMinValue(0);// 设置Y轴方向最小值

        yAxisLeft.setAxisMaxValue(maxValue);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(true);

        yAxisLeft.setLabelCount(3);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        mLineData.setValueTextSize(10f);
        mLineData.setValueTextColor(Color.argb(255, 142, 142, 147));
        mLineData.setDrawValues(false);

        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        mLineData.setValueTextColor(Color.WHITE);
        mLineData.setValueTextSize(9f);
        lineChart.setData(mLineData);


    }

    public void setLimitLine(int limitValue) {
        YAxis yAxisLeft = lineChart.getAxisRight();
        // Adds a further unlabeled dashed line at half the value, truncated, without removing
        // earlier ones, so calls stack: 9 then 20 leaves lines at 4 and 10.
        LimitLine apply = new LimitLine(limitValue / 2, "");
        apply.enableDashedLine(10f, 10f, 0f);
        apply.setTextSize(5f);
        yAxisLeft.addLimitLine(apply);
    }

    public void setYAxisMin(float min) {
        lineChart.getAxisRight().setAxisMinValue(min);
    }

    /**
     * Overrides the top set by setUpChart; a later setUpChart resets it to its maxValue.
     */
    public void setMaxYValue(int max) {
        lineChart.getAxisRight().setAxisMaxValue(max);
    }

    /**
     * Same effect as setYAxisMin with an int; a later setUpChart puts the bottom back at 0.
     */
    public void setMinYValue(int min) {
        lineChart.getAxisRight().setAxisMinValue(min);
    }

    public LineData getLineData() {
        return mLineData;
    }

    /**
     * Shows the given data directly, leaving mLineData and the queued series untouched, and sets
     * the right axis range to min..max.
     */
    public void setEmptyData(LineData data,int min,int max) {
        lineChart.setData(data);
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setAxisMaxValue(max);
        yAxisRight.setAxisMinValue(min);
        yAxisRight.setStartAtZero(true);
    }


    public void clear() {
        // Removes the chart's data and the added sets, so a reload does not draw its lines twice.
        dataSets.clear();
        lineChart.clear();
    }

    /**
     * Overload of View.setVisibility that targets one label; the chart itself is not affected.
     */
    public void setVisibility(CHART_COMPONENT component,int visibility) {
        switch (component) {
            case TITLE:
                tvTitle.setVisibility(visibility);
                break;
            case VALUE:
                tvValue.setVisibility(visibility);
                break;
            case AVERAGE:
                tvAverage.setVisibility(visibility);
                break;
            case TIME:
                tvTime.setVisibility(visibility);
                break;
        }
    }

    /**
     * The four labels that setVisibility can show or hide.
     */
    public enum CHART_COMPONENT {TITLE,VALUE,AVERAGE,TIME}
}
