/*
 * Names the patient_sign table and its columns as instance strings.
 */
package com.elvonia.sq.doctor.dao.table;

public class PatientSignTable {
	public final String tableName="patient_sign";
	
	public final String idField="id";
	public final String ownerField="owner";
	public final String uniqueIdField="unique_id";
	
	public final String uidField="uid";
	public final String fidField="fid";
	public final String usernameField="username";
	public final String realnameField="realname";	
	
	public final String isReadStatusField="is_read_status";
	/**
	 * isVip lacks the Field suffix, and the same is_vip column name also appears in
	 * MyPatientTable.
	 */
	public final String isVip="is_vip";
}
