/*
 * Mirrors an archive dashboard payload: a title, a start and end value stored as long, and three
 * nested blocks. Two blocks are a title plus rows of title, value, point, note and type; the chart
 * block holds a summary count and dated points instead. Field names are camel-case forms of the
 * sample's underscore keys, for example sum_cnt becomes sumCnt and archive_cnt becomes archiveCnt.
 */
package com.ixverel.bhc.health.bean;

import java.util.List;

//电子档案实体类
public class ElectronicArchivesBean {
    /**
     * title : 2019年新冠肺炎疫情防控
     * startDate : 1582214400
     * endDate : 1585843200
     * archivePopulationTagCnt : {"title":"无标签","list":[[{"type":1,"title":"有签约家庭","value":"18","point":"2","note":"与前日相比"},{"type":1,"title":"有档案家庭","value":"0","point":"0","note":"与前日相比"}],[{"type":0,"title":"有签约人口","value":"111","point":"0","note":"与前日相比"},{"type":0,"title":"有档案人口","value":"1150","point":"0","note":"与前日相比"}]]}
     * sum_cnt : {"title":"累计档案数据","list":[{"title":"累计建档/标识","value":"1133","point":"3","note":"本日档案建档/标识数据","type":1},{"title":"累计删除档案","value":"5","point":"2","note":"本日删除档案的数据","type":1},{"title":"累计辅导戒烟","value":"5","point":"2","note":"本日辅导戒烟的数据","type":1},{"title":"累计档案迁入迁出","value":"5","point":"2","note":"本日迁入迁出的数据","type":1}]}
     * chart : {"title":"档案日趋势图","archive_sum_cnt":"1133","line_chart":[{"year":"2020","month":2,"day":"22","archive_cnt":111}]}
     */

    public String title;
    /**
     * Kept as long, so sample values such as 1582214400 fit, as would larger ones past the int
     * limit.
     */
    public long startDate;
    public long endDate;
    public ArchivePopulationTagCntBean archivePopulationTagCnt;
    public SumCntBean sumCnt;
    public ChartBean chart;

    public static class ArchivePopulationTagCntBean {
        /**
         * title : 无标签
         * list : [[{"type":1,"title":"有签约家庭","value":"18","point":"2","note":"与前日相比"},{"type":1,"title":"有档案家庭","value":"0","point":"0","note":"与前日相比"}],[{"type":0,"title":"有签约人口","value":"111","point":"0","note":"与前日相比"},{"type":0,"title":"有档案人口","value":"1150","point":"0","note":"与前日相比"}]]
         */

        public String title;
        /**
         * A list of lists: the sample has two inner lists of two rows each, the first with type 1
         * and the second with type 0, so readers must walk both levels.
         */
        public List<List<ListBeanX>> list;

        public static class ListBeanX {
            /**
             * type : 1
             * title : 有签约家庭
             * value : 18
             * point : 2
             * note : 与前日相比
             */

            public int type;
            public String title;
            /**
             * value and point arrive as strings ("18", "2"), so any arithmetic on them needs
             * parsing first.
             */
            public String value;
            public String point;
            public String note;

        }
    }

    public static class SumCntBean {
        /**
         * title : 累计档案数据
         * list : [{"title":"累计建档/标识","value":"1133","point":"3","note":"本日档案建档/标识数据","type":1},{"title":"累计删除档案","value":"5","point":"2","note":"本日删除档案的数据","type":1},{"title":"累计辅导戒烟","value":"5","point":"2","note":"本日辅导戒烟的数据","type":1},{"title":"累计档案迁入迁出","value":"5","point":"2","note":"本日迁入迁出的数据","type":1}]
         */

        public String title;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * title : 累计建档/标识
             * value : 1133
             * point : 3
             * note : 本日档案建档/标识数据
             * type : 1
             */

            public String title;
            public String value;
            public String point;
            public String note;
            public int type;

        }
    }

    public static class ChartBean {
        /**
         * title : 档案日趋势图
         * archive_sum_cnt : 1133
         * line_chart : [{"year":"2020","month":2,"day":"22","archive_cnt":111}]
         */

        public String title;
        public String archiveSumCnt;
        /**
         * Each point stores year, month and day separately; the sample has one point, 2020 / 2 /
         * 22 with count 111.
         */
        public List<LineChartBean> lineChart;

        public static class LineChartBean {
            /**
             * year : 2020
             * month : 2
             * day : 22
             * archive_cnt : 111
             */

            public String year;
            /**
             * month is an int here, while ElectronicArchivesDateBean's matching row keeps month as
             * a String; year and day are strings in both.
             */
            public int month;
            public String day;
            public int archiveCnt;

        }
    }
}
