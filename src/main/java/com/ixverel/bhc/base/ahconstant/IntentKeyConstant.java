/*
 * Collects the string names used as Intent extra keys, so that sending and receiving activities
 * read and write the same extra. Most values are plain identifiers, but two constants share one
 * value, and one holds a file name rather than a key.
 */
package com.ixverel.bhc.base.ahconstant;

public class IntentKeyConstant {
    /** 让App.getPID()等于注册机登录成功返回的PID （恢复主页面中使用） */
    public static final String USE_BY_MAIN = "use_by_main";
    /** 信息 */
    public static final String COMMON_INPUT_APPEND = "common_input_append";
    /** 最大长度 */
    public static final String COMMON_INPUT_MAX_LENGTH = "common_input_max_length";
    /** 提示词 */
    public static final String COMMON_INPUT_HINT = "common_input_hint";
    /** 是否添加cookie */
    public static final String ADD_COOKIE = "add_cookie";
    /** 是否需要finish掉当前Activity */
    public static final String FINISH_ACTIVITY = "finish_activity";
    /** 跳转类型 */
    public static final String JUMP_CODE = "jump_code";
    public static final String RIGHT_TITLE_TEXT = "right_title_text";
    /** 首页push和健康档案 */
    public static final String KEY_IS_FROM_SERVICE_PACKAGE = "key_is_from_service_package";

    // 跳转的目标acitivty
    public static final String KEY_TARGET_ACTIVITY = "target_activity";
    /** 右侧按钮是恢复标题还是提交表单， value:true or false */
    public static final String RESET_TITLE  = "reset_title";

    /**
     * The share keys have shorter values than their names, such as share_picurl, so any code that
     * reads the literal string must use the value, not the constant name.
     */
    public static final String WEB_SHARE_TITLE = "share_title";
    public static final String WEB_SHARE_URL = "share_url";
    public static final String WEB_SHARE_PIC_URL = "share_picurl";
    public static final String WEB_SHARE_CONTENT = "share_content";
    public static final String PICTUREVIEWER_TYPE = "picture_viewer_type";
    public static final String PICTUREVIEWER_PICS = "picture_viewer_pics";
    public static final String PICTUREVIEWER_INDEX = "picture_viewer_index";

    /** 见习医生 成为正式的主治医师后改编手机号和密码 要更换检查方式 */
    public static final String AUTH_TYPE = "auth_type";
    /**
     * DOCTOR_UID and DOCTOR_NAME use run-together lowercase values, unlike most keys here, so they
     * must be copied exactly wherever the extra is read by its literal string.
     */
    public static final String DOCTOR_UID = "doctoruid";
    public static final String DOCTOR_NAME = "doctorname";

    /** 认证状态 */
    public static final String AUTH_STATUS = "AUTH_STATUS";

    //选择的功能Code
    public static final String KEY_SELECT_FUNCTION_CODE = "select_function_code";
    /**
     * 是否显示banner
     */
    public static final String KEY_NEED_SHOW_BANNER = "need_show_banner";


    /**
     * 更换副账号，入口  1：填写签约信息，2：去签约
     */
    public static final String KEY_CHANGE_DEPUTY_FROM_TYPE = "key_change_deputy_from_type";

    public static final String HEALTH_PUBLICITY_TEMPLATE_TITLE_ID = "health_publicity_template_title_id";
    public static final String FROM_TYPE = "from_type";

    public static final String FROM = "from";

    /**
     * 圈子版块id
     */
    public static final String SUGGESTION_CATGORYID = "suggestion_catgoryid";
    /**
     * 是否直接从聊天界面跳转的值
     */
    public static final String IS_FROM_CHAT_ACTIVITY_SKIP = "is_chat_skip";
    /**
     * 用于传递签名的加密内容
     */
    public static final String FACE_MOVE_ID = "face_move_id";

    /**
     * Has the same value as PID, so both constants address one extra; putting both on an Intent
     * keeps only the last value written.
     */
    public static final String KEY_RESIDENT_PID = "pid";
    public static final String LOADING_WEB_TITLE = "loading_web_title";
    public static final String LOADING_WEB_URL = "loading_weburl";

    public static final String SEARCH_EDIT_VIEW_KEY = "search_edit_view";

    /**
     * 获取签名专用数据
     */
    public static final String SIGNATURE_HINT    = "signature_hint";
    public static final String SIGNATURE_NEXT_BTN    = "signature_next_btn";
    /**
     * Its value is just id, which collides with any other extra named id on the same Intent.
     */
    public static final String SIGNATURE_ID    = "id";
    /**
     * Not an extra key but a file name ending in .jpg; SIGN_PIC_PATH and SIGN_PIC_URL next to it
     * are ordinary keys.
     */
    public static final String SIGN_PATH       = "sign_path.jpg";
    public static final String SIGN_PIC_PATH  = "sign_pic_path";
    public static final String SIGN_PIC_URL = "sign_pic_url";

    /**
     * 邀请类型
     */
    public static final String INVITE_TYPE     = "invite_type";

    // 圈子评论信息
    public static final String LIVE_DATA_BUS_KEY = "live_data_bus_key";

    /**
     * 需要扫码请求码： 1：添加患者  2：处方邀请  3：搜索医院  4：搜索医生 （文档中：resultCode:1:科普文章 2：处方邀请 3：搜索医院 4：搜索医生）
     */
    public static final String SCAN_TYPE = "scan_request_code";


    /**
     * 协议弹框的类型
     */
    public static final String PROTOCOL_DIALOG_TYPE = "dialog_type";

    public static final String PID = "pid";

    public static final String GLOBAL_ID = "globalId";

    /**
     * Holds the values sent under the KEY_CHANGE_DEPUTY_FROM_TYPE extra; its two codes match the 1
     * and 2 listed on that key.
     */
    public static class ChangeDeputyFromTypeStatus {
        /**
         *  入口点填写签约信息
         */
        public static final int SIGN_INFO = 1; // 从入口点进入，需要填写签约信息
        /**
         * 直接去签约
         */
        public static final int GO_SIGN = 2;
    }

    /**
     * The gallery keys use camel-case values, unlike the snake-case keys above.
     * GALLERY_RESULT_DATA is the plain key data, so it is shared by name with any other extra
     * called data.
     */
    public static final String GALLERY_CHOOSE_MODE = "chooseMode";
    public static final String GALLERY_SELECT_LIST = "selectList";
    public static final String GALLERY_LIMIT = "limit";
    public static final String GALLERY_CONSULT_TYPE = "consultType";
    public static final String GALLERY_RESULT_DATA = "data";

    // intent activity 的标题
    public static final String ACTIVITY_TITLE = "activity_title";
}
