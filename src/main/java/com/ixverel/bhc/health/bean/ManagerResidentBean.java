package com.ixverel.bhc.health.bean;

//底部数据显示RecyclerView实体类-管理居民
public class ManagerResidentBean {

    /**
     * title : 本日档案数据
     * value : 93
     * point : 2
     * note : 较昨日
     * type : 1
     */

    public String title;
    /**
     * value is text, so a number like 93 must be parsed before arithmetic.
     */
    public String value;
    public String point;//查看上涨趋势
    public String note;//与前日的数据相比 = 1 灰色（默认），2.红色，3.绿色
    public int type;

}
