/*
 * Names the question_snapshot table and its columns, which cover the question, the asking user,
 * state flags and the latest message. Each name is a final instance string, so an instance is
 * needed to read it.
 */
package com.elvonia.sq.doctor.dao.table;

public class QuestionTable {
	public final String tableName="question_snapshot";
	
	public final String idField="id";
	public final String roleField="role";
	public final String remoteIdField="remote_id";	
	public final String cidField="cid";
	
	public final String voiceField="voice";
	/**
	 * voice_length is spelled with an underscore here, while the other tables use voicelength or
	 * voiceLength.
	 */
	public final String voice_lengthField="voice_length";
	public final String methodField="method";
	public final String datelineField="dateline";
	public final String statusField="status";
	
	public final String missCountField="miss_count";
	public final String ownerField="owner";
	public final String expandText1Field="expandText1";//其它功能字段	
	public final String expandText2Field="expandText2";	
	public final String expandType1Field="expandType1";	
	
	public final String expandType2Field="expandType2";
	public final String problem_idField="problem_id";
	public final String typeField="type";
	public final String department_nameField="department_name";
	public final String contentField="content";
	
	public final String pictureStrField="pictureStr";
	public final String uidField="uid";
	public final String usernameField="username";
	public final String realnameField="realname";	
	public final String genderField="gender";
	
	public final String ageField="age";
	public final String create_timeField="create_time";
	public final String isfailField="isfail";
	public final String isoverField="isover";
	public final String referralstatusField="referralstatus";
	
	public final String lastMsgField="lastMsg";
	/**
	 * lastMsg_Dateline mixes camelCase with an underscore and a capital D, so the string must be
	 * copied exactly.
	 */
	public final String lastMsg_DatelineField="lastMsg_Dateline";
	public final String replayTypeField="replayType";	
	
	/**
	 * isVip and the flags after it use camelCase, while columns such as problem_id use snake_case.
	 */
	public final String isVipField="isVip";	
	public final String isMyProblemField="isMyProblem";
	public final String isReplyField="isReply";	//是否有咨询医生自己回复过消息
	public final String isAssignField="isAssign"; //是否是指定问诊
	public final String isOtherReplyField="isOtherReply"; //是否有其它医生回复	过消息
	
	public final String uniqueIdField="unique_id";//唯一显示
}
