/*
 * Configures an MPAndroidChart LineChart and builds the series and target lines it draws.
 * initLineChart sets touch, drag and zoom, initXAxis puts caller-formatted labels along the
 * bottom, and initYAxis styles the left axis, hides the right one and returns the left axis.
 * createLimitLine needs that returned axis, so initYAxis must run first. createSingleLine turns
 * per-day adapter values into entries, which createLineDataSet wraps as a visible styled series
 * and createDefaultLineDataSet as an invisible one.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import androidx.annotation.ColorInt;
import android.text.TextUtils;

import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class LineChartHelper {
    /**
     * Every method reads or changes this chart without a null check, so the constructor must
     * receive a non-null chart.
     */
    private LineChart lineChart;

    public LineChartHelper(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    /**
     * One flag switches drag, scaling and pinch zoom together, while touch stays enabled either
     * way.
     */
    public void initLineChart(String noDataText, boolean canDrag) {
        //不绘制边框和背景网格
        lineChart.setDrawBorders(false);
        lineChart.setDrawGridBackground(false);
        //设置当无数据时显示的提示内容
        lineChart.setNoDataText(noDataText);
        //默认右下角的图表描述标识
        lineChart.getDescription().setEnabled(false);
        //可触摸
        lineChart.setTouchEnabled(true);
        //可拖拽
        lineChart.setDragEnabled(canDrag);
        //可伸缩
        lineChart.setScaleEnabled(canDrag);
        lineChart.setPinchZoom(canDrag);
    }

    /**
     * The formatter turns x values into label text; with createSingleLine's entries those x values
     * are day indexes starting at 1.
     */
    public void initXAxis(@ColorInt int axisTextColor, IAxisValueFormatter iAxisValueFormatter) {
        //X轴设置
        XAxis xAxis = lineChart.getXAxis();
        //显示X轴
        xAxis.setEnabled(true);
        //设置X轴数据显示位置（图中x轴时间显示位置）
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不绘制X轴网格线
        xAxis.setDrawGridLines(false);
        //设置X轴label颜色
        xAxis.setTextColor(axisTextColor);
        //设置文字大小
        xAxis.setTextSize(10);
        //每个label距离X轴的距离
        xAxis.setXOffset(6);
        xAxis.setValueFormatter(iAxisValueFormatter);
    }

    /**
     * Returns the left axis so the caller can hand it to createLimitLine; the right axis is
     * disabled, so limit lines belong on the left one.
     */
    public YAxis initYAxis(@ColorInt int axisTextColor, @ColorInt int gridLineColor) {
        //Y轴设置
        YAxis yAxis = lineChart.getAxisLeft();
        //使Y轴y=0不突出显示
        yAxis.setDrawZeroLine(false);
        //设置Y轴数据颜色
        yAxis.setTextColor(axisTextColor);
        //不绘制Y轴竖线
        yAxis.setDrawAxisLine(false);
        //设置文字大小
        yAxis.setTextSize(10);
        //绘制Y轴网格线
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(gridLineColor);
        //Y轴标签数量
        yAxis.setLabelCount(7);

        // 隐藏右边的 Y轴坐标
        lineChart.getAxisRight().setEnabled(false);
        return yAxis;
    }

    /**
     * 创建单一分组指标数值List
     * @param tag 单一分组指标
     * @param dataSetValueAdapter 数据源
     * @return 单一分组指标数值List
     */
    public List<Entry> createSingleLine(String tag, LineChartDataSetValueAdapter dataSetValueAdapter) {
        List<Entry> entries = new ArrayList<>();
        // x runs from 1 up to and including the day count, so a count of 7 gives x = 1 to 7, and a
        // count of zero or less gives an empty list.
        for(int i = 1; i <= dataSetValueAdapter.getStatisticDate().getDayNumber(); i++) {
            float yValue = dataSetValueAdapter.getYValue(tag, i);
            // -1 marks a day with no value and that day is skipped, so values for days 1, 2 and 4
            // give entries at x = 1, 2 and 4. A real reading of -1 would be dropped the same way.
            if (yValue != -1 ) {
                entries.add(new Entry(i, yValue));
            }
        }
        return entries;
    }

    public LineDataSet createLineDataSet(List<Entry> entries, String label, @ColorInt int lineDataSetColor, @ColorInt int circleColor,
                                         @ColorInt int valueTextColor, @ColorInt int fillColor) {
        // A null or empty label becomes "", so the data set never gets a null label.
        LineDataSet dataSet = new LineDataSet(entries, TextUtils.isEmpty(label) ? "" : label);
        //不绘制图标
        dataSet.setDrawIcons(false);
        //设置折线颜色
        dataSet.setColor(lineDataSetColor);
        // 设置点的颜色
        dataSet.setCircleColor(circleColor);
        //设置折线宽度
        dataSet.setLineWidth(1);
        // 设置点的大小
        dataSet.setCircleRadius(3);
        //绘制点内部空心
        dataSet.setDrawCircleHole(true);
        //设置数据字体大小
        dataSet.setValueTextSize(9);
        //设置数据的颜色
        dataSet.setValueTextColor(valueTextColor);
        //设置是否显示表格上的高亮线
        dataSet.setHighlightEnabled(false);
        //设置折线图填充
        dataSet.setDrawFilled(true);
        // 设置该数据集的填充颜色
        dataSet.setFillColor(fillColor);
        //设置图例线宽
        dataSet.setFormLineWidth(1f);
        //设置图例线虚线效果
        dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        // The legend entry is drawn at 15 with the dashed 10-on, 5-off pattern set just above.
        dataSet.setFormSize(15.f);
        return dataSet;
    }

    public void createLimitLine(YAxis yAxis, String defaultValue, String label, @ColorInt int lineColor, LineChartDataSetValueAdapter dataSetValueAdapter) {
        // The line's height comes from the adapter, given the caller's default string and index 0.
        // The label is shown at the line's bottom right in the line's own color.
        float limmitValue = dataSetValueAdapter.getYTargetValue(defaultValue, 0);
        LimitLine limitLine =
                new LimitLine(limmitValue, label);
        //限制线的宽度
        limitLine.setLineWidth(1f);
        limitLine.setLineColor(lineColor);
        limitLine.setTextColor(lineColor);
        // 虚线
        limitLine.enableDashedLine(10f, 5f, 0f);
        //限制线的标签位置
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        limitLine.setTextSize(10f);
        //添加限制线
        yAxis.addLimitLine(limitLine);
        // Logs at error level every time a limit line is added.
        ElvoNiaLog.e("LineChartHelper", "createLimitLine value:" + limmitValue + " label:" + label);
    }

    /**
     * 创建一个默认透明的lineDataSet并返回
     * @param entries lineDataSet的绘制数据集合
     * @return 默认透明的lineDataSet
     */
    public LineDataSet createDefaultLineDataSet(List<Entry> entries) {
        // Draws nothing: line, points, values and legend entry are transparent or sized zero.
        // Because the set still sits in the chart data, its entries can widen the axis range
        // without anything showing.
        LineDataSet dataSet = new LineDataSet(entries, "");
        //不绘制图标
        dataSet.setDrawIcons(false);
        //将折线颜色设置为透明
        dataSet.setColor(Color.TRANSPARENT);
        // 设置点颜色为透明
        dataSet.setCircleColor(Color.TRANSPARENT);
        //设置折线宽度为0
        dataSet.setLineWidth(0f);
        //不绘制点内部空心
        dataSet.setDrawCircleHole(false);
        //设置数据字体大小
        dataSet.setValueTextSize(0.0f);
        //设置数据字体为透明
        dataSet.setValueTextColor(Color.TRANSPARENT);
        //设置是否显示表格上的高亮线
        dataSet.setHighlightEnabled(false);
        // 不填充
        dataSet.setDrawFilled(false);
        // 图例线宽设置为0
        dataSet.setFormLineWidth(0f);
        // 图例大小设置为0
        dataSet.setFormSize(0.f);
        return dataSet;
    }
}
