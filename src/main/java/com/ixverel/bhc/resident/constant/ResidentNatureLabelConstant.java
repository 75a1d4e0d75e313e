package com.ixverel.bhc.resident.constant;

/**
 * @desc 居民因子code
 */
public class ResidentNatureLabelConstant {
    /**
     * 103 普通人群
     */
    public static final String GENERAL_POPULATION = "103";
    /**
     * 101 贫困户
     */
    public static final String POOR_HOUSEHOLDS = "101";
    /**
     * 101001 贫困人口
     */
    public static final String POOR_HOUSEHOLDS_EXPAND = "101001";
    /**
     * 123 冠心病
     */
    public static final String CORONARY_HEART_DISEASE = "123";
    /**
     * 124 中风
     */
    public static final String STROKE = "124";
    /**
     * 102 残疾人
     */
    public static final String HANDICAPPED = "102";
    /**
     * 102002 二级重度残疾人
     */
    public static final String HANDICAPPED_EXPAND = "102002";
    /**
     * 104 儿童
     */
    public static final String CHILDREN_AGED_0_6 = "104";
    /**
     * 104001 0~6岁儿童
     */
    public static final String CHILDREN_AGED_0_6_EXPAND = "104001";
    /**
     * 105 孕妇
     */
    public static final String PREGNANT_WOMAN = "105";
    /**
     * 106 老人
     */
    public static final String THE_ELDERLY = "106";
    /**
     * 107 高血压
     */
    public static final String HYPERTENSION = "107";
    /**
     * 108 II型糖尿病
     */
    public static final String TYPE_2_DIABETES = "108";
    /**
     * 109 严重精神障碍
     */
    public static final String SEVERE_MENTAL_DISORDER = "109";
    /**
     * 109001 严重精神障碍
     */
    public static final String SEVERE_MENTAL_DISORDER_EXPAND = "109001";
    /**
     * 110 结核病
     */
    public static final String TUBERCULOSIS = "110";
    /**
     * 111 低保
     */
    public static final String SUBSISTENCE_ALLOWANCE = "111";
    /**
     * 112 五保
     */
    public static final String FIVE_GUARANTEES = "112";
    /**
     * 113 严重慢性病
     */
    public static final String SEVERE_HRONIC_DISEASE = "113";
    /**
     * 113001 严重慢性病
     */
    public static final String SEVERE_HRONIC_DISEASE_EXPAND = "113001";
    /**
     * 114 计生特殊家庭
     */
    public static final String FAMILY_PLANNING_SPECIAL_FAMILY = "114";
    /**
     * 116 独居/空巢/留守老人
     */
    public static final String INDEPENDENCE = "116";
    /**
     * 116001 独居/空巢/留守老人
     */
    public static final String INDEPENDENCE_EXPAND = "116001";


}
