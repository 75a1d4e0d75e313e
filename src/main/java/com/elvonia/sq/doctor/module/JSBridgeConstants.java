/*
 * Declares only public static final String constants, with no methods or state, and each pairs a
 * Java name with the snake_case string that identifies one bridge message. All but the last two
 * values repeat the constant name, lowercased and without its JS_2_JAVA_ prefix, so an incoming
 * message string can be matched by equality against these fields. Changing a value changes the
 * string that must match, while renaming a field does not.
 */
package com.elvonia.sq.doctor.module;

public class JSBridgeConstants {

    public static final String JS_2_JAVA_ADD_HEALTH_RECORD = "add_health_record";                                                                // 进入新增健康档案
    /**
     * This constant has the same existing comment as the constant two lines below but a different
     * value, so the two identifiers are not interchangeable.
     */
    public static final String JS_2_JAVA_SAVE_HEALTH_RECORD_COMPLETE = "save_health_record_complete";                                            // 保存健康档案返回
    public static final String JS_2_JAVA_SAVE_HEALTH_RECORD_COMPLETE_FOR_SYNC = "save_health_record_complete_for_sync";                          // 用于健康档案历史讲座同步到新生健康教育保存成功数据
    public static final String JS_2_JAVA_HEALTH_RECORD_SAVE_COMPLETE = "health_record_save_complete";                                            // 保存健康档案返回
    public static final String JS_2_JAVA_PRESCRIPTION_SUBMIT_COMPLETE = "prescription_submit_complete";                                          // 处方保存成功
    public static final String JS_2_JAVA_PRESCRIPTION_GO_BACK = "prescription_go_back";                                                          // 处方页返回
    public static final String JS_2_JAVA_REFERRAL_VIEW_RESIDENT_DETAIL = "referral_view_resident_detail";                                        // 转诊转出跳转居民详情
    public static final String JS_2_JAVA_CONSULTATION_VIEW_CONSULTATION_MEMBER = "consultation_view_consultation_member";                        // 会诊列表进入居民详情
    public static final String JS_2_JAVA_CONSULTATION_VIEW_CONSULTATION_RECORD = "consultation_view_consultation_record";                        // 会诊列表进入会诊记录
    public static final String JS_2_JAVA_SIGN_PROTOCOL_CONTENT = "sign_protocol_content";                                                        // 患者签约协议内容
    public static final String JS_2_JAVA_CHRONIC_EDIT_COMPLETE = "chronic_edit_complete";                                                        // 慢病外联，编辑处方成功
    public static final String JS_2_JAVA_CHRONIC_ADD_COMPLETE = "chronic_add_complete";                                                          // 慢病外联，新增处方成功
    public static final String JS_2_JAVA_TRAINING_SIGN_UP = "training_sign_up";                                                                  // 慢病外联，培训报名
    public static final String JS_2_JAVA_SERVICE_RECORD_OTHER_SERVICE_ADD_COMPLETE = "service_record_other_service_add_complete";              // 其它服务新增成功
    /**
     * This value and the next carry a physique_ prefix that their constant names lack, so search
     * by the string itself when tracing where a message is matched.
     */
    public static final String JS_2_JAVA_GET_REPORT_ID = "physique_get_report_id";                                                              // 获取体质报告id
    public static final String JS_2_JAVA_ANALYSIS_SUCCESS_COMPLETE = "physique_analysis_success_complete";                                      // 获取体质分析成功返回ui停留刷新列表用
}
