package com.elvonia.sq.doctor.dao.table;

/**
 * Column names for read_mark. Only id, owner and pushId carry the Field suffix; the other fields
 * are named after their columns.
 */
public class ReadMarkTable {
	public final String tableName="read_mark";
	
	public final String idField="id";
	public final String ownerField="owner";
	public final String type="type";
	public final String pushIdField="pushId";
	
	public final String level="level";	
	public final String point="point";
	public final String isRead="isRead";
	
	public final String lastsign="lastsign";	
	public final String lasttime="lasttime";
}
