/*
 * Supplies x labels, y values, target values and averages for line-chart data sets.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

public interface BaseLineChartDataSetValueAdapter {

    String getXValue(int position);

    float getYValue(String valueField, int position);

    float getYTargetValue(String yField, int position);

    float getYAverageValue(String yField);
}
