/*
 * Collects the string keys under which the app stores user, login, token, cache and settings
 * values, plus the ids that BHCStoreUtils uses to open separate MMKV instances. Each constant is
 * only a name; which store a key is written into is decided by the caller. Two constants can hold
 * the same text, in which case they address the same entry within any one store.
 */
package com.ixverel.bhc.base.store;

/**
 * @Desc:模块内常量：各个模块的常量定义，统一在该类, 用户数据key 如：userid, token, location; 容器存储的key 如：反复使用的key=token
 */
public class BHCStoreConstant {
    /**
     * Keys for device identifiers.
     */
    public static final String ANDROID_ID = "android_id";
    public static final String IMEI = "imei";
    public static final String UUID = "uuid";
    /**
     * Also used by BHCStoreUtils as an MMKV id. USER_DATA, APP_PV_SID, ELVONIA_COOKIE and USER_TOKEN
     * each name a separate MMKV instance.
     */
    public static final String USER_DATA = "user_data";


    //用户信息保存到本地的字段
    public static final String USER_DATA_FLAG = "my_user_data";

    /**
     * Field keys for the signed-in doctor's profile, such as name, ids, and review or
     * authentication statuses.
     */
    public static final String USER_INFO_DOCTOR_NAME = "doctor_name";
    public static final String USER_INFO_GLOBAL_ID = "global_id";
    public static final String USER_INFO_DOCTOR_UID = "doctor_uid";
    public static final String USER_INFO_IS_PERFECT = "is_perfect";
    public static final String USER_INFO_FROZEN_STATUS = "frozen_status";
    public static final String USER_INFO_AUTHENTICATION_STATUS = "authentication_status";
    public static final String USER_INFO_MODIFY_AUTHENTICATION_STATUS = "modify_authentication_status";
    public static final String USER_INFO_RECIPE_CHECK_STATUS = "recipe_check_status";
    public static final String USER_INFO_INSPECT_STATUS = "inspect_status";

    /**
     * Further profile field keys: certification, contact, department, hospital, introduction, bank
     * and signature review settings.
     */
    public static final String USER_INFO_CERTIFICATION_NUMBER = "certification_number";
    public static final String USER_INFO_DEPARTMENT_ID = "department_id";
    public static final String USER_INFO_MOBILE = "mobile";
    public static final String USER_INFO_AVATAR = "avatar";
    public static final String USER_INFO_WORK_PHOTO = "work_photo";
    public static final String USER_INFO_IDENTIFICATION = "identification";
    public static final String USER_INFO_DOCTOR_LEVEL = "doctor_level";
    public static final String USER_INFO_HOSPITAL_NAME = "hospital_name";
    public static final String USER_INFO_DEPARTMENT_NAME = "department_name";
    public static final String USER_INFO_DEPARTMENT_PHONE = "department_phone";
    public static final String USER_INFO_SPECIALTY = "specialty";
    public static final String USER_INFO_INTRO = "intro";
    public static final String USER_INFO_BANK_NAME = "bank_name";
    public static final String USER_INFO_ACHIEVEMENT = "achievement";
    public static final String USER_INFO_SPECIAL_SIGNED = "special_signed";
    public static final String USER_INFO_REQUEST_QUESTION_RECORD = "request_question_record";
    public static final String USER_INFO_SET_PAY_PASS = "set_pay_pass";
    public static final String USER_INFO_IS_ELECTRONIC_SIGNATURE_IMG_PASS = "is_electronic_signature_img_pass";


    /**
     * MMKV id of cookieStore. ELVONIA_COOKIE_KEY is a key inside that instance.
     */
    public static final String ELVONIA_COOKIE = "ElvoniaCookie";
    public static final String ELVONIA_COOKIE_KEY = "cookie";

    /*保存用户登录信息*/
    public static final String USER_EXPIRES_IN_KEY = "user_expires_in";
    /**
     * Login-related doctor values: area, permission and registration data.
     */
    public static final String DOCTOR_AREA_ID = "doctorAreaId";//医生地理位置
    public static final String DOCTOR_AUTHORITY = "doctorAuthority";//基本医生权限
    public static final String DOCTOR_REGISTER_DATE = "registerDate";//注册日期
    public static final String DOCTOR_AUTHRANGE_TYPE = "authRangeType";//诊疗区域权限
    public static final String DOCTOR_AUTHRANGE_CODE = "authRangeCode";//诊疗权限代码

