/*
 * Builds and displays a ring-style MPAndroidChart pie with one or two slices. getPieData turns a
 * used amount and a total into PieData with fixed colours. showChart applies a fixed display-only
 * style to the chart and attaches the data it is given. Both methods are static and keep no state
 * between calls.
 */
package com.ixverel.bhc.base.utils.MPChartUtils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public class PieChartManager {
    public static void showChart(PieChart pieChart, boolean isAnim, PieData pieData, String centerText) {
        // 空心圆的半径
        pieChart.setHoleRadius(60f);
        // 设置上下左右的偏移，可以看成是饼图的内边距
        pieChart.setExtraOffsets(5, 10, 5, 5);
        // 半透明圆的半径
        pieChart.setTransparentCircleRadius(64f);
        // 在饼状图中间显示
        pieChart.setDrawCenterText(true);
        // 是否空心，设置false会呈现实心圆
        pieChart.setDrawHoleEnabled(true);
        // 饼块开始的角度
        pieChart.setRotationAngle(90f);
        // 是否可以旋转
        pieChart.setRotationEnabled(false);
        // display percentage values
        pieChart.setUsePercentValues(true);
        // 是否可以点击
        pieChart.setTouchEnabled(false);
        // Percent mode and hidden values mean this text is the only label the chart shows.
        pieChart.setCenterText(centerText);
        Legend mLegend = pieChart.getLegend();
        // 禁用
        mLegend.setEnabled(false);

        // 不显示描述
        Description d = new Description();
        // An empty text leaves the description corner blank.
        d.setText("");// 设置描述
        pieChart.setDescription(d);

        pieChart.setData(pieData);

        // Both branches lead to a redraw: the animation redraws while it runs, and otherwise
        // invalidate is called directly.
        if (isAnim) {
            // 设置饼图绘制的动画
            pieChart.animateXY(1000, 1000);
        } else {
            pieChart.invalidate();
        }
    }

    public static PieData getPieData(float useTime, float sportTime) {
        ArrayList<String> xValues = new ArrayList<String>(); // xVals用来表示每个饼块上的内容

        for (int i = 0; i < 2; i++) {
            xValues.add(i, "");
        }
        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>(); // yVals用来表示封装每个饼块的实际数据
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // When both inputs are 0 there is nothing to split, so a single grey slice of weight 1
        // fills the whole ring.
        if (useTime == 0f && sportTime == 0f) {
            yValues.add(new PieEntry(1f, 0));
            colors.add(Color.rgb(230, 230, 230));
        } else {
            // Slice one is useTime and slice two is the rest of sportTime; for example, 30 and 120
            // give slices of 30 and 90, shown as 25% blue and 75% grey.
            yValues.add(new PieEntry(useTime, 0));
            yValues.add(new PieEntry(sportTime - useTime, 1));
            colors.add(Color.rgb(53, 108, 196)); // 封装饼块所开始位置的颜色
            colors.add(Color.rgb(230, 230, 230)); // 封装饼块所结束位置的颜色

        }

        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(0f); // 设置个饼状图之间的距离
        pieDataSet.setColors(colors);
        pieDataSet.setDrawValues(false); // 不显示数据
        PieData pieData = new PieData(pieDataSet); // 将yVals给PieData

        return pieData;
    }
}
