/*
 * Names the patient_history_sign table and its columns. These are the same set as PatientSignTable
 * without is_vip, and the same as PatientFollowTable without server_is_read_status.
 */
package com.elvonia.sq.doctor.dao.table;

public class PatientHistorySignTable {
	public final String tableName="patient_history_sign";
	
	public final String idField="id";
	public final String ownerField="owner";
	public final String uniqueIdField="unique_id";
	
	public final String uidField="uid";
	public final String fidField="fid";
	public final String usernameField="username";
	public final String realnameField="realname";	
	
	public final String isReadStatusField="is_read_status";
}
