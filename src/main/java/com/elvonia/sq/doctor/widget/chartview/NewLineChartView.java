/*
 * Wraps an MPAndroidChart line chart with title, average, time and value labels, a marker image
 * and two layout rows, all inflated from a layout resource. Series are queued with addData and
 * turned into chart data by setUpChart, which copies the queued list, restyles the chart with only
 * the right Y axis shown and installs the result; clear empties the queue and the chart. After
 * init the title and average labels show while time, value and both rows stay hidden; the time and
 * value setters keep those labels hidden, so only setVisibility reveals them.
 */
package com.elvonia.sq.doctor.widget.chartview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

public class NewLineChartView extends LinearLayout {

    private LayoutInflater mInflater;
    private TextView mTextView;
    private TextView mTvTime;
    private TextView mTvValue;
    private LineChart mLineChart;
    /**
     * Data built by the last setUpChart; null before the first call.
     */
    private LineData mLineData;

    /**
     * 日均值
     */
    private TextView mTvAverage;
    /**
     * Series queued by addData in call order until setUpChart copies them or clear drops them.
     */
    private ArrayList<LineDataSet> mDataSets = new ArrayList<>();

    /**
     * The red marker image, shown or hidden only through setCircleRedVisiable.
     */
    private ImageView mImgCircleRed;
    private LinearLayout mLlTop;
    private LinearLayout mLlCenter;

    public NewLineChartView(Context context) {
        this(context, null);
    }

    public NewLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    /**
     * Queues one series drawn in a single colour for line and dots, without fill or value labels;
     * it reaches the chart only at the next setUpChart.
     */
    public void addData(String name, ArrayList<Entry> data, int color) {
        LineDataSet mDataSet1 = new LineDataSet(data, name);
        mDataSet1.setColor(color);
        mDataSet1.setCircleColor(color); // 设置小圆点的颜色
        mDataSet1.setCircleColorHole(color); // 另外的小圆点的颜色
        mDataSet1.setLineWidth(1.75F);
        mDataSet1.setCircleSize(3.0F);
        mDataSet1.setDrawFilled(false);
        mDataSet1.setDrawValues(false);
        mDataSets.add(mDataSet1);
    }

    private void init(Context context, AttributeSet attrs) {
        mInflater = LayoutInflater.from(context);
        View v = mInflater.inflate(R.layout.new_item_linechart, this);

        mTextView = (TextView) v.findViewById(R.id.tv_title);
        mTvTime = (TextView) v.findViewById(R.id.tv_time);
        mTvValue = (TextView) v.findViewById(R.id.tv_value);
        mLineChart = (LineChart) v.findViewById(R.id.chart);
        mTvAverage = (TextView) v.findViewById(R.id.tv_average);
        mImgCircleRed = (ImageView) v.findViewById(R.id.linechart_img_circle);
        mLlTop = (LinearLayout) v.findViewById(R.id.ll_top);
        mLlCenter = (LinearLayout) v.findViewById(R.id.ll_center);

        // Both rows start hidden, and no method of this class shows them again.
        mLlTop.setVisibility(View.GONE);
        mLlCenter.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
        mTvAverage.setVisibility(View.VISIBLE);
        mTvValue.setVisibility(GONE);
        mTvTime.setVisibility(GONE);


    }

    public void setCircleRedVisiable(int visiable) {
        mImgCircleRed.setVisibility(visiable);
    }

    /**
     * 设置标准
     */
    public void setLimitLines(float limitValue, String label) {
        // Places one dashed grey line at half the value, e.g. 80.5 gives 40.25, after removing any
        // earlier limit lines on the right axis.
        LimitLine apply = new LimitLine(limitValue / 2, label);
        apply.enableDashedLine(10.0F, 10.0F, 0.0F);
        apply.setTextSize(5.0F);
        apply.setLineColor(Color.GRAY);
        mLineChart.getAxisRight().removeAllLimitLines();
        mLineChart.getAxisRight().addLimitLine(apply);
    }

