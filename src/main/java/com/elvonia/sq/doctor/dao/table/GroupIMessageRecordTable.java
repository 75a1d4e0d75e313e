/*
 * Names the group_message_record table and its columns as instance strings for building queries on
 * group records. The names use snake_case, unlike camelCase names such as groupId in
 * BaseTableRebuild, so the two sets cannot be swapped.
 */
package com.elvonia.sq.doctor.dao.table;

public class GroupIMessageRecordTable {
	public final String tableName="group_message_record";
	
	public final String actionField="action";////1为增加成员，2为删除成员
	public final String idField="id";
	public final String remoteIdField="remote_id";	
	
	public final String cidField="cid";	
	public final String groupidField="groupid";
	public final String groupnameField="groupname";	
	public final String from_usernameField="from_username";
	public final String from_uidField="from_uid";
	public final String from_typeField="from_type";
	public final String to_uidField="to_uid";
	public final String to_typeField="to_type";
	public final String to_usernameField="to_username";
	
	public final String messageField="message";
	public final String picField="pic";
	public final String voiceField="voice";
	public final String voicelengthField="voicelength";
	public final String datelineField="dateline";
	public final String methodField="method";
	public final String isfailField="isfail";
	public final String isreadField="isread";
	/**
	 * status, isread and isfail are separate columns, so a status value and each flag are stored
	 * independently.
	 */
	public final String statusField="status";
	public final String ownerField="owner";
}
