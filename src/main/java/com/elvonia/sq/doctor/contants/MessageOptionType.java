/*
 * Enumerates message operation kinds, from group actions with paired _Success variants to push,
 * warning-list, chat history and patient sign and follow events. Only names are defined, and
 * ordinal() and values() follow declaration order, so inserting a constant in the middle shifts
 * the ordinals of every later one.
 */
package com.elvonia.sq.doctor.contants;

/**
 * 这个类记载消息类型的key
 * 
 */
public enum MessageOptionType {
	/**
	 * Most group operations come as a request and a matching _Success constant, and Option_Send
	 * also has Option_Send_Fail.
	 */
	Option_New, Option_New_Success, Option_Add, Option_Add_Success, Option_Del, Option_Del_Success, Option_Disturb, Option_Disturb_Success, Option_Nickname,
			Option_Nickname_Success, Option_ShowNickname, Option_ShowNickname_Success, Option_Name_Change, Option_Name_Change_Success, Option_Quit, Option_Quit_Success,
			Option_Send, Option_Send_Success, Option_Send_Fail, Option_Group, Option_Group_Success, Option_Group_Contact_Change, Option_Group_Contact,
			Option_Group_Contact_Fail, Option_Follow_Read_Status,
	// 增加/减少病患推送
	Option_Patient_Increase_Decrease_Push,
	// 医生信息变更
	Option_Doctor_Patients_Change_Info,
	// 干预医生列表
	Option_Doctor_Health_Warning_List,
	// 干预列表推送
	Option_Doctor_Health_Warning_List_Push,
	// 干预用户列表
	Option_Doctor_Health_Warning_User_List,
	// 干预用户未处理列表
	Option_Doctor_Health_Warning_User_Untreated_List,
	// 预防接种推送
	Option_Inoculation_Push,
	//定时报告Push
	Option_Module_Push_Timer,
	//定时报告数据Push
	Option_Module_Push_Timer_Data,

	//会员服务到期推送
	Option_Train_Expired,
	//增值服务Push
	Option_Service_Package_Hd_Serv,
	// 聊天消息历史记录
	Option_Chat_History,

	//病人签约
	Option_Patient_Sign,
	//病人关注
	Option_Patient_Follow,
	//追溯历史签约高血压糖尿病
	Option_Patient_History_Sign


}
