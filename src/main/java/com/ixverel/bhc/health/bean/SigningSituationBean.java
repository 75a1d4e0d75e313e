/*
 * Carries the signing summary payload: a title and four blocks, each a title with rows of int type
 * plus title, value, point and note strings. Three blocks hold a flat row list, while
 * signPopulationTagCnt holds a list of lists. Each block has its own row class with the same
 * fields, so code that reads one block's rows cannot take another's without conversion.
 */
package com.ixverel.bhc.health.bean;

import java.util.List;

//签约情况实体类:总签约数据
public class SigningSituationBean {


    /**
     * title : 签约情况
     * sign_sum_cnt : {"title":"累计签约数据","list":[{"type":1,"title":"累计签约","value":"1338","point":"3","note":"本年新增签约数据"},{"type":1,"title":"累计解约","value":"30","point":"3","note":"本年解约的数据"},{"type":1,"title":"累计续约","value":"25","point":"3","note":"本年续约的数据"},{"type":1,"title":"累计重签","value":"0","point":"3","note":"本年重签的数据"}]}
     * sign_archive_cnt : {"title":"累计签约建档","list":[{"type":1,"title":"累计签约建档","value":"40","point":"2","note":"本年建档数据"},{"type":1,"title":"累计签约删除档案","value":"10","point":"2","note":"本年删除档案的数据"}]}
     * sign_visit_cnt : {"title":"累计签约签约到访","list":[{"type":1,"title":"累计签约到访","value":"30","point":"2","note":"本年签约到访的数据"}]}
     * sign_population_tag_cnt : {"title":"签约签约到访","list":[[{"type":1,"title":"重点人群签约","value":"235","point":"2","note":"本年重点人群签约"},{"type":1,"title":"一般人群签约","value":"1003","point":"2","note":"本年一般人群签约"}],[{"type":1,"title":"有标签人数","value":"0","point":"0","note":"本年签约已贴签的数据"},{"type":1,"title":"无标签人数","value":"1238","point":"0","note":"本年签约无标签的数据"}]]}
     */

    public String title;
    public SignSumCntBean signSumCnt;
    public SignArchiveCntBean signArchiveCnt;
    public SignVisitCntBean signVisitCnt;
    public SignPopulationTagCntBean signPopulationTagCnt;

    public static class SignSumCntBean {
        /**
         * title : 累计签约数据
         * list : [{"type":1,"title":"累计签约","value":"1338","point":"3","note":"本年新增签约数据"},{"type":1,"title":"累计解约","value":"30","point":"3","note":"本年解约的数据"},{"type":1,"title":"累计续约","value":"25","point":"3","note":"本年续约的数据"},{"type":1,"title":"累计重签","value":"0","point":"3","note":"本年重签的数据"}]
         */

        public String title;
        /**
         * The sample has four rows, for cumulative signings, cancellations, renewals and
         * re-signings, with values 1338, 30, 25 and 0, all with point "3".
         */
        public List<ListBean> list;

        public static class ListBean {
            /**
             * type : 1
             * title : 累计签约
             * value : 1338
             * point : 3
             * note : 本年新增签约数据
             */

            public int type;
            public String title;
            public String value;
            public String point;
            public String note;

        }
    }

    public static class SignArchiveCntBean {
        /**
         * title : 累计签约建档
         * list : [{"type":1,"title":"累计签约建档","value":"40","point":"2","note":"本年建档数据"},{"type":1,"title":"累计签约删除档案","value":"10","point":"2","note":"本年删除档案的数据"}]
         */

        public String title;
        /**
         * Two sample rows, with values "40" and "10" and point "2".
         */
        public List<ListBeanXX> list;

        public static class ListBeanXX {
            /**
             * type : 1
             * title : 累计签约建档
             * value : 40
             * point : 2
             * note : 本年建档数据
             */

            public int type;
            public String title;
            public String value;
            public String point;
            public String note;

        }
    }

    public static class SignVisitCntBean {
        /**
         * title : 累计签约签约到访
         * list : [{"type":1,"title":"累计签约到访","value":"30","point":"2","note":"本年签约到访的数据"}]
         */

        public String title;
        /**
         * The sample has one row, value "30", though the list can hold more.
         */
        public List<ListBeanXXX> list;

        public static class ListBeanXXX {
            /**
             * type : 1
             * title : 累计签约到访
             * value : 30
             * point : 2
             * note : 本年签约到访的数据
             */

            public int type;
            public String title;
            public String value;
            public String point;
            public String note;

        }
    }

    public static class SignPopulationTagCntBean {
        /**
         * title : 签约签约到访
         * list : [[{"type":1,"title":"重点人群签约","value":"235","point":"2","note":"本年重点人群签约"},{"type":1,"title":"一般人群签约","value":"1003","point":"2","note":"本年一般人群签约"}],[{"type":1,"title":"有标签人数","value":"0","point":"0","note":"本年签约已贴签的数据"},{"type":1,"title":"无标签人数","value":"1238","point":"0","note":"本年签约无标签的数据"}]]
         */

        public String title;
        /**
         * Two inner lists of two rows each. In the sample, the first list's values 235 + 1003 =
         * 1238, and the second list's values 0 and 1238 also sum to 1238. Values are strings, so
         * checking such sums needs parsing.
         */
        public List<List<ListBeanX>> list;

        /**
         * Same fields as the other three row classes, in the same order, but a distinct type.
         */
        public static class ListBeanX {
            /**
             * type : 1
             * title : 重点人群签约
             * value : 235
             * point : 2
             * note : 本年重点人群签约
             */

            public int type;
            public String title;
            public String value;
            /**
             * The second inner list uses point "0", unlike the "2" of the first.
             */
            public String point;
            public String note;

        }
    }
}
