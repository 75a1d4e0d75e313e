package com.elvonia.sq.doctor.dao.table;

/**
 * Column names for my_patient. Several Java names differ from their columns, so read the value
 * rather than deriving it from the field name.
 */
public class MyPatientTable {
	public final String tableName="my_patient";
	
	public final String idField="id";
	public final String uidField="uid";
	public final String avatarField="avatar";
	public final String usernameField="username";
	public final String realnameField="realname";
	public final String followstatusField="followstatus";
	public final String isMyFansField="ismy_fans";
	public final String ownerField="owner";
	public final String uniqueIdField="unique_id";
	public final String signField="sign";
	
	public final String followField="follow";
	public final String fidField="fid";
	/**
	 * Maps to server_is_read_status, the same column name PatientFollowTable uses.
	 */
	public final String serverIsFollowReadStatusField="server_is_read_status";
	public final String isFollowReadStatusField="is_read_status";
	public final String isSignReadStatusField="is_sign_read_status";
	public final String isHistoryReadStatusField="is_history_read_status";
	/**
	 * Has no Field suffix, unlike its neighbours; the column is is_vip.
	 */
	public final String isVip="is_vip";
}