    public void setLimitLines(int limitValue, String label) {
        // Integer halving truncates, so 101 gives 50.
        LimitLine apply = new LimitLine(limitValue / 2, label);
        apply.enableDashedLine(10.0F, 10.0F, 0.0F);
        apply.setTextSize(5.0F);
        apply.setLineColor(Color.GRAY);
        mLineChart.getAxisRight().removeAllLimitLines();
        mLineChart.getAxisRight().addLimitLine(apply);
    }

    public void setTitle(String title) {
        mTextView.setVisibility(VISIBLE);
        mTextView.setText(TextUtils.isEmpty(title) ? "暂无" : title);
    }

    public void setTime(String time) {
        // Stores the text, with empty or null becoming the placeholder, while keeping the label
        // hidden; setVisibility(TIME, VISIBLE) is needed to show it.
        mTvTime.setVisibility(GONE);
        mTvTime.setText(TextUtils.isEmpty(time) ? "暂无" : time);
    }

    public void setAverage(String average) {
        mTvAverage.setVisibility(VISIBLE);
        // Shown as given, with no prefix and no placeholder for empty text.
        mTvAverage.setText(average);
    }

    public void setAverage(int average, String unit) {
        mTvAverage.setVisibility(VISIBLE);
        // The int and unit are concatenated, so 65 with "bpm" shows "65bpm".
        mTvAverage.setText(average + unit);
    }

    public void setSum(String unit, String sum) {
        mTvAverage.setVisibility(VISIBLE);
        // Writes into the average label with the sum before the unit, although the unit is the
        // first parameter: ("kg", "3") shows "3kg".
        mTvAverage.setText(sum + unit);
    }

    public void setValue(String value) {
        // The text is stored but the label stays hidden, as with setTime.
        mTvValue.setVisibility(GONE);
        mTvValue.setText(TextUtils.isEmpty(value) ? "暂无" : value);
    }

    public void setNoDatatDesc(String noDataText) {
        mLineChart.setNoDataText(noDataText);
    }

