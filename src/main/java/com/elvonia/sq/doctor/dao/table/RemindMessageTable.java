/*
 * Names the remind_message table and its columns: health warning id and type, user id, type, name
 * and image, title, status with its message, an untreated count and an add time.
 */
package com.elvonia.sq.doctor.dao.table;

public class RemindMessageTable {
	public final String tableName="remind_message";
	
	public final String idField="id";
	public final String ownerField="owner";//所属哪个账号	
	public final String messageTypeField="message_type";//消息类型	金字塔底部开始	
	
	public final String healthWarningIdField="health_warning_id";	
	public final String healthWarningTypeField="health_warning_type";	
	public final String userIdField="user_id";
	public final String userTypeField="user_type";
	public final String userNameField="user_name";
	
	public final String userImageField="user_image";	
	public final String titleField="title";
	public final String statusField="status";
	public final String statusMsgField="status_msg";	
	
	/**
	 * All column names in this class are snake_case, unlike the camelCase field names that hold
	 * them.
	 */
	public final String untreatedNumberField="untreated_number";	
	public final String addTimeField="add_time";
}
