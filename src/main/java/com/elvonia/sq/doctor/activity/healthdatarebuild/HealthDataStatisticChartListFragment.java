/*
 * Draws up to three line charts of averaged health statistics for one health data type over a
 * chosen date range. The caller sets the type, the range and the statistic bean, and the view is
 * then inflated. initView binds the three charts and renderLineChart shows or hides their
 * containers by type. initAdapter then wraps the bean's average list in an adapter whose
 * convertYValue picks the bean field for each line tag, and draws each chart with its data lines,
 * a flat average line and a legend. The bean must be set before the view is created, because
 * initAdapter reads it at once.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.BaseFragment;
import com.elvonia.sq.doctor.contants.StatisticDate;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/******************************************************************************
 * @file    HealthDataStatisticChartListFragment.java
 * @brief    健康数据统计折线图展示fragment
 *
 ******************************************************************************/

public class HealthDataStatisticChartListFragment extends BaseFragment {
    // -------------------------------------
    // 参数设置
    // -------------------------------------
    private HealthDataType healthDataType = HealthDataType.BMI;
    /**
     * The range is read each time a chart is drawn: it sets the second argument of initLineChart
     * and, through the adapter, the number of points in the average line.
     */
    private StatisticDate statisticDate = StatisticDate.SevenDay;
    private HealthDataStatisticBean statisticBean;
    
    /**
     * A null type falls back to BMI, because switching on a null enum in renderLineChart or
     * convertYValue would throw a NullPointerException.
     */
    public void setHealthDataType(HealthDataType healthDataType) {
        this.healthDataType = healthDataType;
        if (this.healthDataType == null) {
            this.healthDataType = HealthDataType.BMI;
        }
    }
    /**
     * The new range is used only at the next initAdapter, when the view is created or on a
     * refreshing bean update.
     */
    public void setStatisticDate(StatisticDate statisticDate) {
        this.statisticDate = statisticDate;
    }
    /**
     * Stores the bean without drawing, so it can be called before the view exists; the charts pick
     * it up in onCreateView.
     */
    public void setHealthDataStatisticBean(HealthDataStatisticBean statisticBean) {
        setHealthDataStatisticBean(statisticBean, false);
    }
    /**
     * With refreshLineChart true, the adapter is rebuilt and the charts are redrawn, which needs
     * the chart fields and activity, so the view must already exist. Container visibility is not
     * changed here, so a type changed after creation still uses the old set of visible charts.
     */
    public void setHealthDataStatisticBean(HealthDataStatisticBean statisticBean, boolean refreshLineChart) {
        this.statisticBean = statisticBean;

        if (refreshLineChart) {
            initAdapter();
        }
    }

