package com.ixverel.bhc.health.module;

/**
 * describe ：JSBridge所涉及的宏
 */

public class JSBridgeConstants {
    //JS 交互JAVA 控盐保存完毕
    public static final String JS_2_JAVA_CONTROL_SALT_SAVE = "control_salt_save";
    //JS 交互JAVA 疫情防控保存完毕
    public static final String JS_2_JAVA_EPIDEMIC_CONTROL_SAVE_COMPLETE = "epidemic_control_save_complete";
    //JS 交互 随访登记保存完毕
    public static final String JS_2_JAVA_FOLLOW_SAVE_COMPLETE = "follow_save_complete";
    //JS 交互 跳至签名列表
    public static final String JS_2_JAVA_FOLLOW_SKIP_TO_SIGN_LIST = "follow_skip_to_sign_list";
    //随访记录跳至血糖蓝牙
    public static final String Follow_JS_to_BloodSugar_Ble = "follow_js_to_bloodSugar_ble";
    //随访记录跳至血压蓝牙
    public static final String Follow_JS_to_Hypertension_Ble = "follow_js_to_hypertension_ble";
}
