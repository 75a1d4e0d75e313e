/*
 * Names the read_mark table and its columns, held in TABLE_NAME and in fields without the Field
 * suffix used elsewhere.
 */
package com.elvonia.sq.doctor.dao.table;

public class ReadMarkTable {
	public final String TABLE_NAME="read_mark";
	
	public final String id="id";
	public final String owner="owner";
	public final String type="type";
	public final String pushId="pushId";
	
	public final String level="level";	
	public final String point="point";
	public final String isRead="isRead";
	
	public final String lastsign="lastsign";	
	public final String lasttime="lasttime";
}
