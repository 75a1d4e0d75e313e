/*
 * Shows daily health readings as one or more line series in a scrollable MPAndroidChart, with a
 * legend, a unit label and a year label around it. initChart configures the chart's behaviour,
 * axis style and pan listener, and fills the legend and unit texts. updateChartUI then builds one
 * LineDataSet per value list, installs custom axis renderers and scrolls toward the newest day. A
 * value of -1 marks a missing day and gets no point, while other values are clamped to the Y label
 * range for plotting but labelled with their raw number. The selected point's x, kept in
 * selectedPointIndex, colours the matching x label, and panning recomputes the year range from the
 * fully visible days.
 */
package com.ixverel.bhc.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCNumberUtils;
import com.ixverel.bhc.base.utils.BHCSparseArrayUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.DayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康数据，首页，折线图表
 */
public class HealthDataChartView extends LinearLayout {

    private static final String TAG = "HealthDataChartView";
    private Context mContext;
    private TextView tvLegendName1, tvLegendName2;//图例名
    private LinearLayout llLegend2;
    private LineChart chart;
    private TextView tvDate;
    /**
     * Days from the last update, kept so the pan listener can map visible x indices back to their
     * years in setChartDate.
     */
    private List<DayBean> dayBeanList;
    private TextView tvUnit;

    public HealthDataChartView(Context mContext) {
        this(mContext, null);
    }

    public HealthDataChartView(Context mContext, @Nullable AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public HealthDataChartView(Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.health_data_chart_view, this);
        llLegend2 = (LinearLayout) findViewById(R.id.llLegend2);
        tvLegendName1 = (TextView) findViewById(R.id.tvLegendName1);
        tvLegendName2 = (TextView) findViewById(R.id.tvLegendName2);
        chart = (LineChart) findViewById(R.id.chart);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvUnit = (TextView) findViewById(R.id.tvUnit);
    }

    /**
     * 初始化拆线图表
     */
    public void initChart(String legendName1, String legendName2, String unit) {
        // Chart behaviour, axis style and the pan listener are set on the LineChart here, while
        // setLegend and setUnit only fill the TextViews around the chart.
        setChartProperties();
        setLegend(legendName1, legendName2);
        setUnit(unit);
        setChartStyle();
        setChartListener();
    }

    /**
     * 更新拆线图表
     *
     * @param days          天数
     * @param decimalList   数据列表
     * @param yAxisList     Y轴刻度列表，例如[0,7,14,21,28,35]
     * @param currentDayPos 当前已选择日期索引
     */
    public void updateChartUI(List<DayBean> days, List<List<Float>> decimalList, List<String> yAxisList, int currentDayPos) {
        // Stored for setChartDate, which the pan listener also calls later with indices into this
        // list.
        this.dayBeanList = days;
        int decimalListSize = decimalList.size();
        List<ILineDataSet> lineDataSets = new ArrayList<>();//图表集合
        for (int i = 0; i < decimalListSize; i++) {
            List<Float> floats = decimalList.get(i);//每个图表列表
            // The first list is drawn in the primary blue, and every later list is treated as a
            // medical indicator and drawn in orange.
            boolean isZhibiao = i > 0;//是否是医学指标
            LineDataSet lineDataSet = createLineDataSet(yAxisList, days, floats, isZhibiao);
            // A null set means every value in that list was the -1 missing marker, so the series
            // is dropped.
            if (lineDataSet != null)
                lineDataSets.add(lineDataSet);//添加图表
        }
        // With no drawable series, setData is not called, so the chart keeps whatever data it had
        // before.
        if (!lineDataSets.isEmpty()) {
            LineData lineData = new LineData(lineDataSets);//ILineDataSet
            lineData.setDrawValues(true);//显示所有图表的值
            lineData.setValueTextSize(12.0f);
            chart.setData(lineData);//显示图表
        }
        // Resetting the zoom before fixing the visible range keeps the window at exactly six x
        // units, which is seven day slots, whatever scale a previous update left.
        chart.fitScreen();//重置标度为1
        chart.setVisibleXRange(6, 6);//设置x轴可见条目数
        // Scrolls toward the last index so the newest days show first; for 10 days the target is x
        // = 9.
        chart.moveViewToX(days.size() - 1);
        chart.invalidate();//刷新
        // The year label spans from the selected day to the last day, and an empty days list hides
        // it.
        setChartDate(currentDayPos, days.size() - 1);
    }


