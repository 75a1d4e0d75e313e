/*
 * Names the event channels of a string-keyed data bus, grouped by feature. A poster and an
 * observer meet only when they use the same constant, so each value must stay unique and
 * unchanged.
 */
package com.ixverel.bhc.base.bus;

public class LiveDataBusKeyConstant {

    /**
     * 默认的key
     */
    public static final String LIVE_DATA_BUS_DEFAULT_KEY = "live_data_bus_default_key";


    /**
     * [患者报到]
     */
    public static final String PATIENT_REPORT_KEY_STATUS_CHANGE = "patient_report_key_status_change";
    /**
     * Kept apart from the status-change key so that observers of one event are not woken by the
     * other.
     */
    public static final String PATIENT_REPORT_KEY_UNTREATED_NUMBER_CHANGE = "patient_report_key_untreated_number_change";


    /**
     * [连续处方]
     */
    public static final String MY_RECIPE_KEY_SWITCH_APPLY_FRAGMENT = "my_recipe_key_switch_apply_fragment";
    /**
     * Separate from the fragment-switch key above, so a listener can act on either event alone.
     */
    public static final String MY_RECIPE_KEY_FINISH_ACTIVITY = "my_recipe_key_finish_activity";


    /**
     * [在线诊断]
     */
    public static final String ONLINE_DIAGNOSIS_KEY_FOLLOW_STATUS_CHANGE = "online_diagnosis_key_follow_status_change";

    /**
     * [康复处方]
     */
    public static final String MY_SERVICE_KEY_RECIPE_STATUS_CHANGE = "my_service_key_recipe_status_change";


    /**
     * 我的信息修改
     */
    public static final String CM_INPUT_KEY_EDIT_INTRO = "cm_input_key_edit_intro";
    /**
     * One key per editable profile field, so an observer only receives posts for the field it
     * registered for.
     */
    public static final String CM_INPUT_KEY_EDIT_SPECIALTY = "cm_input_key_edit_specialty";
    public static final String CM_INPUT_KEY_EDIT_ACHIEVE = "cm_input_key_edit_achieve";
    public static final String CM_INPUT_KEY_FEEDBACK = "cm_input_key_feedback";

    /**
     * 扫一扫
     */
    public static final String CM_SCAN = "cm_scan";

    /**
     * 全局搜索
     */
    public static final String CM_HOME_TRY_CLOSE_SEARCH_FRAGMENT = "cm_home_try_close_search_fragment";


    /**
     * 添加其他服务点
     */
    public static final String APP_KEY_OTHER_SERVICE_ADD_COMPLETE = "app_key_other_service_add_complete";

    /**
     * 医生修改账户审核信息
     */
    public static final String APP_DOCTOR_ACCOUNT_AUDIT_CHANGE = "app_doctor_account_audit_change";

    /**
     * 我的--我的消息列表 key
     */
    public static final String APP_MY_MESSAGE = "app_my_message_key";
    /**
     * A second message key whose value differs from APP_MY_MESSAGE, so the two channels never
     * cross.
     */
    public static final String APP_MY_MESSAGE_ADD = "app_my_message_add_key";

}
