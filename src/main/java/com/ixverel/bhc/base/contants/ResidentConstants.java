/*
 * Holds resident-management constants: an intent key for where a screen was opened from, and the
 * medical-policy flag values.
 */
package com.ixverel.bhc.base.contants;

/**
 * describe：居民管理模块相关常量
 */
public class ResidentConstants {

    /**
     * Values 1 and 2 below are the possible sources stored under this key.
     */
    public static final String INTENT_KEY_SOURCE = "intent_key_source";//来源
    public static final int SOURCE_RESIDENT_DETAIL = 1; //签约居民详情
    public static final int SOURCE_HEALTH_RECORD = 2; //健康档案

    public static final int ENJOY_MEDICAL_POLICY = 1; //享受医疗购买
    public static final int NOT_ENJOY_MEDICAL_POLICY = 2; //不享受

    public static final String IS_ENJOY_TREAT = "is_enjoy_treat";

}
