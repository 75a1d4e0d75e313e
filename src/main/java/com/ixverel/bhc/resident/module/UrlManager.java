/*
 * Holds the resident module's request paths as string constants, each relative with no scheme or
 * host, so whatever sends a request must supply the server part. Request classes hand one back
 * from url(); MyPatientOpenStatusRequest returns MY_PATIENT_OPEN_STATUS this way. The paths fall
 * into two families, those under /api/ and those without it. Keep each prefix and each spelling
 * exactly as written.
 */
package com.ixverel.bhc.resident.module;

public class UrlManager {

	// 居民待签约信息
	public static final String RESIDENT_SIGN_INFO = "/api/sign/sign-detail";
	// 居民信息/家庭信息同步至居民档案
	public static final String FAMILY_SIGN_LIST = "/api/population/get-family-sign-list";

	/**
	 * Two tag paths under /api/population, followed by two under /tag with no /api prefix; the two
	 * pairs share no common base.
	 */
	public static final String RESIDENT_DETAIL_LABEL = "/api/population/populationtag";
	public static final String RESIDENT_DETAIL_LABEL_SAVE = "/api/population/tagsave";
	public static final String LABEL_OF_RESIDENT = "/tag/list";
	public static final String RESIDENT_OF_LABEL = "/tag/user/list";
	public static final String SIGN_CONFIRM_INFO = "/signservice/signconfirm";// 双签署时，签约服务包列表、签约人、亲属信息接口
	public static final String SIGN_CONFIRM_INFO_ADD = "/signservice/add";// 双签署时，提交已选择完成的服务包、提交居民签约人、亲办人信息等接口
	public static final String CHECK_VERIFY_CODE = "/populationsign/checkverifycode";//校验验证码是否错误
	public static final String SEND_VERIFY_CODE = "/populationsign/sendverifycode";//发送验证码
	public static final String SERVICE_RECORD = "/timeline/lists";//服务记录
	public static final String TEAM_LIST = "/api/doctor-team/team-list";//团队列表
	public static final String RESIDENT_SIGN_GROUP = "/api/sign/update-sign-picture";//居民签约分组
	/**
	 * The four /population/ paths have no /api prefix; POPULATION_SEND_CODE is a separate
	 * code-sending path from SEND_VERIFY_CODE and SEND_CAPTCHA.
	 */
	public static final String POPULATION_CHECK = "/population/check";
	public static final String POPULATION_NAME = "/population/name";
	public static final String POPULATION_OCCUPY = "/population/occupy";
	public static final String POPULATION_SEND_CODE = "/population/send/code";
	/**
	 * Two sign-list paths outside /api, one under /sign and one under /doctor/sign.
	 */
	public static final String RESIDENT_TEAM_SIGN_LIST = "/sign/team/list";
	public static final String RESIDENT_LIST_OF_HEALTH_RECORD = "/doctor/sign/list";
	public static final String ADD_POPULATION_SIMPLE = "/api/population/add-population-simple";//添加户主
	public static final String GET_EDIT_BASIC_POPULATION_INFO = "/api/population/get-edit-basic-population-info";//获取户主编辑信息
	public static final String SAVE_BASIC_POPULATION_INFO = "/api/population/save-basic-population-info";//保存基本信息
	public static final String GET_POPULATION_BASIC_INFO = "/api/population/get-population-basic-info";//获取户主基本信息
	public static final String UPDATE_CONTACTS = "/api/population/update-contacts";//修改户主基本信息
	public static final String GET_HOUSE_HOLDER_INFO = "/api/population/get-houseHolder-mobile";//获取户主信息
	public static final String CHILD_CODING = "/api/population/get-children-code-auth";//户主签约免费减的获取
	public static final String GET_FAMILY_INFO = "/api/population/get-family-info";//获取家庭信息列表
	public static final String CANCEL_HOUSEHOLDER = "/api/population/cancel-householder";//删除家庭档案/取消户主资格
	
	public static final String GET_MANAGE_DOCTOR_INFO = "/api/population/get-manage-doctor-info";//获取管理医生或家庭团队信息
	public static final String RESIDENT_DETAIL = "/api/population/population-detail";//居民详情
	public static final String RESIDENT_REMOVEMANAGER = "/populationsign/removeInTheTube";//移除权限
	public static final String RESIDENT_MANAGER_DOCTOR_INFO = "/populationsign/getManageDoctorInfo";//管理信息
	public static final String AREA_SUBS = "/api/area/subs";//签约辖区
	public static final String ADD_OTHER_SERVICE = "/ServiceExtra/serviceExtraAdd";//添加慢病、妇女儿童信息
	public static final String NEW_RESIDENT_LIST = "/api/population/manage-list";//待签列表
	/**
	 * Capital T here, unlike SERVICE_RECORD's lowercase /timeline; keep the case as written, since
	 * URL paths can be case-sensitive.
	 */
	public static final String SIGNING_RECORD_DETAIL = "/Timeline/userSignInfo";//签约记录详情
	public static final String DOCTOR_AREA_ID = "/api/doctor/doctorAreaId";//获取签约辖区pid
	/**
	 * This is the only path here that ends in a slash, so anything appended to it must not start
	 * with another.
	 */
	public static final String RESIDENT_SIGN_PERMISSION = "/sign/permission/";//签约医生权限
	public static final String MANAGE_SEARCH = "/api/population/manage-search";//居民管理模糊搜索
	/**
	 * This is a different path from CHECK_VERIFY_CODE, which lives under /populationsign; swapping
	 * the two changes which endpoint is called.
	 */
	public static final String CHECK_VERIFICATION_CODE = "/api/population/check-verification-code";//校验当前输入验证码是否是发送的验证码

	public static final String ADD_APPEAL = "/api/population/add-appeal";//添加申诉

	public static final String GET_APPEAL_INFO = "/api/population/get-appeal-info";
	public static final String ONLINE_DIAGNOSIS_LIST = "/api/patients/online-patients-list";//在线问诊我的病人
	/**
	 * MyPatientOpenStatusRequest returns this path, and its response parses into
	 * MyPatientOpenStatus.
	 */
	public static final String MY_PATIENT_OPEN_STATUS = "/api/patients/patients-auth";
	public static final String MY_PATIENT_LIST = "/api/patients/patients-list";
	/**
	 * The terminate-info path is this path with /info appended.
	 */
	public static final String RESIDENT_TERMINATE = "/sign/terminate";
	public static final String RESIDENT_TERMINATE_DETAIL = "/sign/terminate/info";
	public static final String RESIDENT_TEAM_SIGN_LABEL = "/sign/population/tag";
	
	public static final String SAVE_POPULATION_RELATION = "/api/population/save-population-relation";
	
	public static final String DELETE_POPULATION_RELATION = "/api/population/delete-population-relation";
	
	// 管家服务
	public static final String GET_FAMILY_LIST = "/api/population/get-family-list";
	/**
	 * From here on the prefixes are mixed: /api/population, /api/sign and /populationsign.
	 */
	public static final String GET_DEPUTY_LIST = "/api/population/get-deputy-list";
	public static final String PERFECT_POPULATION_CARD = "/api/population/perfect-population-card";
	public static final String CHANGE_DEPUTY = "/api/sign/change-deputy";
	public static final String SEND_CAPTCHA = "/populationsign/sendcaptcha";
	public static final String GET_SUBAREA = "/populationsign/getsubarea";
}
