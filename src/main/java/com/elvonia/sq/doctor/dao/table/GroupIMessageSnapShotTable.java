/*
 * Names the group_message_snapshot table and its columns. These mix per-group details such as
 * member, group owner and location with message columns such as message, pic and dateline. Each
 * name is a final instance string read through an instance.
 */
package com.elvonia.sq.doctor.dao.table;

public class GroupIMessageSnapShotTable {
	public final String tableName="group_message_snapshot";
	
	public final String idField="id";
	public final String remoteIdField="remote_id";
	
	public final String cidField="cid";	
	public final String groupidField="groupid";
	public final String groupnameField="groupname";	
	public final String memberField="member";	
	
	public final String disturbField="disturb";
	public final String nicknameField="nickname";
	/**
	 * displayMemberName and maxUser keep camelCase while most columns here use snake_case, so copy
	 * the string exactly rather than converting the field name.
	 */
	public final String displayMemberNameField="displayMemberName";
	public final String contactField="contact";
	public final String group_ownernameField="group_ownername";
	public final String group_ownerField="group_owner";
	public final String maxUserField="maxUser";
	public final String latitudeField="latitude";
	public final String longitudeField="longitude";
	
	public final String from_usernameField="from_username";
	public final String from_uidField="from_uid";
	public final String from_typeField="from_type";
	
	public final String messageField="message";
	public final String picField="pic";
	public final String voiceField="voice";
	public final String voicelengthField="voicelength";
	public final String datelineField="dateline";
	
	public final String methodField="method";
	public final String isfailField="isfail";
	public final String isreadField="isread";
	
	/**
	 * The column is miss_count here, while IMessageSnapshotTableRebuild uses missCount for its own
	 * table.
	 */
	public final String missCountField="miss_count";
	public final String ownerField="owner";//该雪花数据所属哪个账号
	public final String statusField="status";//0正常，1已删除
	public final String msgListDisplayField="msgListDisplay";
	public final String uniqueIdField="unique_id";//唯一显示
}
