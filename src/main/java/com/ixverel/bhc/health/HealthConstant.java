package com.ixverel.bhc.health;

public class HealthConstant {
    /**
     * 随访，健康宣教，重点病人服务计划        入口
     *
     * 适用入口：
     *   健康档案随访签约页面；
     *   健康宣教内容审核页面；
     *   重点病人服务中心服务计划页面
     */
    /** 新版随访 跳转页面携带的参数 **/
    // 从哪个入口跳转的
    public static final String FOLLOW_LIST_FROM = "follow_list_from";
    // "健康宣教，重点病人服务计划"展示页面的 - 分组类型
    public static final String FOLLOW_PLAN_LIST_FROM = "follow_plan_list_from";
    // "健康宣教，重点病人服务计划"展示页面的 - 随访类型
    public static final String FOLLOW_VISIT_TYPE = "follow_visit_type";

    /** 1.随访 **/
    // 一级页面 来源
    public static final int FOLLOW_SEND_LIST = 1; // 随访发送列表

    // "健康宣教，重点病人服务计划"展示页面的tab页标识
    public static final int TO_BE_FOLLOW = 1; // 待随访
    /**
     * Shares 2 with RESIDENT_TALK_SEND_LIST, and TO_BE_FOLLOW shares 1 with FOLLOW_SEND_LIST. A
     * value means something only together with the key it was passed under.
     */
    public static final int RESIDENT_FOLLOW = 2; // 已随访


    /** 2.健康宣教 **/
    // 一级页面 来源
    public static final int RESIDENT_TALK_SEND_LIST = 2; // 健康宣教列表


}
