/*
 * Declares string keys, one broadcast action and several groups of integer codes that other
 * classes share. A key is matched by its exact text, so the writer and the reader of a value must
 * both use the same constant rather than a retyped literal. The integer groups reuse the same
 * numbers: 1 is the "not viewing" physique code, the test request code and the chief-complaint
 * section at once. A code therefore only has meaning together with the key or the context it is
 * read in.
 */
package com.elvonia.sq.doctor.contants;

public class ElvoniaExtraContants {
    /** 网络状态变化的广播 */
    public static final String NET_CHANGE_ACTION="android.net.conn.CONNECTIVITY_CHANGE";
    public static final String PATIENTFID="patientFid";
    public static final String PATIENTNAME="patientname";
    public static final String PATIENTUID="patientuid";
    public static final String ISUID="isUid";
    public static final String PATIENTFROM="patientFrom";
    public static final String PATIENTSIGN="patientSign";
    public static final String IDCARD="card_num";
    /**
     * The value stored under this key is one of the two codes below: 0 shows physique data and 1
     * hides it.
     */
    public static final String PHYSIQUE_TYPE="physique_type";
    public static final int PHYSIQUE_TYPE_ALL=0;//查看体质
    public static final int PHYSIQUE_TYPE_UNPHYSIQUE=1;//不查看体质


    public static final String ISME="isme";
    public static final String MOBILE="mobile";
    public static final String NEEDSUBMIT="needSubmit";
    public static final String PID="pid";
    public static final String CATGORYID="catgoryid";
    public static final String PROBLEMID="problem_id";
    public static final String JUDGEMAIN="judge_main";//病历写好后回到主页
    public static final String FROM_EDIT_CASE = "from_edit_case";
    public static final String SUBMITTYPE="submitType";
    public static final String ISFROMCHATACTIVITYSKIP="is_chat_skip";
    public static final String PDF_URL="pdf_url";
    public static final String PDF_SHOW_NAME="pdf_show_name";
    public static final String OFFLINE_TRAIN_ID="offline_train_id";
    public static final String ONLINE_TRAIN_ID="online_train_id";
    public static final String KEY_RESIDENT_SKIP_FINISH="skip_finish";
    public static final String IM_MSG_TYPE="im_msg_type";
    public static final String AGREEMENT_CONTENT="agreement_content";//协议的内容
    public static final String SIGN_PROTOCOL_CONTENT="sign_protocol_content";
    public static final String INTENT_KEY_IS_NEED_SUBMITED="intent_key_is_need_submited";

    public static final String SCAN_TYPE="scan_type";

    /**
     * The referral status values are not consecutive (0, 1, 3, 99, 100), so compare them only by
     * exact value and never treat them as indices or a range.
     */
    public static final int REFERRAL_STATUS_TYPE_ALL = 0;// 全部转诊
    public static final int REFERRAL_STATUS_TYPE_ALLICATION = 1;// 转诊申请
    public static final int REFERRAL_STATUS_TYPE_REJECTED = 3;// 被拒绝的
    public static final int REFERRAL_STATUS_TYPE_CONFIRMED_NO_VISIT = 99;// (没有上传病历就绑定)
    public static final int REFERRAL_STATUS_TYPE_CONFIRMED_VISITED =  100;// (上传病历后绑定)

    public static final String RESULT_STRING="resultString";
    public static final String CON_URL = "con_url";// 跳转到详情
    public static final String REFERRAL_CONSULTATION_Title = "title";//转诊会诊报告标题

    // 远程会诊需要的key
    public static final String REMOTE_CONSULTATION_GLOBAL_ID = "globalId";
    public static final String REMOTE_CONSULTATION_STATUS = "orderStatus";

    public static final String RESET_TITLE = "reset_title";//修改详情的标题
    public static final String PATIENT_SCAN_RESULT="patient_scan_result";
    public static final String CASEID="caseid";
    public static final String CASEDETAIL="caseDetail";
    public static final String WEBTITLE="web_title";
    public static final String CHECK_STATUS="status"; // 审核状态

    // 分享
    public static final String SHARETITLE="share_title";
    public static final String SHARECONTENT="share_content";
    public static final String SHAREURL="share_url";
    public static final String SHAREPICURL="share_picurl";

    public static final String HEALTH_RECORD_TYPE="health_record_type";

    public static final String ACTIVITYTITLE="activity_title";

    public static final String ACTIVITYCONTENT="activity_content";

    public static final String ACTIVITYHINT="activity_hint";
    // 业务id
    public static final String WEB_ID="id";

    /**
     * The text of each of these five keys starts with a space, and that space is part of the key,
     * so a lookup only matches when it uses these constants.
     */
    public static final String EVENT_NO=" eventNo";
    public static final String EVENT_TYPE=" eventType";
    public static final String SUB_EVENT_NO=" subEventNo";
    public static final String SUB_EVENT_TYPE=" subEventType";
    public static final String ORG_CODE=" orgCode";

    public static final String FROM="from";
    public static final String FROM_TYPE="from_type";

    /**
     * These study flow codes run from 1 to 5, and DO_NOTHING_CODE marks an outcome that needs no
     * action.
     */
    public final static int TEST_REQUEST_CODE = 1;//测验 分析 type
    public final static int CONTINUE_STUDY_CODE = 2;//复习 继往开来中回顾继续学习code
    public final static int REVIEW_STUDY_CODE = 3;
    public final static int EXIT_STUDY_CODE = 4;//复习 继往开来中回顾退出学习code
    public final static int DO_NOTHING_CODE = 5;//复习 继往开来中回顾无意义code

    /**
     * The record section codes run from 1 to 11 without gaps, from chief complaint through other
     * attachments, and they overlap the study codes above.
     */
    public final static int CHIEF_COMPLAINT = 1;//建议检查 主诉
    public final static int HISTORY_OF_PRESENT_ILLNESS = 2;//建议检查， 现病史
    public final static int PAST_MEDICAL_HISTORY = 3;//建议检查，既往史
    public final static int PHYSICAL_EXAMINATION = 4;// 体格检查

    public final static int ASSIST_EXAMINATION = 5;//建议检查， 辅助检查
    public final static int DIAGNOSE = 6;//建议检查， 诊断
    public final static int TREAT_SUGGESTION = 7;//建议检查，治疗建议
    public final static int EXAMINATION_REPORT = 8;//建议检查，查看检查报告
    public final static int ORDONNANCE = 9;//建议检查，处方笺

    public final static int ACCESS_TO_CASE = 10;//查看档案：  访问病案库

    public final static int OTHERATTACHEMENT = 11;//查看档案：  其他附件

    public static final String ADDCOOKIE="add_cookie";

    /**
     * The field has the same name as the ButtonType enum in this package. In expressions inside
     * this class, Java resolves the unqualified name ButtonType to this String field, so the enum
     * must be written with its full name here.
     */
    public  static  final  String ButtonType="buttonType";

    public static final String LOADINGWEBURL="loading_weburl";

}
