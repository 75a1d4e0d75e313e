/*
 * Wraps one MPAndroidChart LineChart. The constructor caches the chart's left, right and X axes
 * and gives the chart a fixed, display-only style. After that, one of the showLineChart overloads
 * turns plain lists into LineDataSets and hands them to the chart. The axis, limit-line and
 * description setters change those same cached axis objects and then call invalidate. The right Y
 * axis stays hidden, but setYAxis keeps its range in step with the left one. The showLineChart
 * overloads call setData but never invalidate themselves.
 */
package com.ixverel.bhc.base.utils.MPChartUtils;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no chart data between calls; each showLineChart builds a new LineData and replaces
 * whatever the chart showed before.
 */
public class LineChartManager {
    private LineChart lineChart;
    /**
     * These are fetched once in the constructor, and every later setter works on the same objects,
     * so settings build up across calls; for example, limit lines are only ever added here.
     */
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    public LineChartManager(LineChart mLineChart) {
        // Delegates to the two-argument constructor with animation turned on.
        this(mLineChart, false);
    }

    public LineChartManager(LineChart mLineChart, boolean disableAnimate) {
        this.lineChart = mLineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        // Must run after the three axis fields are assigned, because initLineChart styles the
        // chart through them.
        initLineChart(disableAnimate);
    }

    /**
     * 初始化LineChart
     *
     * @param disableAnimate
     */
    private void initLineChart(boolean disableAnimate) {

        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        if (!disableAnimate) {
            // Both animations are started and each runs 1000 ms with linear easing, so the line
            // grows in both X and Y at once.
            lineChart.animateY(1000, Easing.EasingOption.Linear);
            lineChart.animateX(1000, Easing.EasingOption.Linear);
        }
        lineChart.setDrawGridBackground(false);
        // Touch, drag, scale and pinch are all off, so the chart only displays data and never
        // reacts to gestures.
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);

        // Adds 5 dp of padding below and above the plot; the library converts these offsets from
        // dp.
        lineChart.setExtraBottomOffset(5);
        lineChart.setExtraTopOffset(5);

        //自定义曲线名称
        Legend lineChartLegend = lineChart.getLegend();
        lineChartLegend.setForm(Legend.LegendForm.LINE);     //设置legend左边图标的样式
        lineChartLegend.setTextSize(11f);
        lineChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        lineChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        lineChartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lineChartLegend.setDrawInside(false);
        // The legend is styled and then disabled, so the style above only takes effect if a caller
        // turns the legend back on.
        lineChartLegend.setEnabled(false);

        //控制X轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置X轴数据在底部轴
        // X starts at 0, which matches the indexes 0, 1, 2 and so on that the label-based
        // overloads use as x values.
        xAxis.setAxisMinimum(0f);       //设置X轴最小值
        xAxis.setTextSize(13f);
        xAxis.setGranularity(1f);       //设置X轴坐标之间的最小间隔
        xAxis.setDrawGridLines(false);  //禁止绘制X轴网格线
        xAxis.setDrawAxisLine(false);   //禁止绘制X轴线

