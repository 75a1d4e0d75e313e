package com.ixverel.bhc.health.bean;

/**
 * 疫情管控实体类
 * 利用EpidemicControlListBean
 */
public class EpidemicControlBean {
    /**
     * isImportant : 1
     * relieveTime : 2020-05-10 00:17
     * startObserveDate : 2020-05-10
     */

    public int isImportant; // 1.重点疫情管控人员 0.不是
    /**
     * The sample format is yyyy-MM-dd HH:mm, with minutes, unlike the date-only startObserveDate.
     */
    public String relieveTime;
    public String name;
    public String epidemicDetailUrl; //疫情详情的H5地址
    public String globalId;
    public String startObserveDate; //疫情管控开始监测时间（yyyy-MM-dd格式）
}
