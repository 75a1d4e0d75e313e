/*
 * Collects the string keys and integer request codes that the resident module's pages share to
 * pass values and tell returned results apart. A value written under one of these keys can only be
 * read back under the identical string, so sender and receiver should both refer to the constant
 * rather than retype its text. The key strings are case-sensitive and all distinct from one
 * another. The request codes 137, 1000 through 1009, 10010 and 10011 are also distinct, so a page
 * that starts several of them can tell each result apart by its code alone.
 */
package com.ixverel.bhc.resident.constant;

/**
 * @描述 key值
 */
public class KeyConstant {
    /**
     * 居民userId
     */
    public static final String KEY_RESIDENT_UID = "patientuid";

    public static final String SAVE_LOCAL_DATA = "save_local_data";
    /** 居民基础信息 */
    public static final String RESIDENT_BASE_INFO = "resident_base_info";
    /** 居民头像 */
    public static final String KEY_RESIDENT_AVATAR = "patientavatar";
    /**
     * 居民pid
     */
    public static final String KEY_RESIDENT_PID = "pid";
    /** 是否移除管理医生 */
    public static final String  IS_REMOVE_MANAGER  =    "is_remove_manager";
    /**
     * Its value is a from-type code; ResidentConstant.ChangeDeputyFromTypeStatus defines ints 1
     * and 2 under this name.
     */
    public static final String KEY_CHANGE_DEPUTY_FROM_TYPE = "key_change_deputy_from_type";
    /**
     * 居民名称
     */
    public static final String KEY_RESIDENT_NAME = "patientname";
    /**
     * 居民出生日期
     */
    public static final String KEY_RESIDENT_BIRTHDAY = "resident_birthday";
    /**
     * 居民登记性别
     */
    public static final String KEY_RESIDENT_GENDER = "resident_gender";
    /**
     * 居民性别
     */
    public static final String KEY_RESIDENT_GENDER_TEXT = "resident_gender_text";
    /**
     * 居民姓氏
     */
    public static final String KEY_RESIDENT_FAMILY_NAME = "resident_family_name";
    public static final String IS_MULTIPLAYER = "isMultiplayer";
    /*跳转的事件编号，app唯一码*/
    public static final String EVENT_NO = " eventNo";
    /*跳转的子事件编号，app唯一码*/
    public static final String SUB_EVENT_NO = " subEventNo";
    /*机构编码*/
    public static final String ORG_CODE = " orgCode";
    /*事件类型*/
    public static final String EVENT_TYPE = " eventType";
    /*子事件类型*/
    public static final String SUB_EVENT_TYPE = " subEventType";
    /*居民详情页面去签约页面的requestCode*/
    public static final int REQUEST_CODE_RESIDENTDETAIL_GO_SIGN = 1003;

    /**
     * 居民身份证件类型
     */
    public static final String KEY_RESIDENT_CARDTYPE = "card_type";
    /**
     * 居民身份证件号
     */
    public static final String KEY_RESIDENT_IDCARD = "card_num";
    /**
     * 居民Fid
     */
    public static final String KEY_RESIDENT_FID = "patientFid";
    /**
     * isUid
     */
    public static final String KEY_RESIDENT_ISUID = "isUid";
    /**
     * 居民来源 patientFrom
     */
    public static final String KEY_RESIDENT_SOURCE = "patientFrom";
    /**
     * 页面 Title
     */
    public static final String KEY_RESIDENT_TITLE = "activity_title";
    /**
     * 标签页面RequestCode 1
     */
    public static final int REQUEST_CODE_RESIDENT_LABEL_OF_USER = 1002;
    /**
     * 标签页面 RequestCode 2
     */
    public static final int REQUEST_CODE_LABEL = 137;
    /**
     * 标签页面 RequestCode 3
     */
    public static final int REQUEST_RESIDENT_DETAIL_LABEL = 10010;
    /**
     * 用户详情 页面返回
     */
    public static final int REQUEST_USER_DETALI_INFO = 10011;
    /** 详情返回*/
    public static final int REQUEST_CODE_SIGNINFO_TERMINATIONDETAIL = 1000;
    /** 居民详情页面 签约信息 RequestCode */
    public static final int REQUEST_CODE_RESIDENTDETAIL_SIGNINFO = 1001;
    /**是否从签约添加居民*/
    public static final String   ADD_USER_FROM_SIGN    = "add_user_from_sign";
    /** 签约状态 */
    public static final String  IS_SIGN    =   "is_sign";

    /**
     * Separate from KEY_RESIDENT_IDCARD ("card_num"): an ID number put under "id_card" is not
     * found by a lookup under "card_num", and the reverse.
     */
    public static final String RESET_CARD_INFO = "reset_card_info";//是否需要修改 身份证信息
    public static final String RESIDENT_ID_CARD = "id_card";//身份证号
    /**
     * Separate from KEY_RESIDENT_NAME ("patientname"), so a reader must use the same one of the
     * two keys as the writer.
     */
    public static final String RESIDENT_NAME = "name";//姓名

    /**
     * 居民详情页面 跳转 居民详情 标签页 来源
     */
    public static final String RESIDENT_DETAIL_OF_LABEL_FROM = "resident_detail_of_from";
    /**
     * Sits alongside RESIDENT_DETAIL_OF_LABEL_FROM, whose text is "resident_detail_of_from"
     * without the word "label".
     */
    public static final String RESIDENT_DETAIL_OF_LABEL_EDIT_STATUS = "resident_detail_of_label_edit_status";
    /**
     * 切换主责医生 功能 需要 的 参数
     */
    public static final String TAKE_UP_PID = "take_up_pid";
    /**
     * TAKE_UP_PID, SIGN_PID_S, DEPUTY_PID and KEY_RESIDENT_PID are four different keys, so each
     * pid travels under its own key and none overwrites another.
     */
    public static final String SIGN_PID_S = "sign_pid_s";
    public static final String CHANG_NAME_KEY = "change_name_key";