        // 左边Y轴
        leftAxis.setAxisMinimum(0f);
        // Both Y axes start at 0 here; setYAxis can later replace this minimum.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);            //禁用右边Y轴
        leftAxis.setDrawGridLines(false);       //禁止绘制Y轴网格线
        leftAxis.setDrawAxisLine(false);        //禁止绘制Y轴
        // The labels are drawn in a transparent colour, so the left axis still takes up label
        // space, shifted by 3, but shows no numbers.
        leftAxis.setTextColor(Color.TRANSPARENT);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setXOffset(3f);
    }

    /**
     * 初始化折线（每一个Line对应一个LineDataSet）
     *
     * @param lineDataSet
     * @param isShowCircle 是否填充折线下方区域
     */
    private void initLineDataSet(LineDataSet lineDataSet, boolean isShowCircle) {
        // The isShowCircle flag is passed to setDrawFilled, so it switches the area fill under the
        // line, not the circles; every caller in this class passes false.
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setDrawFilled(isShowCircle);

        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        lineDataSet.setLineWidth(1.75f);
        // setCircleSize runs after setCircleRadius and sets the same radius, so points end up with
        // radius 4, not 3.
        lineDataSet.setCircleSize(4f);
        lineDataSet.setColor(BHCContextCompat.getColor(R.color.app_color));
        lineDataSet.setCircleColor(BHCContextCompat.getColor(R.color.app_color));
        lineDataSet.setHighLightColor(BHCContextCompat.getColor(R.color.app_color));
        lineDataSet.setCircleColorHole(BHCContextCompat.getColor(R.color.app_color));
        lineDataSet.setValueTextSize(12f);
        // A value that equals its own int cast prints without decimals: 12.0 gives "12", while
        // 12.5 stays "12.5".
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                int intValue = (int) value;
                if (value == (float)intValue) {
                    return "" + intValue;
                }
                return "" + value;
            }
        });
        // Straight segments are the default; the String-title overload switches to a cubic curve
        // after calling this method.
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
    }

    /**
     * 展示曲线
     * @param xAxisValues X轴标签
     * @param dataList 曲线因变量
     * @param title 曲线名
     */
    public void showLineChart(List<String> xAxisValues, List<Float> dataList, String title){

        // Builds one entry per label at x = i, so dataList needs at least xAxisValues.size()
        // items; any extra values are ignored, and a shorter list makes get throw.
        ArrayList<Entry> Ennquries = new ArrayList<>();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xAxisValues));
        for (int i = 0; i < xAxisValues.size(); i++) {
            Entry entry = new Entry(i,dataList.get(i));
            Ennquries.add(entry);
        }


        LineDataSet lineDataSet1 = new LineDataSet(Ennquries, title);
        //线样式
        initLineDataSet(lineDataSet1, false);
        // These run after initLineDataSet so that the curved mode and circles without holes
        // replace its defaults.
        lineDataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        lineDataSet1.setDrawCircleHole(false);


        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet1);

        LineData lineData = new LineData(lineDataSets);
        // Asks for one label per point without forcing it; together with granularity 1, each index
        // can get its own label.
        xAxis.setLabelCount(xAxisValues.size());
        lineChart.setData(lineData);
    }


    /**
     * 展示曲线
     * @param name X轴标签
     * @param values 曲线值集合
     */
    public void showLineChart(List<String> name, List<Float> values, int colour) {
        // Unlike the other overloads, this one does not call initLineDataSet, so apart from the
        // colour the line keeps the library's default style and a fixed legend label.
        ArrayList<Entry> entries = new ArrayList<>();
        xAxis.setValueFormatter(new StringAxisValueFormatter(name));

        // Uses the same index-as-x mapping as above, so values needs at least name.size() items.
        for (int i = 0; i < name.size(); i++) {
            Entry entry = new Entry(i, values.get(i));
            entries.add(entry);
        }

        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries, "折线test");
        lineDataSet.setColor(colour);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);

        LineData data = new LineData(dataSets);
        xAxis.setLabelCount(name.size());
        lineChart.setData(data);
    }


    /**
     * 显示LineChart
     *
     * @param xAxisValues 　x轴数据
     * @param allDatas 多条线的y轴数组成的集合
     * @param lineNames 多条线的Name
     * @param lineColor 保存多条线对应颜色的集合
     */
    public void showLineChart(List<Float> xAxisValues, List<List<Float>> allDatas, List<String> lineNames, List<Integer> lineColor) {
        // All lines share the real x values in xAxisValues. Each inner list must be no longer than
        // xAxisValues, and lineNames and lineColor need at least allDatas.size() entries.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // Point j of every line sits at xAxisValues[j], so lines of different lengths all start at
        // the first x value and simply stop earlier.
        int size = allDatas.size();
        for (int i = 0; i < size; i++) {
            ArrayList<Entry> entries = new ArrayList<>();
            List<Float> dataList = allDatas.get(i);
            for (int j = 0; j < dataList.size(); j++) {
                Entry entry = new Entry(xAxisValues.get(j), dataList.get(j));
                entries.add(entry);
            }
            // 每一个LineDataSet代表一条线
            LineDataSet lineDataSet = new LineDataSet(entries, lineNames.get(i));
            initLineDataSet(lineDataSet, false);
            // The colour is set after initLineDataSet, so only the line takes lineColor; the
            // circles and the highlight keep the app colour.
            lineDataSet.setColor(lineColor.get(i));
            dataSets.add(lineDataSet);
        }

        LineData data = new LineData(dataSets);
        // Forced mode places exactly xAxisValues.size() labels evenly between the axis minimum and
        // maximum, and these positions need not fall on the data's x values.
        xAxis.setLabelCount(xAxisValues.size(), true);
        lineChart.setData(data);
    }


    /**
     * 设置Y轴值
     */
    public void setYAxis(float max, float min, int labelCount) {
        // An inverted range changes nothing and skips the redraw; max equal to min is accepted.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        // Here labelCount is a hint, not forced, so the library may choose fewer or rounder steps.
        leftAxis.setLabelCount(labelCount, false);

        // The hidden right axis gets the same range, so both Y axes map values the same way.
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }

    /**
     * 设置X轴的值
     * @param max
     * @param min
     * @param labelCount
     */
    public void setXAxis(float max, float min, int labelCount) {
        // This replaces the 0 minimum set in initLineChart; because the labels are forced, exactly
        // labelCount labels span from min to max.
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, true);
        lineChart.invalidate();
    }

    /**
     * 设置高限制线
     *
     * @param high
     * @param name
     */
    public void setHightLimitLine(float high, String name, int color) {
        // A null name falls back to a default label.
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(2f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        // Each call adds one more line to the left axis, so calling twice draws two limit lines.
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * 设置低限制值
     *
     * @param low
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        // The int low widens to float for LimitLine; no colour is set, so the library's default
        // line and text colours apply.
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        leftAxis.addLimitLine(hightLimit);

        lineChart.invalidate();
    }

    /**
     * 设置描述信息
     *
     * @param str
     */
    public void setDescription(String str) {
        // A new Description replaces the previous one on every call.
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }
}
