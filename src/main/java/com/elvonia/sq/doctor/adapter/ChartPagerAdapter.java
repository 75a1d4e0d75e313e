/*
 * Builds one line-chart page per MyCountDetailVo2 for a pager, plotting the bean's list values
 * against month indexes 0 to 11, which are labelled "1月" to "12月". onInstantiateItem inflates and
 * styles each chart, calls showData to fill it, then scrolls so that recent months are in view.
 * Both steps depend on the shared selectedYear field, which setSelectedYear changes. When it
 * equals the current calendar year, points stop at the current month and the view may shift. For
 * any other year, every list value is drawn from January.
 */
package com.elvonia.sq.doctor.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.MyCountDetailVo2;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartPagerAdapter extends BasicPagerAdapter<MyCountDetailVo2> {

    private static final String TAG = "ChartPagerAdapter";
    /**
     * Used both as the label count and, minus one, as the X axis maximum, so the axis spans a full
     * year even when fewer points exist.
     */
    private final int monthCount = 12;// 一年的月份数
    private final int visibleCount = 5;// X轴同时可见的点数
    private int selectedYear;

    public ChartPagerAdapter(List<MyCountDetailVo2> data) {
        super(data);
        // Defaults to the current year; a later setSelectedYear only affects charts built after
        // it.
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    protected Object onInstantiateItem(ViewGroup container, MyCountDetailVo2 bean, int position) {
        LineChart chart = (LineChart) LayoutInflater.from(container.getContext()).inflate(R.layout.item_chart, null);

        // 左右Y轴
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        // 设置折线图的四周边框
        chart.setDrawBorders(false);

        // 描述
        chart.setDescription(null);

        // 图例
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);// 图表左下角代表折线含义的小图标,设为NONE,看着更简洁

        // 缩放设置
        chart.setScaleXEnabled(false);// 设置水平缩放是否启用
        chart.setScaleYEnabled(false);// 设置垂直缩放是否启用

        // x轴信息
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // X轴所有文字在底部

        xAxis.setGranularity(1f);// 图表上X轴文字显示的间隔
        xAxis.setTextSize(14f);
        xAxis.setTextColor(Color.WHITE);// 颜色
        xAxis.setDrawAxisLine(false);// X轴不显示轴线
        xAxis.setDrawGridLines(false); // 不显示网格线
        xAxis.setGridColor(Color.WHITE);
        xAxis.setLabelCount(monthCount, false);// 标签个数
        xAxis.setYOffset(10);
        // The data set uses the left axis by default, so the zero baseline holds even though that
        // axis is hidden.
        chart.getAxisLeft().setAxisMinimum(0f);// Y轴从0开始

        showData(chart, bean);

        // 折线动画效果
        chart.animateXY(1000, 1000, Easing.EasingOption.EaseInSine, Easing.EasingOption.EaseInSine);

        int selectMonth = Calendar.getInstance().get(Calendar.MONTH);// 当前月份,0为一月
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);// 当前年份

        // Month indexes 0 to 4 fit in the first five visible slots. For example, index 8
        // (September) gives move 3, shifting the view so it starts at the point for April.
        if (selectedYear == currentYear && selectMonth > 4) {
            int move = selectMonth - 5;
            ElvoNiaLog.i(TAG, "移动到的X轴索引:" + move);
            chart.moveViewToX(move);// 移动
        }

        // 设置x轴坐标
        chart.setVisibleXRangeMaximum(visibleCount);// 设置X轴最多同时显示的点数
        container.addView(chart);
        return chart;
    }

    private void showData(final LineChart chart, MyCountDetailVo2 bean) {
        // Y轴值
        List<Entry> entries = new ArrayList<>();
        // Each list element becomes a Y value, and its index becomes the month on the X axis.
        int size = bean.getLists().size();
        int pointCount = size;
        // 本年只显示到当前月份
        if (selectedYear == Calendar.getInstance().get(Calendar.YEAR)) {
            // For example, with MONTH 2 (March) and 12 values this gives 3 points at x 0 to 2; a
            // shorter list wins through min, so no index past its end is read.
            pointCount = Math.min(size, Calendar.getInstance().get(Calendar.MONTH) + 1);
        }
        ElvoNiaLog.i(TAG, "pointCount=" + pointCount);

        for (int i = 0; i < pointCount; i++) {
            entries.add(new Entry(i, bean.getLists().get(i)));
        }

        // 设置折线和点
        LineDataSet set = new LineDataSet(entries, null);
        set.setColor(Color.WHITE);// 折线颜色
        set.setCircleColor(Color.WHITE);// 点的颜色
        set.setDrawCircles(true);// 指定在值点绘制的圆是否应绘制
        set.setLineWidth(2f); // 线宽
        set.setDrawVerticalHighlightIndicator(true);
        set.setHighlightEnabled(false);// 禁用高亮
        set.setCircleRadius(3.5f);// 圆点半径

        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                // 整数不显示小数位
                int trans = (int) value;
                // Whole values drop the decimal: 3.0 shows "3", while 2.5 stays "2.5".
                return value == trans ? trans + "" : value + "";
            }
        });

        LineData data = new LineData(set);
        data.setValueTextColor(Color.WHITE);// 折线上面的Y轴值的字体颜色
        data.setValueTextSize(12f);// 折线上面的Y轴值的字体大小
        chart.setData(data);

        // X轴标签显示为月份
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int floatValue = (int) value;
                // Converts the zero-based index to a month label: 0 gives "1月", and 11 gives
                // "12月".
                return String.valueOf(1 + floatValue).concat("月");
            }
        });
        chart.getXAxis().setAxisMaximum(monthCount - 1);// 最大坐标
        // Forces a redraw now that the data, axis formatter and maximum are in place.
        chart.invalidate();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // 控制tab标签显示内容
        return getData().get(position).getLabel();
    }

    public void setSelectedYear(int selected) {
        selectedYear = selected;
    }

    /**
     * Applies the same cutoff as showData: in the current year, only positions up to the current
     * zero-based month index pass; in any other year, all positions pass.
     */
    private boolean isShowPoint(int position) {
        //本年点只显示到现在月份
        if (selectedYear == Calendar.getInstance().get(Calendar.YEAR)) {
            return position <= Calendar.getInstance().get(Calendar.MONTH);
        }
        return true;
    }
}
