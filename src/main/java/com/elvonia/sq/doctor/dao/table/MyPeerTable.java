/*
 * Names the my_peer table and its columns, such as doctoruid, hospital_name and department_name,
 * each as a final instance string.
 */
package com.elvonia.sq.doctor.dao.table;

public class MyPeerTable {
	public final String tableName="my_peer";
	
	public final String idField="id";
	public final String doctoruidField="doctoruid";
	public final String doctornameField="doctorname";
	public final String avatarField="avatar";
	public final String identificationField="identification";
	public final String hospital_nameField="hospital_name";
	
	public final String department_nameField="department_name";	
	public final String followstatusField="followstatus";
	/**
	 * The field is isPeerAddRequestField but the column is ispeer_add, so queries must use the
	 * string.
	 */
	public final String isPeerAddRequestField="ispeer_add";
	public final String isReadField="isread";
	public final String ownerField="owner";
	
	public final String uniqueIdField="unique_id";
	public final String specialSigned="special_signed";
}
