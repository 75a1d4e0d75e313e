/*
 * Carries a follow-up dashboard payload: a title and two blocks, sumCnt and visitPopulationTagCnt.
 * Each block is a title plus rows of title, value, point, note and int type. The two row classes
 * have identical fields but are separate types, so code that renders both needs one path per type
 * or a conversion.
 */
package com.ixverel.bhc.health.bean;

import java.util.List;

//健康随访实体类
public class HealthFollowUpBean {

    /**
     * title : 新冠肺炎疫情防控
     * sum_cnt : {"title":"累计新冠肺炎疫情防控数据","list":[{"title":"新增疑似病例","value":"0","point":"2","note":"较昨日","type":2},{"title":"新增确诊病例","value":"0","point":"2","note":"较昨日","type":2},{"title":"隔离15天","value":"0","point":"2","note":"较昨日","type":2},{"title":"隔离0天","value":"0","point":"1","note":"较昨日","type":2},{"title":"隔离中","value":"2","point":"1","note":"较昨日","type":2},{"title":"建档","value":"0","point":"2","note":"较昨日","type":2}]}
     * visit_population_tag_cnt : {"title":"随访管理数据","list":[{"title":"重点人群随访数量","value":"0","point":"2","note":"较昨日","type":2},{"title":"签约居民接种新冠疫苗登记数量","value":"0","point":"2","note":"较昨日","type":2},{"title":"接种居民新增关注数量","value":"1","point":"1","note":"较昨日","type":2},{"title":"签约团队外人员接种新冠疫苗未解决数量","value":"0","point":"2","note":"较昨日","type":2}]}
     */

    public String title;
    public SumCntBean sumCnt;
    public VisitPopulationTagCntBean visitPopulationTagCnt;

    public static class SumCntBean {
        /**
         * title : 累计新冠肺炎疫情防控数据
         * list : [{"title":"新增疑似病例","value":"0","point":"2","note":"较昨日","type":2},{"title":"新增确诊病例","value":"0","point":"2","note":"较昨日","type":2},{"title":"隔离15天","value":"0","point":"2","note":"较昨日","type":2},{"title":"隔离0天","value":"0","point":"1","note":"较昨日","type":2},{"title":"隔离中","value":"2","point":"1","note":"较昨日","type":2},{"title":"建档","value":"0","point":"2","note":"较昨日","type":2}]
         */

        public String title;
        /**
         * The sample has six rows, all type 2, with point "2" or "1" and value strings such as "0"
         * and "2".
         */
        public List<ListBean> list;

        public static class ListBean {
            /**
             * title : 新增疑似病例
             * value : 0
             * point : 2
             * note : 较昨日
             * type : 2
             */

            public String title;
            /**
             * Strings, not numbers, so summing or comparing counts needs parsing first.
             */
            public String value;
            public String point;
            public String note;
            public int type;

        }
    }

    public static class VisitPopulationTagCntBean {
        /**
         * title : 随访管理数据
         * list : [{"title":"重点人群随访数量","value":"0","point":"2","note":"较昨日","type":2},{"title":"签约居民接种新冠疫苗登记数量","value":"0","point":"2","note":"较昨日","type":2},{"title":"接种居民新增关注数量","value":"1","point":"1","note":"较昨日","type":2},{"title":"签约团队外人员接种新冠疫苗未解决数量","value":"0","point":"2","note":"较昨日","type":2}]
         */

        public String title;
        /**
         * The sample has four rows, all type 2, with the same note text as the sumCnt rows.
         */
        public List<ListBeanX> list;

        /**
         * Same five fields as SumCntBean.ListBean, but an object of one type cannot be passed
         * where the other is expected.
         */
        public static class ListBeanX {
            /**
             * title : 重点人群随访数量
             * value : 0
             * point : 2
             * note : 较昨日
             * type : 2
             */

            public String title;
            public String value;
            public String point;
            public String note;
            public int type;

        }
    }
}