    /**
     * A generic "from_type" key. RESIDENT_COMPLAIN_FROM_TYPE, RESIDENT_SEARCH_RESULT_FROM_TYPE,
     * SEARCH_RESIDENT_FROM_TYPE and KEY_CHANGE_DEPUTY_FROM_TYPE are separate strings, so a value
     * sent under one is not seen under another.
     */
    public static final String FROM_TYPE   = "from_type";
    public static final String MOBILE_TYPE   = "mobile_type";
    public static final String DOCTOR_AREA_ID   = "doctor_area_id";
    /**随访诊疗传的key*/
    public static final String ONLINE_DIAGNOSIS_KEY_FOLLOW_ID = "online_diagnosis_key_follow_id";
    public static final String KEY_SIGN_DOCTOR_ID = "sign_doctor_id";
    /**
     * 与居民关系
     */
    public static final String KEY_RELATION_SHIP = "relation_ship";
    public static final String KEY_RESIDENT_TYPE = "key_resident_type";
    public static final String KEY_RESIDENT_VALUE = "key_resident_value";
    public static final String SIGN_PROTOCOL_CONTENT = "sign_protocol_content";


    public static final String AGREEMENT_CONTENT = "agreement_content";
    /**
     * webView 加载
     */
    public static final String KEY_RESIDENT_WEBVIEW_URL = "loading_weburl";
    /**
     * The text is "search_resident_type", not the constant's name, and differs from
     * SEARCH_RESIDENT_FROM_TYPE ("search_resident_from_type"), so find uses by the constant rather
     * than the text.
     */
    public static final String KEY_RESIDENT_SIGN_TYPE = "search_resident_type";

    public static final String KEY_MOBILE = "mobile";
    /**
     * 是否来自服务包列表
     */
    public static final String KEY_IS_FROM_SERVICE_PACKAGE = "key_is_from_service_package";
    /**
     * The text has mixed case ("is_Sms"), and because lookups are case-sensitive, "is_sms" would
     * miss it.
     */
    public static final String IS_SMS = "is_Sms";

    public static final String IS_LAND_LINE_SIGN =  "is_land_line_sign";

    public static final String KEY_RESIDENT_CODE = "key_resident_code";

    /**
     * 修改代理人需要的参数
     */
    public static final String OTHER_FAMILY_RELATION = "other_family_relation";
    /**
     * MobileAppealConstant holds the int selection codes named for this purpose.
     */
    public static final String MOBILE_APPEAL_SELECT_TYPE = "mobile_appeal_select_type";
    /**
     * The upload-time and upload-picture keys below are separate entries, so each is read on its
     * own.
     */
    public static final String KEY_SIGN_GROUP_PHOTO_UPLOAD_TIME =  "sign_group_photo_upload_time";
    public static final String KEY_SIGN_GROUP_PHOTO_UPLOAD_PIC =  "sign_group_photo_upload_pic";
    public static final String RESIDENT_BEAN =    "resident_bean";

    public static final String MANAGE_DOCTOR_ID = "manage_doctor_id";
    /*添加成员手机异常修改手机需要*/
    public static final String HEALTH_DATA_ID = "health_data_id";
    public static final String PHONE_CHANGE_TYPE = "phone_change_type";
    public static final String DEPUTY_PID = "deputy_pid";
    public static final String FAMILY_RELATION_TYPE = "family_relation_type";
    /**
     * Its text extends FAMILY_RELATION_TYPE's "family_relation_type" with "_DES", but keys match
     * only in full, so the two never collide.
     */
    public static final String FAMILY_RELATION_DES = "family_relation_type_DES";
    public static final String IS_HOUSE_HOLDER = "is_house_holder";
    /**
     * ResidentConstant.ResidentComplainFrom defines the codes 1 and 2 under this name.
     */
    public static final String RESIDENT_COMPLAIN_FROM_TYPE = "resident_complain_from_type";
    public static final String RESIDENT_SEARCH_RESULT_FROM_TYPE = "resident_search_result_from_type";
    /**
     * ResidentConstant.ResidentSearchFromStatus defines the codes 1 to 3 under this name.
     */
    public static final String SEARCH_RESIDENT_FROM_TYPE = "search_resident_from_type";
    public static final String INSPECT_TYPE = "inspect_type";

    // 移动端申诉
    public static final int REQUEST_CODE_MOBILE_APPEAL = 1004;
    // 上传照片
    public static final int REQUEST_CODE_UPLOAD_IMAGE = 1005;
    // 签约协议页面
    public static final int REQUEST_CODE_SIGN_AGREEMENT = 1006;

    // 团队医生列表
    public static final int REQUEST_CODE_TEAM_DOCTOR_LIST = 1007;
    //电子签名
    public static final int REQUEST_ELECTRONIC_SIGNATURE = 1008;
    /**
     * Closes the run 1000 to 1009, so a new request code must avoid these values as well as 137,
     * 10010 and 10011.
     */
    public static final int REQUEST_SIGN_FISH = 1009;
    public static final String KEY_RESIDENT_SKIP_FINISH = "skip_finish";
    public static final String IS_VERIFY_PHONE  = "is_verify_phone";
}
