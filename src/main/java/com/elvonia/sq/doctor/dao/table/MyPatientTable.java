/*
 * Names the my_patient table and its columns. Unlike most classes here, the table name is in TABLE
 * and several fields carry no Field suffix.
 */
package com.elvonia.sq.doctor.dao.table;

public class MyPatientTable {
	public final String TABLE="my_patient";
	
	public final String id="id";
	public final String uid="uid";
	public final String avatar="avatar";
	public final String username="username";
	public final String realname="realname";
	public final String followstatusField="followstatus";
	public final String isMyFansField="ismy_fans";
	public final String owner="owner";
	public final String uniqueIdField="unique_id";
	public final String sign="sign";
	
	public final String follow="follow";
	public final String fid="fid";
	/**
	 * server_is_read_status and is_read_status are separate columns, and the same two names appear
	 * in PatientFollowTable.
	 */
	public final String server_is_read_status="server_is_read_status";
	public final String is_read_status="is_read_status";
	public final String is_sign_read_status="is_sign_read_status";
	public final String is_history_read_status="is_history_read_status";
	public final String is_vip="is_vip";
}
