/*
 * Collects the string keys that health screens put into and read from Intent extras and Bundles
 * when one screen opens another, covering epidemic observation, follow-up visits, inspections,
 * health records, signature lists, vital signs and statistics. Every value is distinct, which
 * matters because a Bundle holds one value per key and a repeated key would let one extra
 * overwrite another. For example, the salt-control web page stores a HealthInformationVo under
 * HEALTH_SIGN_INFORMATION and the int FROM_CONTROL_SALT (3) under SIGNATURE_LIST_FROM before
 * opening the signature list.
 */
package com.ixverel.bhc.health.constant;

public class IntentKeyConstant {

    /**
     * 是否解除了重点观察
     */
    public static final String EPIDEMIC_IS_RELIEVE = "epidemic_is_relieve";

    /**
     * 跟随就诊
     */
    public static final String FOLLOW_UP_VISITS_ID = "follow_up_visits_id";

    /**
     * 跟随就诊来源界面
     */
    public static final String FOLLOW_IS_INVITE = "follow_is_invite";

    /**
     * 用户被邀请或被确认跟随就诊后保存过来的类型
     */
    public static final String FOLLOW_VISIT_TYPE = "follow_visit_type";

    /**
     * 跳转h5页面的url
     */
    public static final String FOLLOW_LINK_URL = "follow_link_url";

    /**
     * 待跟随就诊来源
     */
    public static final String FOLLOW_PENDING_FROM = "follow_pending_from";

    /**
     * 跟随跳转的webView url
     */
    public static final String FOLLOW_PENDING_URL = "follow_pending_url";

    /**
     * 检验类型
     */
    public static final String INSPECT_TYPE = "inspect_type";

    /**
     * 检验时间
     */
    public static final String INSPECT_TIME = "inspect_time";

    /**
     * Unlike the snake-case keys around it, this value is the upper-case text of its own name, and
     * SUGAR_TYPE_NAME likewise mixes cases. Bundle lookups are case-sensitive, so a reader using a
     * literal such as inspect_name would find nothing; sender and receiver should both reference
     * the constant.
     */
    public static final String INSPECT_NAME = "INSPECT_NAME";
    /**
     * 核酸
     */
    public static final String NUCLEIC_SAMPLE_ID = "nucleic_sample_id";
    /**
     * 电子健康档案详情 id
     */
    public static final String HEALTH_DATA_ID = "health_data_id";
    /**
     * 控盐列表 详情标题
     */
    public static final String HEALTH_DATA_TITLE = "health_data_title";

    /**
     * 签券列表详情
     */
    public static final String SIGNATURE_LIST_FROM = "signature_list_from";
    /**
     * afterBean 类型 身高体重单位选择弹窗 防止重复弹出
     */
    public static final String IS_COMPLEMENT_IDENTIFICATION = "is_complement_identification";
    /**
     * 体温
     */
    public static final String TEMPERATURE = "temperature";
    /**
     * 体重
     */
    public static final String WEIGHT = "weight";
    /**
     * 糖的类型值
     */
    public static final String SUGAR_TYPE_VALUE = "sugar_type_value";
    /**
     * 身高
     */
    public static final String HEIGHT = "height";
    /**
     * 血氧
     */
    public static final String OXYPHORASE = "oxyphorase";
    /**
     * 脉率
     */
    public static final String PR = "pr";
    /**
     * BMI
     */
    public static final String BMI = "bmi";
    /**
     * 糖类型
     */
    public static final String SUGAR_TYPE_NAME = "sugar_type_NAME";
    /**
     * 糖的量
     */
    public static final String SUGAR_AMOUNT = "sugar_amount";
    /**
     * 糖化血红蛋白
     */
    public static final String HBALC = "hbAlc";
    /**
     * 大小星期
     */
    public static final String DAY_TYPE = "day_type";
    /**
     * 高压等级
     */
    public static final String SBP_LEVEL = "sbp_level";
    /**
     * 低压等级
     */
    public static final String DBP_LEVEL = "dbp_level";
    /**
     * 签券中创建单子的类型
     */
    public static final String FROM_VALUE = "from_value";
    /**
     * 签券中创建单子的类型名字
     */
    public static final String FROM_NAME = "from_name";
    /**
     * 电子健康档案 家医服务
     */
    public static final String RECORD_INTENT_PARAMS = "record_intent_params";
    /**
     * 健康体征信息
     */
    public static final String HEALTH_SIGN_INFORMATION = "health_sign_information";

    /**
     * 跳转检查检验项目
     */
    public static final String EXAMINATION_ITEM_INFO = "examination_item_info";

    /**
     * 跳转检查是否有服务
     */
    public static final String EXAMINATION_STATUS = "examination_status";

    /**
     * 传检查id
     */
    public static final String EXAMINATION_ID = "examination_id";


    /**
     * 机构统计模块 标识用的globalId
     */
    public static final String KEY_STATISTICS_GLOBALID = "key_statistics_globalId";
    /**
     * 机构统计模块 标识用的type
     */
    public static final String KEY_STATISTICS_TYPE = "key_statistics_type";


}
