/*
 * Holds the route path strings of the "/app" group as public constants, each built by appending a
 * slash-prefixed page or service name to one private group prefix. Nothing here is computed at run
 * time. The prefix and every suffix are literals, so each field is a compile-time constant that
 * the Java compiler copies into any class that reads it. Entries name activities and services
 * alike; for example ACCOUNT_STATE_SERVICE is "/app/AccountStateService".
 */
package com.ixverel.bhc.base.router.router_constant;

/**
 * Only static fields are declared, so callers read the paths through the class name.
 */
public class RouterAppConstant {
    /**
     * Kept private and without a trailing slash. Every suffix begins with "/", so
     * APP_HOME_ACTIVITY becomes "/app/HomeActivity" with exactly one separator. Editing this
     * prefix moves every path below together. Because the values are inlined, classes in other
     * modules that read them keep the old string until they are recompiled.
     */
    private static final String GROUP="/app";
    /** 手机下线主页面 */
    public static final String APP_HOME_ACTIVITY = GROUP + "/HomeActivity" ;

    /** 手机下线主页面 暗号测试页面 */
    public static final String APP_CAPTURE_ACTIVITY = GROUP + "/ElvoniaCaptureActivity" ;

    /** 手机下线用户协议 页面 */
    public static final String APP_WEB_ACTIVITY = GROUP + "/WebActivity" ;
    /**其他服务页面*/
    public static final String OTHER_SERVICE_WEB_ACTIVITY = GROUP + "/OtherServiceWebActivity";

    /** Apk版本验证页面 */
    public static final String FORCE_UPDATE_DIALOG_ACTIVITY = GROUP + "/ForceUpdateDialogActivity" ;

    /** 用户账户状态服务 */
    public static final String ACCOUNT_STATE_SERVICE = GROUP + "/AccountStateService" ;

    /** app是否在后台运行 */
    public static final String APP_STATE_SERVICE = GROUP + "/AppStateService";

    /** 离线通知 */
    public static final String OFFLINE_DIALOG_ACTIVITY = GROUP + "/OffLineDialogActivity" ;

    /** 身份证录入(OCR) */
    public static final String ID_CARD_ACTIVITY = GROUP + "/IdCardActivity" ;

    /** 人脸识别 */
    public static final String FACE_ONLINE_VERIFY_ACTIVITY = GROUP + "/FaceOnlineVerifyActivity" ;

    /** 健康教育专题 */
    public static final String HEALTH_PUBLICITY_ACTIVITY = GROUP + "/HealthPublicityActivity";

    /** 新建专题成功页 */
    public static final String NEW_CREATE_PUBLICITY_SUCCESSED_ACTIVITY = GROUP + "/NewCreatePublicitySuccessedActivity";

    /** 专题模版列表 */
    public static final String HEALTH_PUBLICITY_TEMPLATE_LIST_ACTIVITY = GROUP + "/HealthPublicityTemplateListActivity";

    /** 专题模版 */
    public static final String HEALTH_PUBLICITY_TEMPLATE_ACTIVITY = GROUP + "/HealthPublicityTemplateActivity";

    /**在线申请个人档案*/
    public static final String PERSONAL_FILES_ACTIVITY = GROUP + "/PersonalFilesActivity" ;

    /** 签约服务-用户详情判断合适签约服务页面*/
    public static final String SIGN_SERVICE_USER_DETAIL_INFO_ACTIVITY = GROUP + "/SignServiceUserDetailInfoActivity";

    /**签约服务-补充手机号码*/
    public static final String SIGN_SERVICE_PERFECT_PHONE_ACTIVITY = GROUP + "/SignServicePerfectPhoneActivity";

    /**签约服务-选择医生*/
    public static final String SIGN_CONFIRM_SELECT_DOCTOR_ACTIVITY = GROUP + "/SignConfirmSelectDoctorActivity";

    /**签约服务-跳转App签约页面*/
    public static final String SIGN_PROTOCOL_ACTIVITY = GROUP + "/SignProtocolActivity";

    /**身体数据采集累页面**/
    public static final String PHYSIQUE_USER_ACTIVITY = GROUP + "/PhysiqueUserActivity";
    /**身体数据用户列表页面**/
    public static final String PHYSIQUE_BINDING_LIST_ACTIVITY = GROUP + "/PhysiqueBindingListActivity";
    /**体质H5详情页面（目径、详情等）**/
    public static final String PHYSIQUE_WEB_VIEW_ACTIVITY = GROUP + "/PhysiqueWebActivity";

    /** 居民主动填报 */
    public static final String HEALTH_RECORD_PUSH_ACTIVITY = GROUP + "/HealthRecordPushActivity";

    /** 有就医意愿患者列表 */
    public static final String PATIENT_CASE_LIST_ACTIVITY = GROUP + "/PatientCaseListActivity";

    /** 患者报到 */
    public static final String PATIENT_REPORT_EXAMINE_ACTIVITY = GROUP + "/PatientReportExamineActivity";

    /** 患者等待区 */
    public static final String PATIENT_REPORT_LIST_ACTIVITY = GROUP + "/PatientReportListActivity";

    /**报到检测设置*/
    public static final String PATIENT_REPORT_SETTING_ACTIVITY = GROUP + "/PatientReportSettingActivity";

    /** 患者报到：电子病志 */
    public static final String PATIENT_MEDICAL_RECORD_ACTIVITY = GROUP + "/PatientMedicalRecordActivity";

    /** 患者报到服务 */
    public static final String PATIENT_REPORT_SERVICE = GROUP + "/PatientReportService";

    /** 纳入既往病例显示列表页面 */
    public static final String PATIENT_DATA_CENTER = GROUP + "/PatientDataCentre";

    /**既往病例详情页面**/
    public static final String MEDICAL_RECORD_DETAIL_ACTIVITY = GROUP + "/MedicalRecordDetailActivity";

    /**慢病列表页面**/
    public static final String CHRONIC_LIST_ACTIVITY = GROUP + "/ChronicListActivity";

    /**慢病详情H5页面**/
    public static final String CHRONIC_DETAIL_WEB_ACTIVITY = GROUP + "/ChronicDetailWebActivity";

}
