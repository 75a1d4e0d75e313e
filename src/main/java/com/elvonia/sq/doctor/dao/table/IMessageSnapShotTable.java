/*
 * Names the message_snapshot table and its columns as instance strings. Unlike the record tables,
 * it stores a single username and uid instead of sender and receiver pairs, and adds snapshot_type
 * and miss_count.
 */
package com.elvonia.sq.doctor.dao.table;

public class IMessageSnapShotTable {
	public final String tableName="message_snapshot";
	
	public final String idField="id";
	public final String remoteIdField="remote_id";
	
	public final String cidField="cid";	
	public final String qidField="qid";	
	
	public final String usernameField="username";
	public final String uidField="uid";
	
	public final String messageField="message";
	public final String picField="pic";
	public final String voiceField="voice";
	public final String voicelengthField="voicelength";
	public final String datelineField="dateline";
	
	public final String methodField="method";
	/**
	 * snapshot_type is the only type column here, and there is no from_type or to_type.
	 */
	public final String snapshotTypeField="snapshot_type";
	public final String missCountField="miss_count";
	public final String isfailField="isfail";
	
	public final String statusField="status";
	public final String ownerField="owner";
	public final String uniqueIdField="unique_id";//唯一显示
}