    /**
     * Entry keys for the access token, refresh token and token time; they differ from USER_TOKEN,
     * which BHCStoreUtils uses as an MMKV id.
     */
    public static final String USER_TOKEN_KEY = "user_token";//用户token key
    public static final String USER_REFRESH_TOKEN_KEY = "user_refresh_token";//刷新token key
    public static final String USER_TOKEN_TIME_KEY = "user_token_time";//token过期时间


    /**
     * Keys for cached request data and counters.
     */
    public static final String PARAMS_REQUEST_SIGN_RESIDENT_DATA = "request_sign_resident_data";

    public static final String PARAMS_REQUEST_MARK_RECORD = "request_mark_record";//缓存待处理问题次数

    public static final String PARAMS_REQUEST_PATIENT_HISTORY_SIGN_DATA
            = "request_patient_history_sign_data";//缓存签约患者历史记录


    public static final String PARAMS_REQUEST_PATIENT_FOLLOW_DATA
            = "request_patient_follow_data";//缓存随访回复请求数据

    public static final String PULL_PEER_LIST_COMPLETE = "pull_peer_list_complete";


    /*保存语音和震动的状态*/
    public static final String PARAMS_SOUND = "sound";
    public static final String PARAMS_VIBRATE = "vibrate";

    public static final String PARAMS_SDK_KEEP_PWD_TIPS = "sdk_keep_pwd_tips";

    //保存头像边距
    public static final String HOLDER_IMG_MARGIN_TOP = "holder_img_margin_top";

    //是否新消息提醒
    public static final String PARAMS_NEW_MSG_TIPS = "new_msg_tips";

    //是否显示消息内容
    public static final String PARAMS_SHOW_MSG_CONTENT = "show_msg_content";

    public static final String PARAMS_ACCEPT_AVOID_INFO = "accept_avoid_info";

    //是否免打扰
    public static final String PARAMS_IS_AVOID = "is_avoid";

    //特别记住不再提醒
    public static final String PARAMS_FRAGMENT_MESSAGE_AUTH_TIPS = "fragment_message_auth_tips";
    //认证中 查看权益按钮
    public static final String PARAMS_FRAGMENT_MESSAGE_AUTH_VIP_TIPS = "fragment_message_auth_vip_tips";
    //医生服务开通
    public static final String PARAMS_DOCTOR_SERVICE_AUTH_TIPS = "doctor_service_auth_tips";
    /**
     * Key for cached function data.
     */
    public static final String CACHE_FUNCTION_DATA = "cache_function_data";
    //上次城市用户选择的城市框的选择
    public static final String PARAMS_LAST_CITY_LIST = "last_city_list";

    public static final String PARAMS_LAST_USER = "last_user";//上一个切换的账号
    /**
     * Used by BHCStoreUtils.tokenStore as an MMKV id, so it names a separate storage instance
     * rather than an entry.
     */
    public static final String USER_TOKEN = "token";
    public static final String PARAMS_DOWNLOAD_ID = "download_id";
    public static final String PARAMS_PUSH_TOKEN = "push_token";


    public static final String MY_LOCATION = "my_location";
    public static final String PARAMS_NIGHT_SET = "night_set";//夜间设置
    /**
     * Flag key for whether the logout tied to a forced upgrade has already been done.
     */
    public static final String VERSION_4_2_9_FORCE_UPDATE_HAS_LOGOUT = "version_4_2_9_force_update_has_logout";//强制升级4.2.9版本已经做了登出

    /**
     * MMKV id for BHCStoreUtils.appPvStore.
     */
    public static final String APP_PV_SID = "pv_sid";

    public static final String USER_CENTER_USER_ID = "user_center_user_id";

    public static final String APP_CHECK_MEMORY = "check_memory_leak";

    public static final String PARAMS_FILE_NAME = "elvonia-doctor";
    /**
     * Flag key for a one-time database clear.
     */
    public static final String IS_CLEAR_OBJECTBOX_DB_423 = "IS_CLEAR_OBJECTBOX_DB_423";

    public static final String SECRETARY_ELVONIA_SUFFIX = "_elvonia_secretary";//秘书问诊阿豪模式后缀
    public static final String PARAMS_ALARM_RINGTONE = "alarm_ringtone";
    public static final String PARAMS_MINYI_TIMES = "mingyi_timestamp";//调用民医接口时间

    /**
     * Key recording whether the protocol has been shown.
     */
    public static final String SHOWED_PROTOCOL = "showed_protocol";
    /**
     * Same text as PARAMS_LAST_CITY_LIST, so reads and writes through either constant reach the
     * same entry of a store.
     */
    public static final String LAST_CITY_LIST = "last_city_list";
}
