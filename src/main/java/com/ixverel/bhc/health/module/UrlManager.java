/*
 * Holds relative endpoint paths as public static final String constants, grouped by area, each
 * with a comment naming its purpose. The groups are follow-up, health-exam signatures, inspection
 * data, epidemic and inspection applications, salt control, population lookup, doctor workload
 * statistics and family-doctor performance records. Every value starts with "/" and carries no
 * scheme or host, so whoever builds a request has to join it to a base address. Nothing here is
 * computed or changed at run time; callers read the fields through the class name.
 */
package com.ixverel.bhc.health.module;

/**
 * describe ：URL管理类
 */

public class UrlManager {
    /**
     * Empty public constructor. All members are static, so an instance carries no state and is not
     * needed to read any path.
     */
    public UrlManager() {

    }
    /**
     * 是否有采集权限
     */
    public final static String IS_COLLECTION_AND_AUTHORITY = "/facerecognition/isCollectionAndAuthority";
    /**
     * 获取待随访用户 type=WAITING_FOLLOW_UP
     * 初次进入健康管理列表 type = INIT_WAITING_FOLLOW
     */
    public final static String WAITING_FOLLOW_UP = "/followup/waitingfollowup";
    /**
     * 点击待随访获取更新信息
     */
    public final static String NO_CONFIRM_LIST = "/followup/noConfirmList";
    /**
     * 拒绝或忽略
     */
    public final static String WAITING_FOLLOW_UP_LIST = "/followup/waitingFollowUpList";
    /**
     * 只用于 待随访患者
     */
    public final static String WAITING_FOLLOW_UP_LIST_CATEGORY = "/followUp/waitingfollowuplistcategory";
    /**
     * 获取随访计划列表状态type
     * ALL_PLAN = "allplan";
     * buy_PLAN = "buyplan"
     */
    public final static String FOLLOW_PLAN_LIST = "/followup/followplanlist";

    /**
     * 邀请用户填写问卷
     */
    public final static String INVITE_USER_FILL_OUT_VISIT = "/followup/inviteUserFillOutVisits";

    /**
     * Has no doc comment of its own and sits among the /followup/ paths. Its last segment,
     * patientAndTalkList, is camel-cased, like inviteUserFillOutVisits.
     * WAITING_FOLLOW_UP_LIST_CATEGORY differs again, using /followUp/ with a capital U. Copy each
     * path exactly as written.
     */
    public final static String FOLLOW_TALK_PLAN_LIST = "/followup/patientAndTalkList";

    /**
     * 查询患者随访签署记录
     * 需要传参
     * 权限
     */
    public final static String EXAMINATION_LIST = "/api/health-exam/list";
    /**
     * 生成随访签署记录画面二维码
     */
    public final static String EXAMINATION_SIGNATURE_LIST = "/api/health-exam/signature-list";
    /**
     * 查询随访签署画面的登记人员签名接口
     * 需要传参
     * 权限
     */
    public final static String EXAMINATION_UPLOAD_SIGNATURE = "/api/health-exam/upload-signature";

    /**
     * 血压
     */
    public final static String ANALYSIS_BLOOD_PRESSURE = "/api/inspect/blood-pressure-analysis";
    /**
     * 血糖
     */
    public final static String ANALYSIS_GLU = "/api/inspect/blood-sugar-analysis";
    /**
     * 体温
     */
    public final static String ANALYSIS_TEMPERATURE = "/api/inspect/temperature-analysis";
    /**
     * 体质指数
     */
    public final static String ANALYSIS_BMI = "/api/inspect/bmi-analysis";

    /**
     * 血氧
     */
    public final static String ANALYSIS_OXYPHORASE = "/api/inspect/oxyphorase-analysis";

    /**
     * 大便潜血
     */
    public final static String ANALYSIS_HBALC = "/api/inspect/hemoglobin-analysis";

