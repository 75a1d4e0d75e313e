package com.ixverel.bhc.resident.module;

/**
 * Javascript交互常量(常用)
 */
public class JSBridgeConstants {

	/**以下为JS调用Java方法时,传入的字符串所代表的方法,值需要和JS里约定的值一致*/
	// 同步健康档案成功
	public static final String JS_2_JAVA_TAGS_SYNC_HEALTH_RECORD_SUCCESS = "tags_sync_health_record_success";
	//离线问诊刷新列表
	public static final String JS_2_JAVA_ONLINE_DIAGNOSIS_FOLLOW_HAS_SEND = "online_diagnosis_follow_has_send";
	//留言回复
	public static final String JS_2_JAVA_DIAGNOSIS_FOLLOW_SENDED = "diagnosis_follow_sended";

	//居民标签同步2健康档案
	public static final String JS_2_JAVA_RESIDENT_TAGS_SYNC_2_HEALTH_RECORD_SUCCESS = "resident_tags_sync_2_health_record_success";
	//居民标签同步2健康档案取消
	public static final String JS_2_JAVA_RESIDENT_TAGS_SYNC_2_HEALTH_RECORD_CANCEL = "resident_tags_sync_2_health_record_cancel";
	//标签同步健康档案取消
	public static final String JS_2_JAVA_TAGS_SYNC_HEALTH_RECORD_CANCLE = "tags_sync_health_record_cancle";
}
