/*
 * Collects relative endpoint paths as string constants and builds one absolute prefix URL from the
 * signed-in doctor's identity. getWYServerUrlPrefix reads the doctor uid from the account store
 * and 3DES-encrypts it. It then URL-encodes the result as the unionId query parameter and appends
 * it to the configured server URL, ending with an empty target parameter.
 */
package com.elvonia.sq.doctor.module;

import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;

import java.net.URLEncoder;

public class UrlManager {

    /**
     * Each path here starts with a slash and has no scheme or host. Only the two banner paths end
     * with a trailing slash, and removing that slash changes the requested path.
     */
    public static final String HOME_BANNER_LIST = "/banner/list/";
    // 注意：启屏不能做全局错误监视根据status状态码跳转
    public static final String BOOT_SCREEN_INFO = "/banner/bootscreen/";
    //健康宣教列表
    public static final String QUERY_HEALTH_PUBLIC_LIST = "/health/education/list";
    //删除健康宣教
    public static final String DELETE_HEALTH_PUBLIC = "/health/education/delete";

    //新增宣教主体内容
    public static final String COMMIT_CREATE = "/health/education/add";
    //查询一级宣教属性区域
    public static final String QUERY_DOCTOR_AREA = "/health/education/doctor/area";
    //查询一级下二级列表
    public static final String QUERY_NEXT_AREA_LIST = "/health/education/area/id";

    //健康教育消息发送模板列表
    public static final String HEALTH_PUBLICITY_TEMPLATE_LIST = "/health/education/new/list";
    //健康教育消息发送模板详情
    public static final String HEALTH_PUBLICITY_TEMPLATE_DETAIL = "/health/education/new/detail";
    //我的消息列表
    public static final String MY_MESSAGE_LIST = "/api/im/my-message-nav";
    //公告列表
    public static final String PUBLIC_NOTICE_LIST = "/health/education/notice/list";

    //发送记录发送群组区域
    public static final String SEND_TYPE_LIST = "/health/education/message/type";

    //团队列表
    public static final String DOCTOR_TEAM_LIST = "/api/doctor-team/doctor-team-list";
    //认证申诉列表
    public static final String ACCOUNT_APPEAL = "/populationsign/appealList";
    //首页功能菜单
    public static final String DOCTOR_FUNCTION_MENU = "/api/app/home/menu";
    //远程会诊
    public static final String REMOTE_CONSULTATION = "/clinic/order/list";
    //我的会诊记录
    public static final String CONSULTATION_RECORD = "/clinic/order/record";
    //医师协作列表
    public static final String DOCTOR_COOPERATION = "/clinic/order/menu/list";
    //转入数量
    public static final String REFERRAL_TURN_IN = "/referral/turn/in/list";
    //转出数量
    public static final String REFERRAL_TURN_OUT = "/referral/turn/out/list";
    //待办消息
    public static final String REFERRAL_MESSAGE = "/referral/wait/handle/list";
    //群发消息区域
    public static final String GROUP_SEND_AREA_LIST = "/api/health-education/tag-list";
    //群发消息，标签
    public static final String CHRONIC_TAG_LIST = "/api/chronic/tag-list";
    //群发消息，处方列表
    public static final String CHRONIC_LIST = "/api/chronic/get-prescription-list";
    //中医体质模块列表
    public static final String ZY_PHYSIQUE_LIST = "/zyphysique/userlist";
    //首页消息数量
    public static final String HOME_MESSAGE_NUM = "/api/im/my-message";
    //患者报告列表
    public static final String PATIENT_REPORT_LIST = "/api/patients/patients-report-list";
    //患者报告详情
    public static final String PATIENT_REPORT_DETAIL = "/api/patients/patients-report-detail";
    //患者报告审核
    public static final String PATIENT_REPORT_EXAMINE = "/api/patients/patients-report-examine";
    //患者报告自动审核的开关状态查询
    public static final String PATIENT_REPORT_AUTO_EXAMINE_STATUS = "/api/patients/get-auto-examine-status";
    //患者报告自动审核的开关切换
    public static final String PATIENT_REPORT_AUTO_EXAMINE_STATUS_SWITCH = "/api/patients/patients-auto-examine";
    //待处理列表数据
    public static final String UN_PROCESS_DATA = "/app/inspect/search/todolist/page";
    //几个获取认证信息的拼接地址，需要带上weiyi的域名
    public static String getWYServerUrlPrefix() {
        // The prefix starts empty and is assigned only in the last step, so an exception anywhere
        // returns the empty string rather than a half-built URL.
        String prefix = "";
        try {

            // doctoruid is turned into its decimal string before encryption. If getAccount returns
            // null, this dereference throws and the catch leaves the prefix empty.
            String uid = String.valueOf(AccountServiceManager.getInstance().getAccount().doctoruid);
            /** 进行3des 加密 */
            String unionId = Encryption.encrypt3DES(uid).trim();
            // URLEncoder escapes characters such as +, / and = that cipher text can contain; for
            // example, a+b= becomes a%2Bb%3D. The trailing target= is left without a value, so the
            // string ends ready for one to be appended.
            prefix = ConfigServiceManager.getInstance().getIxveRelServerUrl() + "/partner/common/oauth?unionId=" + URLEncoder.encode(unionId, "UTF-8") + "&target=";
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
        return prefix;
    }
    //其他服务新增
    public static final String OTHER_SERVICE_ADD = "/ServiceExtra/serviceExtraAdd";
}
