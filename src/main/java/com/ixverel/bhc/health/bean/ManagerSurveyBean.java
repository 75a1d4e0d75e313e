/*
 * Describes the upper overview of a resident-management screen as three blocks, each a title and a
 * row list. Rows in sumCnt and populationTagCnt carry title, value, point, note and type, as in
 * the other dashboard beans. populationTagServiceCnt adds a subtitle pair, and its rows hold float
 * sign and archive rates instead.
 */
package com.ixverel.bhc.health.bean;

import java.util.List;

//管理居民-上半部分实体类
public class ManagerSurveyBean {
    /**
     * 综合数据  ：key = 0    other : sign_rate签约率    sign_sum_cnt签约总数    meet_cnt不达标数    unmeet_cnt达标数
     * <p>
     * 重点人群数据 ：key = 7  other : has_manage有管理    today_cnt已申请重点人群    total_cnt总重点人群
     * <p>
     * 地域统计数据 ：key = 9  other : area_id(0：省级；otherID：地区)   area_name地区名称
     * area_level (0全省，1，市级，2县级)   has_child (1：下一级，2：无，再有下一级)
     */

    /**
     * title : 管理居民
     * sum_cnt : {"title":"居民管理概览数据","list":[{"title":"签约率","value":"65.3%","point":"0","note":"","type":1},{"title":"签约总数","value":"12837","point":"3","note":"","type":1},{"title":"待随访/重点人群","value":"435/123","point":"1","note":"","type":1}]}
     * population_tag_cnt : {"title":"重点人群","list":[{"title":"一般人群","value":"3838","point":"2","note":"","type":1},{"title":"老人","value":"123","point":"1","note":"","type":1},{"title":"孕妇","value":"33","point":"1","note":"","type":1},{"title":"0~6岁儿童","value":"375","point":"1","note":"","type":1}]}
     * population_tag_service_cnt : {"title":"65岁人群签约","list":[{"title":"PM2.5弹窗","value":"123123","point":"3","note":"","type":1},{"title":"家庭医生","value":"4422","point":"2","note":"","type":1},{"title":"PM2.5弹窗","value":"3838","point":"3","note":"","type":1},{"title":"家庭医生","value":"3838","point":"1","note":"","type":1}]}
     */

    public String title;
    public SumCntBean sumCnt;
    public PopulationTagCntBean populationTagCnt;
    public PopulationTagServiceCntBean populationTagServiceCnt;

    public static class SumCntBean {
        /**
         * title : 居民管理概览数据
         * list : [{"title":"签约率","value":"65.3%","point":"0","note":"","type":1},{"title":"签约总数","value":"12837","point":"3","note":"","type":1},{"title":"待随访/重点人群","value":"435/123","point":"1","note":"","type":1}]
         */

        public String title;
        /**
         * value is display text and not always a number: the sample holds "65.3%" and "435/123",
         * so Integer.parseInt on those rows throws NumberFormatException.
         */
        public List<ListBean> list;

        public static class ListBean {
            /**
             * title : 签约率
             * value : 65.3%
             * point : 0
             * note :
             * type : 1
             */

            public String title;
            public String value;
            /**
             * Across all three blocks the sample uses point codes "0" to "3", carried as strings.
             */
            public String point;
            public String note;
            public int type;

        }
    }

    public static class PopulationTagCntBean {
        /**
         * title : 重点人群
         * list : [{"title":"一般人群","value":"3838","point":"2","note":"","type":1},{"title":"老人","value":"123","point":"1","note":"","type":1},{"title":"孕妇","value":"33","point":"1","note":"","type":1},{"title":"0~6岁儿童","value":"375","point":"1","note":"","type":1}]
         */

        public String title;
        /**
         * Sample rows are four groups with values 3838, 123, 33 and 375, all type 1 with an empty
         * note.
         */
        public List<ListBeanX> list;

        public static class ListBeanX {
            /**
             * title : 一般人群
             * value : 3838
             * point : 2
             * note :
             * type : 1
             */

            public String title;
            public String value;
            public String point;
            public String note;
            public int type;

        }
    }

    public static class PopulationTagServiceCntBean {
        /**
         * title : 65岁人群签约
         * list : [{"title":"PM2.5弹窗","value":"123123","point":"3","note":"","type":1},{"title":"家庭医生","value":"4422","point":"2","note":"","type":1},{"title":"PM2.5弹窗","value":"3838","point":"3","note":"","type":1},{"title":"家庭医生","value":"3838","point":"1","note":"","type":1}]
         * sub_title : {"sign_title":"签约情况","archive_title":"建档情况"}
         */

        public String title;
        /**
         * Holds the two column headings for the rate rows, signTitle and archiveTitle, matching
         * the sample's sub_title object.
         */
        public SubTitleBean subTitle;
        /**
         * Rows here are ListBeanXX, which store rates rather than the value and point strings that
         * the other blocks use.
         */
        public List<ListBeanXX> list;

        public static class SubTitleBean {
            /**
             * sign_title : 签约情况
             * archive_title : 建档情况
             */

            public String signTitle;
            public String archiveTitle;

        }

        /**
         * Keeps a title with float signRate and archiveRate, the same three fields as
         * CrowdManagerBean. The sample rows carry value and point keys, and this class has no
         * field for them.
         */
        public static class ListBeanXX {
            /**
             * title : PM2.5弹窗
             */

            public float signRate;
            public String title;
            public float archiveRate;

        }
    }
}
