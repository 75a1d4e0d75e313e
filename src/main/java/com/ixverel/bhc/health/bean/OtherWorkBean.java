/*
 * Carries an other-work dashboard payload: a title, two row blocks (sumCnt and educationCnt), and
 * a key-population block split into totals and per-group items. Every row class has the same five
 * fields (title, value, point, note, int type), yet each is its own nested type. Renderers
 * therefore cannot share one parameter type across them without conversion.
 */
package com.ixverel.bhc.health.bean;

import java.util.List;

/**
 * @ClassName OtherWorkBean
 * @Description 其他工作数据实体类
 */

public class OtherWorkBean {

    /**
     * title : 【必选】联系人
     * sum_cnt : {"title":"其他工作数据","list":[{"title":"本日健康宣教","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计健康宣教","value":"0","point":"2","note":"较昨日","type":2},{"title":"本日电子签名","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计电子签名","value":"0","point":"2","note":"较昨日","type":2},{"title":"本日医患关系维护","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计医患关系维护","value":"0","point":"2","note":"较昨日","type":2},{"title":"本日健康教育","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计健康教育","value":"0","point":"2","note":"较昨日","type":2}]}
     * education_cnt : {"title":"其他工作数据","list":[{"title":"本日健康宣教","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计健康宣教","value":"0","point":"2","note":"较昨日","type":2},{"title":"本日电子签名","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计电子签名","value":"0","point":"2","note":"较昨日","type":2},{"title":"本日医患关系维护","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计医患关系维护","value":"0","point":"2","note":"较昨日","type":2},{"title":"本日健康教育","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计健康教育","value":"0","point":"2","note":"较昨日","type":2}]}
     * inspect_population_tag_cnt : {"title":"重点人群","totalList":[{"title":"0","value":"0","point":"3","note":"本日重点人群","type":1},{"title":"0","value":"0","point":"2","note":"累计重点人群","type":1}],"itemList":[{"title":"老年人","value":"0","point":"3","note":"老年人数量","type":1},{"title":"孕产妇","value":"0","point":"3","note":"孕产妇数量","type":1},{"title":"0~6岁儿童","value":"0","point":"3","note":"0~6岁儿童数量","type":1},{"title":"高血压","value":"0","point":"3","note":"高血压数量","type":1},{"title":"糖尿病","value":"0","point":"3","note":"糖尿病数量","type":1},{"title":"0","value":"0","point":"3","note":"0","type":1}]}
     */

    public String title;
    public SumCntBean sumCnt;
    /**
     * In the sample, education_cnt has exactly the same eight rows as sum_cnt, but the two fields
     * use different row classes.
     */
    public EducationCntBean educationCnt;
    /**
     * Filled from inspect_population_tag_cnt, whose sample carries totalList and itemList rather
     * than a single list.
     */
    public InspectPopulationTagCntBean inspectPopulationTagCnt;

    public static class SumCntBean {
        /**
         * title : 其他工作数据
         * list : [{"title":"本日健康宣教","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计健康宣教","value":"0","point":"2","note":"较昨日","type":2},{"title":"本日电子签名","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计电子签名","value":"0","point":"2","note":"较昨日","type":2},{"title":"本日医患关系维护","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计医患关系维护","value":"0","point":"2","note":"较昨日","type":2},{"title":"本日健康教育","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计健康教育","value":"0","point":"2","note":"较昨日","type":2}]
         */

        public String title;
        /**
         * The sample's eight rows come in today/cumulative pairs for four activities, all type 2
         * with point "2" and value "0".
         */
        public List<ListBean> list;

        public static class ListBean {
            /**
             * title : 本日健康宣教
             * value : 0
             * point : 2
             * note : 较昨日
             * type : 2
             */

            public String title;
            /**
             * A string such as "0"; parse it before doing arithmetic.
             */
            public String value;
            public String point;
            public String note;
            public int type;

        }
    }

    public static class EducationCntBean {
        /**
         * title : 其他工作数据
         * list : [{"title":"本日健康宣教","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计健康宣教","value":"0","point":"2","note":"较昨日","type":2},{"title":"本日电子签名","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计电子签名","value":"0","point":"2","note":"较昨日","type":2},{"title":"本日医患关系维护","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计医患关系维护","value":"0","point":"2","note":"较昨日","type":2},{"title":"本日健康教育","value":"0","point":"2","note":"较昨日","type":2},{"title":"累计健康教育","value":"0","point":"2","note":"较昨日","type":2}]
         */

        public String title;
        /**
         * Same row shape as SumCntBean.ListBean, but a different class, ListBeanX.
         */
        public List<ListBeanX> list;

        public static class ListBeanX {
            /**
             * title : 本日健康宣教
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

    /**
     * Unlike the other blocks, it has no single list: totalList and itemList hold the two row
     * groups separately.
     */
    public static class InspectPopulationTagCntBean {
        /**
         * title : 重点人群
         * totalList : [{"title":"0","value":"0","point":"3","note":"本日重点人群","type":1},{"title":"0","value":"0","point":"2","note":"累计重点人群","type":1}]
         * itemList : [{"title":"老年人","value":"0","point":"3","note":"老年人数量","type":1},{"title":"孕产妇","value":"0","point":"3","note":"孕产妇数量","type":1},{"title":"0~6岁儿童","value":"0","point":"3","note":"0~6岁儿童数量","type":1},{"title":"高血压","value":"0","point":"3","note":"高血压数量","type":1},{"title":"糖尿病","value":"0","point":"3","note":"糖尿病数量","type":1},{"title":"0","value":"0","point":"3","note":"0","type":1}]
         */

        public String title;
        /**
         * Two sample rows, today and cumulative, both titled "0"; what each row means is in note,
         * not title.
         */
        public List<TotalListBean> totalList;
        /**
         * Six sample rows, one per population group, each with point "3" and type 1; the last row
         * has "0" for title, value and note.
         */
        public List<ItemListBean> itemList;

        public static class TotalListBean {
            /**
             * title : 0
             * value : 0
             * point : 3
             * note : 本日重点人群
             * type : 1
             */

            public String title;
            /**
             * Strings in every row class here, so a count such as "0" must be parsed before use.
             */
            public String value;
            public String point;
            public String note;
            public int type;

        }

        /**
         * Fields match TotalListBean one for one, but the two types are not interchangeable.
         */
        public static class ItemListBean {
            /**
             * title : 老年人
             * value : 0
             * point : 3
             * note : 老年人数量
             * type : 1
             */

            public String title;
            public String value;
            public String point;
            public String note;
            public int type;

        }
    }
}
