/*
 * Line chart manager that hands the chart to the base library's LineChartManager and inherits all
 * of its styling and data handling.
 */
package com.elvonia.sq.doctor.utils.MPChartUtils;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 折线图的样式与数据，同 {@link com.ixverel.bhc.base.utils.MPChartUtils.LineChartManager}
 */
public class LineChartManager extends com.ixverel.bhc.base.utils.MPChartUtils.LineChartManager {

    public LineChartManager(LineChart lineChart) {
        super(lineChart);
    }
}
