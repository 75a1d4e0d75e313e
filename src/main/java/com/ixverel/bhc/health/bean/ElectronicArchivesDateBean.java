/*
 * Holds a chart title, a summary archive count kept as a string, and dated points that each carry
 * an int count.
 */
package com.ixverel.bhc.health.bean;

import java.util.List;

public class ElectronicArchivesDateBean {
    /**
     * title : 档案日趋势图
     * archive_sum_cnt : 3144
     * line_chart : [{"year":"2020","month":"2","day":"22","archive_cnt":3144},{"year":"2020","month":"2","day":"21","archive_cnt":3125}]
     */

    public String title;
    public String archiveSumCnt;
    public List<LineChartBean> lineChart;

    public static class LineChartBean {
        /**
         * year : 2020
         * month : 2
         * day : 22
         * archive_cnt : 3144
         */

        public String year;
        /**
         * A String here ("2" in the sample), unlike the int month in ElectronicArchivesBean's
         * chart points.
         */
        public String month;
        public String day;
        public int archiveCnt;
    }
}
