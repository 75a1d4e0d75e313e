package com.ixverel.bhc.health.bean;

import java.util.List;

//地域统计：地域详情
public class RegionalDetailsBean {
    /**
     * title : 南京市-江宁区（以下为江宁区数据搜索结果）
     * search_title : 包含程字或者03 (共计103个)
     * range_title : 累计每街道签约数量
     */

    public String title;
    public String searchTitle;
    public String rangeTitle;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * id : 360
         * name : 晏子路
         * signRate : 62.75%
         * signCntUnit : 户
         * signCnt : 3150户
         * archiveRate : 30.36%
         * archiveCntUnit : 人
         * archiveCnt : 9208人
         * globalId : 3360
         * type : 1
         * doctorCnt : 98
         * manageCnt : 17
         */

        public int id;
        public String name;
        public String signRate;
        public String signCntUnit;
        /**
         * signCnt already contains its unit ("3150户" with signCntUnit "户"). Appending signCntUnit
         * doubles the unit, and parsing needs the unit stripped first.
         */
        public String signCnt;
        public String archiveRate;
        public String archiveCntUnit;
        public String archiveCnt;
        public String globalId;
        public int type;
        public int doctorCnt;
        public int manageCnt;

    }
}
