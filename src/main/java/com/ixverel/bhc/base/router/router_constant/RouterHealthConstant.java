/*
 * Gathers the route paths of the "/health" group as string constants, covering list, detail, entry
 * and web pages. Each is built from one private prefix plus a slash-prefixed name. Prefix and
 * suffix are both literals, so each field is a compile-time constant inlined into its callers.
 * Only the string values matter to code that uses these paths, and the field names play no part at
 * run time. For example, FOLLOW_SEND_LIST_ACTIVITY yields "/health/FollowSendListActivity".
 */
package com.ixverel.bhc.base.router.router_constant;

/**
 * @description 健康相关
 **/
public class RouterHealthConstant {
    /**
     * Group prefix with no trailing slash, so joining it with "/HealthDataTypeListActivity" gives
     * "/health/HealthDataTypeListActivity". Changing it shifts every path in this class at once.
     * Because the values are inlined, classes that read these fields pick up a new value only
     * after recompiling. Comparisons of these strings are case sensitive, so the capitalisation of
     * each name must stay as written.
     */
    private static final String GROUP = "/health";

    /**
     * 健康数据分类列表
     */
    public static final String HEALTH_DATA_TYPE_LIST_ACTIVITY = GROUP + "/HealthDataTypeListActivity";

    /**
     * 健康数据 h5 弹出层
     */
    public static final String HEALTH_DATA_REPORT_WEB_ACTIVITY = GROUP + "/HealthDataReportWebActivity";

    /**
     *健康数据 详情页面
     */

    public static final String HEALTH_DATA_DETAIL_ACTIVITY = GROUP + "/HealthDataDetailActivity";
    /**
     * 核酸检测和封管
     */
    public static final String NUCLEIC_ACID_TEST_ACTIVITY = GROUP + "/NucleicAcidTestActivity";

    /**
     * 居民检测清单
     */
    public static final String DETECTION_RESIDENT_LIST_ACTIVITY = GROUP + "/DetectionResidentListActivity";

    /**
     * 家防绩效详情
     */
    public static final String PERFORMANCE_DETAIlL_ACTIVITY = GROUP + "/FamilyPerformanceServiceDetailActivity";

    /**
     * 家防绩效列表
     */
    public static final String PERFORMANCE_LIST_ACTIVITY = GROUP + "/FamilyPerformanceServiceActivity";

    /**
     * 体检详情H5页面
     */
    public static final String EXAMINATION_DETAIL_WEB_ACTIVITY = GROUP + "/ExaminationDetailWebActivity";

    /**
     * 随访详情
     */
    public static final String FOLLOW_DETAIL_WEB_ACTIVITY = GROUP + "/FollowDetailWebActivity";

    /**
     * 控糖详情
     */
    public static final String CONTROL_SALT_WEB_DETAIL_ACTIVITY = GROUP + "/ControlSaltWebDetailActivity";

    /**
     * 控压详情
     */
    public static final String CONTROL_PRE_WEB_DETAIL_ACTIVITY = GROUP + "/ControlPreWebDetailActivity";

    /**
     * 体检信息
     */
    public static final String EXAMINATION_ACTIVITY = GROUP + "/ExaminationActivity";

    /**
     * 控糖名单
     */
    public static final String SALT_LIST_ACTIVITY = GROUP + "/SaltListActivity";

    /**
     * 体检录入
     */
    public static final String EXAMINATION_CREATE_ACTIVITY = GROUP + "/ExaminationCreateActivity";

    /**
     * 待随访人列表
     */
    public static final String FOLLOW_PENDING_ACTIVITY = GROUP + "/FollowPendingActivity";


    /**
     * 一级随访列表
     */
    public static final String FOLLOW_FIRST_LIST_ACTIVITY = GROUP + "/FollowFirstListActivity";
    /**
     * 二级随访列表
     */
    public static final String FOLLOW_SECOND_LIST_ACTIVITY = GROUP + "/FollowSecondListActivity";

    /**
     * 三级随访列表
     */
    public static final String FOLLOW_SEND_LIST_ACTIVITY = GROUP + "/FollowSendListActivity";


    /**
     * 鹏程疫控报表
     */
    public static final String EPIDEMIC_CONTROL_WEB_ACTIVITY = GROUP + "/EpidemicControlWebActivity";


    /**
     * 表单管理工作量统计
     */
    public static final String WORKLOAD_STATISTICS_ACTIVITY = GROUP + "/WorkloadStatisticsActivity";

}
