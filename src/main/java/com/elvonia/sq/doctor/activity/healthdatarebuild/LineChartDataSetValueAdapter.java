/*
 * Base adapter turning raw items into line chart values for a statistic window. The constructor
 * reverses a copy of the items and builds the x labels: the current year, then one month-day label
 * per day ending today, then a blank tick. Y lookups go through convertYValue and
 * convertYTargetValue, which return null here and so yield -1 unless a subclass overrides them.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.text.TextUtils;

import com.elvonia.sq.doctor.contants.StatisticDate;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 健康数据统计折线图数据
 */
public abstract class LineChartDataSetValueAdapter<Item> implements BaseLineChartDataSetValueAdapter {
    private List<Item> valueList;

    private List<String> xAxisList;

    private Calendar calendar;

    /**
     * 数据统计周期
     */
    private StatisticDate statisticDate = StatisticDate.SevenDay;

    /**
     * @param valueList     原始数据列表
     * @param statisticDate 数据统计周期
     */
    public LineChartDataSetValueAdapter(List<Item> valueList, StatisticDate statisticDate) {
        this.statisticDate = statisticDate;
        this.valueList = new ArrayList<>();
        // Copying first means the reverse below never reorders the caller's list.
        for (Item temp : valueList) {
            this.valueList.add(temp);
        }
        Collections.reverse(this.valueList);


        calendar = Calendar.getInstance();
        xAxisList = new ArrayList<>();
        xAxisList.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        // For SevenDay, days is 6: the calendar steps back 6 days and the loop adds 7 labels at
        // indices 1 to 7, the last being today, so xAxisList holds 9 entries in total.
        int days = 0;
        switch (statisticDate) {
            case SevenDay:
                days = 6;
                break;
            case ThirtyDay:
                days = 30;
                break;
            case NinetyDay:
                days = 90;
                break;
        }
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        for (int i = 0; i <= days; i++) {
            xAxisList.add(DateTimeUtils.formatMonthAndDay(calendar));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        xAxisList.add("");//末尾留一个空刻度
    }

    public StatisticDate getStatisticDate() {
        return statisticDate;
    }

    public IAxisValueFormatter getXIAxisValueFormatter() {
        return new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The chart's float axis value is truncated to an index into xAxisList.
                return getXValue((int) value);
            }
        };
    }

    @Override
    public String getXValue(int position) {
        try {
            return xAxisList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * XValue起步位置为1
     */
    @Override
    public float getYValue(String yLineTag, int position) {
        try {
            if (valueList == null) {
                return -1;
            }
            // Label 0 is the year, so position 1 maps to the first reversed item; position 0,
            // positions past the list, and unparsable values all end in -1.
            Item item = valueList.get(position - 1);
            String value = convertYValue(yLineTag, item);
            return TextUtils.isEmpty(value) ? -1 : Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public float getYTargetValue(String yLineTag, int position) {
        try {
            // The position is unused and no item is passed, so the target is one value for the
            // whole line.
            String value = convertYTargetValue(yLineTag, null);
            return TextUtils.isEmpty(value) ? -1 : Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public float getYAverageValue(String yLineTag) {
        try {
            if (valueList == null) {
                return 0;
            }
            float temp = 0;
            int count = 0;
            for (Item item : valueList) {
                String value = convertYValue(yLineTag, item);
                // Empty values are left out of both the sum and the count: "2", "", "4" averages
                // to 3, and if every value is empty the result is 0.
                if(!TextUtils.isEmpty(value)) {
                    temp += Float.parseFloat(value);
                    count++;
                }
            }
            if (count != 0) {
                temp /= count;
            }
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 从原始数据中装换位正式的数据
     */
    public String convertYValue(String yLineTag, Item item) {
        return null;
    }
    public String convertYTargetValue(String yLineTag, Item item) {
        return null;
    }

}