    /**
     * Zoom is disabled on both axes, so only panning changes the visible days; the selection
     * listener installed here feeds selectedPointIndex.
     */
    private void setChartProperties() {
        chart.getDescription().setEnabled(false);//默认情况是显示一个描述文本。我们把它设置为false来摆脱它
        chart.setDrawBorders(false);
        chart.setDescription(null);
        chart.setScaleXEnabled(false);//x轴缩放
        chart.setScaleYEnabled(false);
        chart.setTouchEnabled(true);
        chart.animateXY(1000, 1000, Easing.EasingOption.EaseInSine, Easing.EasingOption.EaseInSine);
        Legend legend = chart.getLegend();//获取表右下角的信息，或者说是标签
        legend.setForm(Legend.LegendForm.NONE);
        chart.setNoDataText("暂无数据");
        // The extra offsets pull the plot left and down and leave room above it for the drawn
        // values; they work together with the label offsets in setChartStyle and the custom
        // renderers.
        chart.setExtraRightOffset(18);
        chart.setExtraLeftOffset(-10);
        chart.setExtraBottomOffset(-15);
        chart.setExtraTopOffset(37.5f);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x equals its day index, so CustomXAxisRenderer can match it against
                // its label indices.
                selectedPointIndex = e.getX();
            }

            @Override
            public void onNothingSelected() {
                // -1 matches no label index, so every x label goes back to gray.
                selectedPointIndex = -1;
            }
        });
    }

    private void setLegend(String legendName1, String legendName2) {
        tvLegendName1.setText(legendName1);
        // An empty or null second name hides the whole second legend row instead of showing a
        // blank label.
        if (TextUtils.isEmpty(legendName2)) {
            llLegend2.setVisibility(GONE);
        } else {
            tvLegendName2.setText(legendName2);
            llLegend2.setVisibility(VISIBLE);
        }
    }

    private void setUnit(String unit) {
        tvUnit.setText(unit);
    }

    private void setChartStyle() {
        XAxis xAxis = chart.getXAxis();//x轴相关样式
        xAxis.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
        xAxis.setTextSize(12);
        // Pinning the minimum to 0 keeps index 0, the first day, at the left edge.
        xAxis.setAxisMinimum(0f);//保证x坐标从0开始
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);//取消画网格线
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps the axis steps on whole day indices.
        xAxis.setGranularity(1.0f);//x轴坐标间的最小间隔
        xAxis.setYOffset(15);
        YAxis yAxisRight = chart.getAxisRight();
        // Only the left axis is drawn, and its labels come from CustomYAxisRenderer.
        yAxisRight.setEnabled(false); //不显示右侧Y轴
        YAxis yAxisLeft = chart.getAxisLeft();//Y轴左侧
        yAxisLeft.setEnabled(true);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setXOffset(25);//设置x偏移量
    }

    /**
     * Builds one series from lists indexed by day, and as a side effect reconfigures the chart's
     * shared axes, renderers and formatters, so with several series the settings from the last
     * call are the ones in effect. decimalList needs at least as many values as xAxisDataList, or
     * get throws IndexOutOfBoundsException. Returns null when every value is -1.
     */
    private LineDataSet createLineDataSet(List<String> yAxisList,
                                          List<DayBean> xAxisDataList,
                                          List<Float> decimalList,
                                          final boolean isZhibiao) {
        final XAxis xAxis = chart.getXAxis();
        YAxis yAxis = chart.getAxisLeft();
        xAxis.setLabelCount(xAxisDataList.size(), true);
        float yMax = 0, yMin = 0;
        // CustomYAxisRenderer draws these prefixes in front of the bottom and top labels; left
        // empty, they add nothing.
        String yMaxPrefix = "", yMinPrefix = "";//为空就不会绘制
        int yAxisDataSize = yAxisList.size();
        // Labels run from top to bottom, so the first gives the maximum and the last the minimum;
        // for example, ["≥35","28",…,"0"] gives yMax 35 with prefix ≥ and yMin 0. With fewer than
        // two labels both bounds stay 0. A label that is not a number once the sign is removed
        // makes Float.parseFloat throw.
        if (yAxisDataSize > 1) {
            String yMaxStr = yAxisList.get(0);//上边界
            if (yMaxStr.contains("≥")) {
                yMaxPrefix = "≥";
                yMaxStr = yMaxStr.replace("≥", "");
            }
            yMax = Float.parseFloat(yMaxStr);
            yAxis.setAxisMaximum(yMax);
            String yMinStr = yAxisList.get(yAxisDataSize - 1);//下边界
            if (yMinStr.contains("≤")) {
                yMinPrefix = "≤";
                yMinStr = yMinStr.replace("≤", "");
            }
            yMin = Float.parseFloat(yMinStr);
            yAxis.setAxisMinimum(yMin);
        }
        // Forcing the count to the list size makes the library space the labels evenly between the
        // two bounds.
        yAxis.setLabelCount(yAxisList.size(), true);
        //自定义Y轴绘制渲染器
        chart.setRendererLeftYAxis(new CustomYAxisRenderer(chart.getViewPortHandler(), chart.getAxisLeft(), chart.getTransformer(YAxis.AxisDependency.LEFT), yMaxPrefix, yMinPrefix));

        List<String> xList = new ArrayList<>();
        final List<Float> yList = new ArrayList<>();
        List<Float> allList = new ArrayList<>();
        for (int i = 0; i < xAxisDataList.size(); i++) {
            DayBean dayBean = xAxisDataList.get(i);
            // A day with neither a month nor a day gets an empty label; otherwise the label reads
            // month.day, such as 3.15.
            if (TextUtils.isEmpty(dayBean.month) && TextUtils.isEmpty(dayBean.day)) {
                xList.add("");
            } else {
                xList.add(String.format("%s.%s", dayBean.month, dayBean.day));
            }
            // Clamping changes only the plotted height: with bounds 0 to 35, a raw 40 is drawn at
            // 35 and a raw -5 at 0.
            float value = decimalList.get(i);//限制在Y轴上下边界内的值
            if (value > yMax) {
                value = yMax;
            } else {
                value = Math.max(value, yMin);
            }
            allList.add(value);
            // The raw value is kept separately, so the missing check and the point label use it
            // rather than the clamped one.
            yList.add(decimalList.get(i));
        }
        List<Entry> values = new ArrayList<>();//点的集合
        for (int i = 0; i < xList.size(); i++) {
            // A missing day gets no entry, but the other entries keep their day index as x, so
            // they stay aligned with their labels.
            if (yList.get(i) != -1) {
                values.add(new Entry(i, allList.get(i)));
            }
        }
        if (values.isEmpty()) {
            return null;
        }
        //自定义绘制渲染器
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT), xList));
        chart.getXAxis().setLabelCount(xList.size(), false);
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xList));//设置x轴标签

        //Y轴刻度格式化
        chart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return BHCNumberUtils.keepDecimal(String.valueOf(value), 1, false);
            }
        });

        LineDataSet lineDataSet = new LineDataSet(values, null);

        lineDataSet.setColor(BHCContextCompat.getColor(isZhibiao ? R.color.color_f5a623 : R.color.color_5770e6));//设置折线的颜色
        lineDataSet.setDrawCircles(true);//是否画圆圈
        lineDataSet.setCircleRadius(3.5f);//设置圆圈的半径
        lineDataSet.setCircleColor(BHCContextCompat.getColor(R.color.white));//圆圈颜色
        lineDataSet.setCircleHoleRadius(3f);
        lineDataSet.setCircleColorHole(BHCContextCompat.getColor(isZhibiao ? R.color.color_f5a623 : R.color.color_5770e6));//圆圈中间的颜色 与折线相同
        lineDataSet.setLineWidth(1f);//设置线宽
        lineDataSet.setDrawVerticalHighlightIndicator(true);
        lineDataSet.setValues(values);
        lineDataSet.setDrawFilled(true);//设置启用填充
        lineDataSet.setFillDrawable(BHCContextCompat.getDrawable(isZhibiao ? R.drawable.drawable_fade_yellow_chart : R.drawable.drawable_fade_blue_chart));//填充渐变
        lineDataSet.setDrawHorizontalHighlightIndicator(false);//不显示横向高亮线
        // Tapping a point shows only a dashed vertical line in the series colour.
        lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);//设置线虚线样式的长度
        lineDataSet.setHighlightEnabled(true);//启用高亮

        lineDataSet.setHighLightColor(BHCContextCompat.getColor(isZhibiao ? R.color.color_f5a623 : R.color.color_5770e6));//表示将使用哪种颜色的高亮线(点按拆线数据)
        lineDataSet.setValueTextColor(BHCContextCompat.getColor(isZhibiao ? R.color.color_f5a623 : R.color.color_5770e6));//设置显示值的文字颜色

        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Looks up the raw value by the entry's x, which is its day index, so a clamped
                // point still shows its real reading, for example 40 above a point drawn at 35.
                float val = yList.get((int) entry.getX());
                if (val == -1) {
                    return "";
                }
                return BHCNumberUtils.keepDecimal("" + val, 1, false);
            }
        });
        return lineDataSet;
    }

    /**
     * 自定义x轴渲染器，用于获取x轴点的信息
     */
    public class CustomXAxisRenderer extends XAxisRenderer {
        /**
         * Maps each day index to its label; the keys are put in as 0 to n-1, so keyAt(i) equals i.
         */
        private SparseArray<String> sparseArray = new SparseArray<>();

        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, List<String> xAxisDataList) {
            super(viewPortHandler, xAxis, trans);
            for (int i = 0; i < xAxisDataList.size(); i++) {
                sparseArray.put(i, xAxisDataList.get(i));
            }
        }

        @Override
        protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
            // Draws one label per stored index instead of the axis's computed entries; position[0]
            // starts as the index in value units and becomes a pixel x after pointValuesToPixel.
            final float[] position = {0f, 0f};
            mAxisLabelPaint.setColor(BHCContextCompat.getColor(R.color.color_666666));
            mAxisLabelPaint.setTextSize(BHCDensityUtils.dip2px(14f));
            int sparseArraySize = sparseArray.size();
            int colorBlue = BHCContextCompat.getColor(R.color.color_5770e6);
            int color666 = BHCContextCompat.getColor(R.color.color_666666);
            for (int i = 0; i < sparseArraySize; i++) {
                position[0] = BHCSparseArrayUtils.keyAt(sparseArray, i);//获取下标
                mTrans.pointValuesToPixel(position);//将值转换为像素偏移量
                // Labels whose index falls outside the visible content area are skipped.
                if (mViewPortHandler.isInBoundsX(position[0])) {
                    String label = BHCSparseArrayUtils.valueAt(sparseArray, i);
                    float halfTextWidth = Utils.calcTextWidth(mAxisLabelPaint, label) / 2;
                    // A label that would cross a content edge is pulled back inside by its half
                    // width; for example, with the content's right edge at 1000 px, a 60 px label
                    // centred at 990 is moved to 970.
                    if (position[0] + halfTextWidth > chart.getViewPortHandler().contentRight()) {
                        position[0] = chart.getViewPortHandler().contentRight() - halfTextWidth;
                    } else if (position[0] - halfTextWidth < chart.getViewPortHandler().contentLeft()) {
                        position[0] = chart.getViewPortHandler().contentLeft() + halfTextWidth;
                    }
                    // selectedPointIndex holds the float x from the selection listener; when it
                    // equals i, that day's label is drawn blue.
                    if (selectedPointIndex == i) {
                        mAxisLabelPaint.setColor(colorBlue);
                    } else {
                        mAxisLabelPaint.setColor(color666);
                    }
                    // The baseline is the axis position plus the bottom offset passed through
                    // Utils.convertPixelsToDp.
                    c.drawText(label, position[0], (pos + Utils.convertPixelsToDp(chart.getViewPortHandler().offsetBottom())), mAxisLabelPaint);
                }
            }
            // Leaves the shared label paint gray for later drawing.
            mAxisLabelPaint.setColor(color666);
        }
    }

    /**
     * The x of the selected entry, or -1 when nothing is selected; the selection listener writes
     * it and CustomXAxisRenderer reads it while drawing.
     */
    private float selectedPointIndex = -1;

    /**
     * 自定义Y轴绘制渲染器
     */
    public static class CustomYAxisRenderer extends YAxisRenderer {
        /**
         * Texts put in front of the lowest and highest Y labels, such as ≤ and ≥; empty strings
         * leave those labels unchanged.
         */
        private String maxYPrefix, minYPrefix;

        CustomYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, @NonNull String maxYPrefix, @NonNull String minYPrefix) {
            super(viewPortHandler, yAxis, trans);
            this.maxYPrefix = maxYPrefix;
            this.minYPrefix = minYPrefix;
        }

        @Override
        protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
            // Entry 0 is the bottom label and the last entry the top one, so the min and max
            // prefixes go there; when drawing of the top label is disabled, the loop returns
            // before the last entry.
            for (int i = 0; i < mYAxis.mEntryCount; i++) {
                String text = mYAxis.getFormattedLabel(i);
                if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) {
                    return;
                }
                if (i == 0) {
                    text = minYPrefix + text;
                } else if (i == mYAxis.mEntryCount - 1) {
                    text = maxYPrefix + text;
                }
                mAxisLabelPaint.setColor(BHCContextCompat.getColor(R.color.color_999999));
                mAxisLabelPaint.setTextSize(BHCDensityUtils.dip2px(12f));
                // positions holds x,y pairs, so i * 2 + 1 is label i's y; the text starts 20 px
                // right of fixedPosition.
                c.drawText(text, fixedPosition + 20, positions[i * 2 + 1] + offset, mAxisLabelPaint);
            }
        }
    }


    /**
     * Shows a single year when both ends fall in the same year, otherwise a from–to range. Any
     * exception, such as an index outside dayBeanList or a null year, is caught and printed, and
     * the text stays as it was.
     */
    private void setChartDate(int minVisibleX, int maxVisibleX) {
        try {
            if (dayBeanList == null || dayBeanList.isEmpty()) {
                tvDate.setVisibility(GONE);
                return;
            }
            tvDate.setVisibility(VISIBLE);
            DayBean minVisibleDay = dayBeanList.get(minVisibleX);
            DayBean maxVisibleDay = dayBeanList.get(maxVisibleX);
            ElvoNiaLog.i(TAG, "最小年:" + minVisibleDay.year);
            ElvoNiaLog.i(TAG, "最大年:" + maxVisibleDay.year);
            if (minVisibleDay.year.equals(maxVisibleDay.year)) {
                tvDate.setText(String.format("%s年", maxVisibleDay.year));
            } else {
                tvDate.setText(String.format("%s年-%s年", minVisibleDay.year, maxVisibleDay.year));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setChartListener() {
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                float lowestVisibleX = chart.getLowestVisibleX();
                float highestVisibleX = chart.getHighestVisibleX();
                ElvoNiaLog.i(TAG, "lowestVisibleX:" + lowestVisibleX + ",highestVisibleX:" + highestVisibleX);
                // ceil and floor keep only the days fully inside the window; for example, lowest
                // 2.4 and highest 8.4 give indices 3 and 8.
                setChartDate((int) Math.ceil(lowestVisibleX), (int) Math.floor(highestVisibleX));
            }
        });
    }
}
