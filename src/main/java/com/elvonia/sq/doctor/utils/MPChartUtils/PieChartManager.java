/*
 * Builds and draws a two-slice donut chart that shows one share of a whole. getPieData turns a
 * rate and a total into a coloured slice plus a grey remainder. showChart styles a PieChart, sets
 * a centre caption and attaches that data. It then either animates the chart or simply redraws it.
 */
package com.elvonia.sq.doctor.utils.MPChartUtils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public class PieChartManager {

    /**
     * @param pieChart
     * @param isRefresh 是否以动画方式刷新
     * @param pieData
     * @param showText  中间显示的文字
     */
    public static void showChart(PieChart pieChart, boolean isRefresh, PieData pieData, String showText) {
        pieChart.setHoleRadius(60f); //半径
        pieChart.setExtraOffsets(5.f, 10.f, 5.f, 5.f);
        // The translucent ring radius of 64 sits just outside the hole radius of 60, so a thin
        // semi-transparent band shows around the hole.
        pieChart.setTransparentCircleRadius(64f); // 半透明圈
        pieChart.setDrawCenterText(true);  //饼状图中间可以添加文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90);// 初始旋转角度
        // 设置饼图是否可以手动旋转
        pieChart.setRotationEnabled(false);
        // Each slice is shown as its share of the sum of all entries; for example, rate 30 and
        // total 120 give 25% and 75%.
        pieChart.setUsePercentValues(true);  //显示成百分比
        pieChart.setTouchEnabled(false); //设置点击不可用
        pieChart.setCenterText(showText);
        pieChart.getLegend().setEnabled(false); //不显示比例
        Description description = new Description();
        description.setText("");
        // An empty Description hides the chart's default description label.
        pieChart.setDescription(description);
        pieChart.setData(pieData);
        //刷新
        if (isRefresh) {
            // animateXY redraws the chart while it animates for 1000 ms on each axis, so this
            // branch needs no separate invalidate.
            pieChart.animateXY(1000, 1000);
        } else {
            pieChart.invalidate();
        }
    }



    /**
     * @param rate 所占的部分
     * @param total
     * @return
     */
    public static PieData getPieData(float rate, float total) {
        ArrayList<String> xValues = new ArrayList<String>();  //xVals用来表示每个饼块上的内容
        for (int i = 0; i < 2; i++) {
            xValues.add(i, "");
        }

        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();//yVals用来表示封装每个饼块的实际数据

        //饼图颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // When both values are zero there is nothing to split, so one grey placeholder slice of
        // value 1 fills the whole ring.
        if (rate == 0 && total == 0) {
            yValues.add(new PieEntry(1, 0));
            colors.add(Color.rgb(230, 230, 230));
        } else {
            yValues.add(new PieEntry(rate, 0));
            // The second slice is the remainder; for example, rate 3 and total 10 give slices of 3
            // and 7.
            yValues.add(new PieEntry(total - rate, 1));
            // 饼图颜色
            colors.add(Color.rgb(53, 108, 196));
            colors.add(Color.rgb(230, 230, 230));
        }

        PieDataSet pieDataSet = new PieDataSet(yValues, "");//显示在比例图上
        pieDataSet.setSliceSpace(0); //设置个饼状图之间的距离
        // Colours pair with entries by index: blue for the rate slice and grey for the remainder,
        // or grey alone for the placeholder.
        pieDataSet.setColors(colors);
        pieDataSet.setDrawValues(false);

        return new PieData(pieDataSet);
    }
}
