package com.ixverel.bhc.app.message;

public class MessageType {

	/**
	 * 合作申请
	 */
	public static final int DOCTOR_COOPERATION = 1;
	/**
	 * 签约记录
	 */
	public static final int SIGN_RECORD = 3;
	/**
	 * 投诉建议
	 */
	public static final int COMPLAINT_INFORMATION = 7;
	/**
	 * 患者报道
	 */
	public static final int PATIENT_REPORTS = 11;
	/**
	 * 全科团队
	 */
	public static final int FAMILY_MEDICINE_TEAM = 13;
	/**
	 * 健康档案
	 */
	public static final int HEALTH_RECORDS = 15;
	/**
	 * 健康科普
	 */
	public static final int HEALTH_EDUCATION = 17;
	/**
	 * 健康随访
	 */
	public static final int HEALTH_FOLLOW_UP = 19;
	/**
	 * 体格识别
	 */
	public static final int PHYSICAL_IDENTIFICATION = 21;
	/**
	 * 待处理
	 */
	public static final int UN_PROCESS_DATA = 22;
	/**
	 * 家医服务
	 */
	public static final int JIAYI_SERVICE = 23;
	/**
	 * 区域公告
	 */
	public static final int REGIONAL_BULLETIN = 9;

	/**
	 * 代办单
	 */
	public static final String REFERRALS_PENDING_ORDER_TO_DOCTOR = "referrals_pending_order_to_doctor";
	/**
	 * (医生app)患者上报消息
	 */
	public static final String USER_REPORT_TO_DOCTOR = "user_report_to_doctor";
	/**
	 * 医生请求成为好友
	 */
	public static final String DOCTOR_APPLY_FRIEND_TO_DOCTOR = "doctor_apply_friend_to_doctor";
	/**
	 * 医生接受好友邀请
	 */
	public static final String DOCTOR_AGREE_FRIEND_TO_DOCTOR = "doctor_agree_friend_to_doctor";
	/**
	 * 医生退出好友
	 */
	public static final String DOCTOR_REMOVE_FRIEND_TO_DOCTOR = "doctor_remove_friend_to_doctor";
	/**
	 * （医生app）签约申请消息
	 */
	public static final String DOCTOR_SIGN_TO_DOCTOR = "doctor_sign_to_doctor";
	/**
	 * (医生app) 取消患者签约消息
	 */
	public static final String DOCTOR_RESCIND_SIGN_TO_DOCTOR = "doctor_rescind_sign_to_doctor";
	/**
	 * 医生账号审核状态改变
	 */
	public static final String DOCTOR_ACCOUNT_AUDIT_CHANGE = "doctor_account_audit_change";
	/**
	 * 账号被冻结
	 */
	public static final String DOCTOR_ACCOUNT_FREEZE = "doctor_account_freeze";
	/**
	 * 申诉结果
	 */
	public static final String APPEAL_RESULT_TO_DOCTOR = "appeal_result_to_doctor";
	/**
	 * （医生app）管理人口添加消息
	 */
	public static final String DOCTOR_MANAGE_POPULATION_ADD_TO_DOCTOR = "doctor_manage_population_add_to_doctor";
	/**
	 * 消息来源
	 */
	public static final String SOURCE_ID_DOCTOR_CLIENT = "Doctor-Client";

}
