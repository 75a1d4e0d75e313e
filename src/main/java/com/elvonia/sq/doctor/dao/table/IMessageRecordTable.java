/*
 * Names the message_record table and its columns for message records, with sender and receiver
 * each given by username, uid and type. Its name differs from the messageRecord table in
 * IMessageRecordTableRebuild, so the two classes address separate tables.
 */
package com.elvonia.sq.doctor.dao.table;

public class IMessageRecordTable {
	public final String tableName="message_record";
	
	public final String idField="id";
	public final String remoteIdField="remote_id";
	
	public final String cidField="cid";		
	public final String qidField="qid";	
	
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
	/**
	 * isfail and isread sit beside status as separate columns.
	 */
	public final String isfailField="isfail";
	public final String isreadField="isread";
	
	public final String statusField="status";
	public final String ownerField="owner";
}
