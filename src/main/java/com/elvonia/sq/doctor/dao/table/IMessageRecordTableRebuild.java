/*
 * Adds only the messageRecord table name to the shared BaseTableRebuild columns.
 */
package com.elvonia.sq.doctor.dao.table;

/**
 * 对方于圈子中聊天信息
 */
public class IMessageRecordTableRebuild extends BaseTableRebuild {
	public final String TABLENAME="messageRecord";
}