    // -------------------------------------
    // 视图元素
    // -------------------------------------
    private RelativeLayout fragmentHealthDataStatisticChart1Root;
    private LineChart fragmentHealthDataStatisticChart1;
    private RelativeLayout fragmentHealthDataStatisticChart2Root;
    private LineChart fragmentHealthDataStatisticChart2;
    private RelativeLayout fragmentHealthDataStatisticChart3Root;
    private LineChart fragmentHealthDataStatisticChart3;
    /**
     * Recreated on every initAdapter call over the current bean's average list; the previous
     * instance is dropped.
     */
    private LineChartDataSetValueAdapter<HealthDataStatisticBean.HistoryBean.AvaerageBean> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_health_data_statistic_chart, container, false);
        initView(view);
        return view;
    }

    /**
     * Binding ends with an immediate render, so the type, range and bean must be set before
     * onCreateView runs.
     */
    private void initView(View view) {
        fragmentHealthDataStatisticChart1Root = (RelativeLayout) view
            .findViewById(R.id.fragment_health_data_statistic_chart1_root);
        fragmentHealthDataStatisticChart1 = (LineChart) view
            .findViewById(R.id.fragment_health_data_statistic_chart1);
        fragmentHealthDataStatisticChart2Root = (RelativeLayout) view
            .findViewById(R.id.fragment_health_data_statistic_chart2_root);
        fragmentHealthDataStatisticChart2 = (LineChart) view
            .findViewById(R.id.fragment_health_data_statistic_chart2);
        fragmentHealthDataStatisticChart3Root = (RelativeLayout) view
            .findViewById(R.id.fragment_health_data_statistic_chart3_root);
        fragmentHealthDataStatisticChart3 = (LineChart) view
            .findViewById(R.id.fragment_health_data_statistic_chart3);
        renderLineChart();
    }
    
    private void renderLineChart() {
        // Sets how many chart containers show: three for BMI (height, weight, BMI), two for blood
        // pressure (pressures, pulse), and one for the single-value types. Any other type leaves
        // the visibility as the layout sets it.
        switch (healthDataType) {
            case BMI:
                fragmentHealthDataStatisticChart1Root.setVisibility(View.VISIBLE);
                fragmentHealthDataStatisticChart2Root.setVisibility(View.VISIBLE);
                fragmentHealthDataStatisticChart3Root.setVisibility(View.VISIBLE);
                break;
            case BLOOD_PRESSURE:
                fragmentHealthDataStatisticChart1Root.setVisibility(View.VISIBLE);
                fragmentHealthDataStatisticChart2Root.setVisibility(View.VISIBLE);
                fragmentHealthDataStatisticChart3Root.setVisibility(View.GONE);
                break;
            case BLOOD_SUGAR:
            case HEMOGLOBIN:
            case GLYCOSYLATED_HEMOGLOBIN:
            case TEMPERATURE:
            case DATA_STEP:
                fragmentHealthDataStatisticChart1Root.setVisibility(View.VISIBLE);
                fragmentHealthDataStatisticChart2Root.setVisibility(View.GONE);
                fragmentHealthDataStatisticChart3Root.setVisibility(View.GONE);
                break;
            default:

                break;
        }

        initAdapter();
    }

    private void initAdapter() {
        // The adapter gets the averaged rows and the range. For each row it calls convertYValue
        // with a line tag, and the returned String becomes that point's y value; null means the
        // field is not read.
        adapter = new LineChartDataSetValueAdapter<HealthDataStatisticBean.HistoryBean.AvaerageBean>(
            statisticBean.getAvaerageList(), statisticDate) {
            @Override
            public String convertYValue(String yLineTag, HealthDataStatisticBean.HistoryBean.AvaerageBean bean) {
                switch (healthDataType) {
                    case BMI:
                        // The multi-line types need a tag to pick a field, so a null or empty tag
                        // yields no value.
                        if (TextUtils.isEmpty(yLineTag)) {
                            return null;
                        }
                        switch (yLineTag) {
                            case "height":
                                return bean.getHeight();
                            case "weight":
                                return bean.getWeight();
                            case "bmi":
                                return bean.getBmi();
                            default:
                                return null;
                        }
                    case TEMPERATURE:
                        return bean.getTemperature();
                    case BLOOD_PRESSURE:
                        if (TextUtils.isEmpty(yLineTag)) {
                            return null;
                        }
                        switch (yLineTag) {
                            case "sbp_level":
                                return bean.getSbp_level();
                            case "dbp_level":
                                return bean.getDbp_level();
                            case "pr":
                                return bean.getPr();
                            default:
                                return null;
                        }
                    // The three lab-value types all read getAmount and ignore the tag, since each
                    // draws a single line with a null tag.
                    case BLOOD_SUGAR:
                        return bean.getAmount();
                    case HEMOGLOBIN:
                        return bean.getAmount();
                    case GLYCOSYLATED_HEMOGLOBIN:
                        return bean.getAmount();
                    case DATA_STEP:
                        return bean.getStepNumber();
                    default:
                }
                return null;
            }
        };

        // Each call pairs one chart with its line tags and labels by position. For example, blood
        // pressure gives chart 1 the tags sbp_level and dbp_level with the high and low pressure
        // labels, and chart 2 the tag pr with the pulse label.
        if (healthDataType == HealthDataType.BMI) {
            renderLineChart(fragmentHealthDataStatisticChart1, new String[]{"height"}, adapter, activity.getString(R.string.height));
            renderLineChart(fragmentHealthDataStatisticChart2, new String[]{"weight"}, adapter, activity.getString(R.string.weight));
            renderLineChart(fragmentHealthDataStatisticChart3, new String[]{"bmi"}, adapter, activity.getString(R.string.health_data_bmi));
        } else if (healthDataType == HealthDataType.BLOOD_SUGAR) {
            // A null tag array draws one line from convertYValue with a null tag, labelled with
            // the type's own value.
            renderLineChart(fragmentHealthDataStatisticChart1, null, adapter, healthDataType.getValue());
        } else if (healthDataType == HealthDataType.BLOOD_PRESSURE) {
            renderLineChart(fragmentHealthDataStatisticChart1, new String[] {"sbp_level", "dbp_level"}, adapter, activity.getString(R.string.high_pressure_simple), activity.getString(R.string.low_pressure_simple));
            renderLineChart(fragmentHealthDataStatisticChart2, new String[] {"pr"}, adapter, activity.getString(R.string.pulse_rate));
        } else {
            renderLineChart(fragmentHealthDataStatisticChart1, null, adapter, healthDataType.getValue());
        }
    }

    /**
     * Builds one chart. It draws a data line for each tag, or one line when the tags are null,
     * then a flat line at the average, then the data and the legend. Labels are matched to tags by
     * index through getLabel.
     */
    private void renderLineChart(LineChart lineChart, String[] yLineTagArray, LineChartDataSetValueAdapter dataSetValueAdapter, String... label) {
        // 图表数据设置
        final int textColor = Color.parseColor("#666666");
        // The first line of a chart uses the primary color and every later line the secondary
        // color, so systolic and diastolic differ.
        final int bpPrimaryColor = Color.parseColor("#4870e3");
        final int bpSecondaryColor = Color.parseColor("#BE77FF");
        final int leftGridLineColor = ContextCompat.getColor(activity, R.color.transfer_listview_content_color);
        final int defaultLineColor = Color.parseColor("#666666");

        LineChartHelper helper = new LineChartHelper(lineChart);
        // 图表
        helper.initLineChart(getString(R.string.no_data), statisticDate != StatisticDate.SevenDay);
        // X 轴
        helper.initXAxis(textColor, dataSetValueAdapter.getXIAxisValueFormatter());
        // Y 轴
        helper.initYAxis(textColor, leftGridLineColor);
        // LineDataSet
        ArrayList<ILineDataSet> lineDataSetList = new ArrayList<>();
        // A line with no entries is not added, so a chart with no data may hold only the average
        // line.
        if (yLineTagArray == null) {
            List<Entry> highPressureValueList = helper.createSingleLine(null, dataSetValueAdapter);
            if (highPressureValueList.size() > 0) {
                lineDataSetList.add(helper.createLineDataSet(highPressureValueList, getLabel(0, label),
                    bpPrimaryColor, bpPrimaryColor, bpPrimaryColor, defaultLineColor));
            }
        } else {
            for (int i = 0; i < yLineTagArray.length; i++) {
                String lineYTag = yLineTagArray[i];
                List<Entry> singleLineList = helper.createSingleLine(lineYTag, dataSetValueAdapter);
                int color = i == 0 ? bpPrimaryColor : bpSecondaryColor;
                if (singleLineList.size() > 0) {
                    lineDataSetList.add(helper.createLineDataSet(singleLineList, getLabel(i, label),
                        color, color, color, defaultLineColor));
                }
            }
        }

        // 平均值参考线
        List<Entry> defaultEntryList = new ArrayList<>();
        // The average is taken for the first tag only. For blood pressure chart 1 that is
        // sbp_level, so its reference line follows systolic values.
        String yTag = null;
        if (yLineTagArray != null && yLineTagArray.length > 0) {
            yTag = yLineTagArray[0];
        }
        float yAverageValue = dataSetValueAdapter.getYAverageValue(yTag);
        // The bound is inclusive of getDayNumber()+1, so it adds getDayNumber()+2 points at x = 0,
        // 1, 2 and so on; for example, a day number of 7 gives nine points, x 0 to 8, all at the
        // same y.
        for (int i = 0; i <= dataSetValueAdapter.getStatisticDate().getDayNumber()+1; i++) {
            defaultEntryList.add(new Entry(i, yAverageValue));
        }
        if (defaultEntryList.size() > 0) {
            lineDataSetList.add(helper.createDefaultLineDataSet(defaultEntryList));
        }

        // 设置数据
        lineChart.setData(new LineData(lineDataSetList));
        // 刷新图表
        lineChart.invalidate();

        // Every chart gets the same legend style, listing one entry per line set at the top right.
        Legend legend = lineChart.getLegend();

        legend.setEnabled(true);
        // 图例置于图表顶部
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        // 图例靠右对齐
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        // 图例条目横向排列
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // 设置图例条目的水平间距
        legend.setXEntrySpace(15f);
        // 设置图例条目的垂直间距
        legend.setYEntrySpace(15f);

        // 默认值为假，这意味着图例将在坐标图表之外绘制（坐标视图的周围）。 如果设置为真，则图例可以放置在坐标视图内。
        legend.setDrawInside(false);
        // 设置图例的文本颜色
        legend.setTextColor(ContextCompat.getColor(activity, R.color.text_content_color));
        // 设置图例的文本大小（以sp为单位）
        legend.setTextSize(14f);
        // 设置图例的形式
        legend.setForm(Legend.LegendForm.SQUARE);
    }

    /**
     * Returns an empty label when the array is null or shorter than index. A varargs call with no
     * labels passes an empty array, which hits the length check, so null is reached only when null
     * is passed explicitly.
     */
    private String getLabel(int index, String... labels) {
        if (labels == null) {
            return "";
        }
        if (index >= labels.length) {
            return "";
        }
        return labels[index];
    }
}
