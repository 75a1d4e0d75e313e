/*
 * Names the patient_follow table and its columns. It shares id, owner, unique_id, uid, fid,
 * username, realname and is_read_status with PatientSignTable and PatientHistorySignTable.
 */
package com.elvonia.sq.doctor.dao.table;

public class PatientFollowTable {
	public final String tableName="patient_follow";
	
	public final String idField="id";
	public final String ownerField="owner";
	public final String uniqueIdField="unique_id";
	
	public final String uidField="uid";
	public final String fidField="fid";
	public final String usernameField="username";
	public final String realnameField="realname";	
	
	public final String isReadStatusField="is_read_status";
	public final String serverIsFollowReadStatusField="server_is_read_status";
}