    /**
     * 参数设置
     */
    public void setUpChart(String title, ArrayList<String> time,
            String desc, String noDataText, float minValue, float maxValue) {
        // Clearing drops any data from a previous call before the chart is restyled.
        mLineChart.clear();
        mLineChart.setNoDataText(noDataText);
        mLineChart.setDrawGridBackground(false);
        // 是否可以拖动
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);
        // 是否可以缩放
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(false);
        // 隐藏左边坐标轴
        mLineChart.getAxisLeft().setEnabled(false);
        // 显示右边坐标轴
        mLineChart.getAxisRight().setEnabled(true);
        // 图例设置 描述
        Legend mLegend = mLineChart.getLegend();
        // The legend is turned off, so its position, form and sizes only apply if it is enabled
        // again.
        mLegend.setEnabled(false);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(9.0f);
        mLegend.setTextSize(11f);
        mLegend.setXEntrySpace(4f);
        // X轴设置
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.argb(255, 153, 153, 153));
        // The label at whole x value i is time.get(i).
        xAxis.setLabelCount(time.size(), false);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(time));
        // A copy of the queued list: addData after this point does not change the installed data,
        // though the series objects are shared.
        mLineData = new LineData(new ArrayList<ILineDataSet>(mDataSets));

        // Y轴设置
        YAxis yAxisLeft = mLineChart.getAxisRight();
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

        mTextView.setVisibility(VISIBLE);
        mTextView.setText(TextUtils.isEmpty(title) ? "" : title);

        // These replace the colour and size set just above on the same data.
        mLineData.setValueTextColor(Color.WHITE);
        mLineData.setValueTextSize(9f);
        mLineChart.setData(mLineData);
    }

    public void setXLabelsSkip(int skipped) {
        mLineChart.getXAxis();
    }

    /**
     * Int form; beyond the float form it sets a zero x offset for the labels and turns off
     * start-at-zero after fixing the minimum at 0.
     */
    public void setUpChart(String title, ArrayList<String> time,
            String desc, String noDataText, int minValue, int maxValue) {
        mLineChart.clear();
        mLineChart.setNoDataText(noDataText);
        mLineChart.setDrawGridBackground(false);
        // 是否可以拖动
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);
        // 是否可以缩放
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(false);
        // 隐藏左边坐标轴
        mLineChart.getAxisLeft().setEnabled(false);
        // 显示右边坐标轴
        mLineChart.getAxisRight().setEnabled(true);
        // 图例设置 描述
        Legend mLegend = mLineChart.getLegend();
        mLegend.setEnabled(false);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(9.0f);
        mLegend.setTextSize(11f);
        mLegend.setXEntrySpace(4f);

        // X轴设置
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setXOffset(0f);
        xAxis.setTextColor(Color.argb(255, 153, 153, 153));
        // The label at whole x value i is time.get(i).
        xAxis.setLabelCount(time.size(), false);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(time));
        mLineData = new LineData(new ArrayList<ILineDataSet>(mDataSets));

        // Y轴设置
        YAxis yAxisLeft = mLineChart.getAxisRight();
        yAxisLeft.setTextColor(Color.argb(255, 142, 142, 147));
        yAxisLeft.setAxisMinValue(0);// 设置Y轴方向最小值

        yAxisLeft.setAxisMaxValue(maxValue);
        yAxisLeft.setStartAtZero(false);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(true);

        yAxisLeft.setLabelCount(3);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        mLineData.setValueTextSize(10f);
        mLineData.setValueTextColor(Color.argb(255, 142, 142, 147));
        mLineData.setDrawValues(false);

        mTextView.setVisibility(VISIBLE);
        mTextView.setText(TextUtils.isEmpty(title) ? "" : title);

        mLineData.setValueTextColor(Color.WHITE);
        mLineData.setValueTextSize(9f);
        mLineChart.setData(mLineData);
    }

    public void setLimitLine(int limitValue) {
        YAxis yAxisLeft = mLineChart.getAxisRight();
        // Adds another unlabeled dashed line at half the value, truncated, without clearing
        // earlier ones, so lines accumulate: 9 then 20 gives lines at 4 and 10.
        LimitLine apply = new LimitLine(limitValue / 2, "");
        apply.enableDashedLine(10f, 10f, 0f);
        apply.setTextSize(5f);
        yAxisLeft.addLimitLine(apply);
    }

    public void setYAxisMin(float min) {
        mLineChart.getAxisRight().setAxisMinValue(min);
    }

    /**
     * Replaces the top set by setUpChart until the next setUpChart call.
     */
    public void setMaxYValue(int max) {
        mLineChart.getAxisRight().setAxisMaxValue(max);
    }

    /**
     * Integer form of setYAxisMin; a later setUpChart puts the bottom back at 0.
     */
    public void setMinYValue(int min) {
        mLineChart.getAxisRight().setAxisMinValue(min);
    }

    public LineData getLineData() {
        return mLineData;
    }

    /**
     * Installs the given data as is, leaving mLineData and the queue untouched, and sets the right
     * axis to min..max.
     */
    public void setEmptyData(LineData data, int min, int max) {
        mLineChart.setData(data);
        YAxis yAxisRight = mLineChart.getAxisRight();
        yAxisRight.setAxisMaxValue(max);
        yAxisRight.setAxisMinValue(min);
        yAxisRight.setStartAtZero(true);
    }

    /**
     * Targets one label by enum; this overload leaves the whole view's own visibility alone.
     */
    public void setVisibility(CHART_COMPONENT component, int visibility) {
        switch (component) {
            case TITLE:
                mTextView.setVisibility(visibility);
                break;
            case VALUE:
                mTvValue.setVisibility(visibility);
                break;
            case AVERAGE:
                mTvAverage.setVisibility(visibility);
                break;
            case TIME:
                mTvTime.setVisibility(visibility);
                break;
        }
    }

    /**
     * Frees the chart's drawing cache bitmap; the chart data is not touched.
     */
    public void clearDrawingCache() {
        mLineChart.destroyDrawingCache();
    }

    public void clear() {
        // Removes the chart's data and the added sets, so the no-data text is shown until new data
        // is added and set up.
        mDataSets.clear();
        mLineChart.clear();
    }

    /**
     * The labels setVisibility can target; the image and rows have no entry.
     */
    public enum CHART_COMPONENT {TITLE, VALUE, AVERAGE, TIME}
}