    /**
     * 传健康数据
     */
    public final static String SAVE_HEALTH_DATA = "/api/inspect/add-inspect";
    /**
     * 内部数据类型获取（例如体重 身高）
     */
    public final static String HEALTH_DATA_TYPE_LIST = "/api/inspect/type-list";
    /**
     * 健康数据首页
     */
    public final static String HEALTH_DATA_HOME1 = "/api/inspect/index";
    /**
     * Differs from HEALTH_DATA_HOME1 only in its last segment, list instead of index, and has no
     * comment. These fields are static final String literals, so they are compile-time constants
     * copied into the classes that read them. A changed value reaches those classes only after
     * they are recompiled.
     */
    public final static String HEALTH_DATA_HOME2 = "/api/inspect/list";
    /**
     * 类型详情历史记录
     */
    public final static String HEALTH_DATA_HISTORY = "/api/inspect/index-history";
    /**
     * 单个类型详情怎么样
     */
    public final static String HEALTH_DATA_DETAIL = "/api/inspect/inspect-detail";
    /**
     * 大便潜血、尿微量白蛋白复检医嘱
     */
    public final static String HEALTH_DATA_DETAIL4FOBT_MAU = "/api/inspect/list_sec";

    /**
     * 聊天列表中需要的上面数据
     */
    public final static String FAMILY_MEDICINE_SERVICE_LIST = "/api/im/doctor-service-nav";
    /**
     * 申请详情
     */
    public final static String APPLY_DETAIL_PAGE = "/apply-detail/page";

    /**
     * 流调
     */
    public final static String EPIDEMIC_LIST = "/api/epidemic/epidemic-list";

    /**
     * 查询流调接口
     */
    public final static String INSPECTION_APPLY_SUBMIT = "/inspection-apply/submit";
    /**
     * 删除流调返回页面或新增流调返回页面
     */
    public final static String INSPECTION_DELETE_BY_PK_ID = "/inspection-apply/deleteByPkId";


    /**
     * 创建控盐方案
     */
    public final static String CREATE_SALT_LIST = "/api/salt/createcontrolsaltlist";


    /**
     * 创建控盐列表
     */
    public final static String SALT_LIST = "/api/salt/saltlist";
    /**
     * 人口查询相关接口
     */
    public final static String POPULATION_QUERY_BY_PID = "/population/app/query/by-pid";
    /**
     * 统计-签约情况
     */
    public final static String STATISTICS_SIGNING_SITUATION = "/api/doctor/workload/sign";
    /**
     * 统计-其他工作
     */
    public final static String STATISTICS_OTHER_WORK = "/api/doctor/workload/other";
    /**
     * 统计-辖区业务详情
     */
    public final static String STATISTICS_REGIONAL_DETAILS = "/api/doctor/workload/jurisdictions";
    /**
     * 统计-健康随访
     */
    public final static String STATISTICS_HEALTH_FOLLOW_UP = "/api/doctor/workload/visit";
    /**
     * 统计-管理调查
     */
    public final static String STATISTICS_MANAGER_SURVEY = "/api/doctor/workload/survey";
    /**
     * 统计-电子档案
     */
    public final static String STATISTICS_ELECTRONIC_ARCHIVES = "/api/doctor/workload/archive";
    /**
     * 电子档案统计日期
     */
    public final static String STATISTICS_ELECTRONIC_ARCHIVES_DATE = "/api/doctor/workload/trend";
    /**
     * 登陆时候查看是否为医生
     */
    public final static String STATISTICS_DOCTOR_IDENTITY = "/api/doctor/identity";


    /**
     * 增加家庭医生履约记录
     */
    public final static String FAMILY_DOCTOR_PERFORMANCE_RECORD_CREATE = "/api/family-doctor/performance-record/create";
    /**
     * 通过Id获取家庭医生履约详情
     */
    public final static String FAMILY_DOCTOR_PERFORMANCE_RECORD_GET_DETAIL_BY_ID = "/api/family-doctor/performance-record/get";
    /**
     * 获取家庭医生履约详情列表
     */
    public final static String FAMILY_DOCTOR_PERFORMANCE_RECORD_GET_LIST = "/api/family-doctor/performance-record/get-list";
    /**
     * 更新家庭医生履约详情列表
     */
    public final static String FAMILY_DOCTOR_PERFORMANCE_RECORD_Update = "/api/family-doctor/performance-record/update";
}
