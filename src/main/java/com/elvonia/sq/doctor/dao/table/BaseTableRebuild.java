/*
 * Holds the column names shared by the message tables, and subclasses such as
 * IMessageRecordTableRebuild add a TABLENAME and extra columns. Each name is a public final
 * instance field, so callers need an instance to read it. A subclass field with the same name
 * hides the inherited one only when it is read through the subclass type.
 */
package com.elvonia.sq.doctor.dao.table;

public class BaseTableRebuild {
	public final String idField="id";
	public final String role="role";
	public final String remoteId="remoteId";
	public final String cid="cid";		
	public final String messageField="message";
	public final String pic="pic";
	public final String voice="voice";
	public final String voiceLength="voiceLength";
	
	public final String methodField="method";
	public final String dateline="dateline";
	public final String remoteDatelineField="remoteDateline";
	public final String msgUploadTagField="msgUploadTag";
	public final String msgStatus="msgStatus";//0默认，1为已读消息，2为已删除
	public final String owner="owner";//当前使用的账号
	public final String qid="qid";
	
	public final String fromUsernameField="fromUsername";
	public final String fromUid="fromUid";
	public final String fromType="fromType";
	
	public final String toUsernameField="toUsername";
	public final String toUid="toUid";
	public final String toType="toType";
	
	public final String groupActionField="groupAction";//是否增加组员
	public final String groupId="groupId";//聊天室ID
	public final String groupNameField="groupName";//聊天室名称	
	
	public final String expandText1Field="expandText1";//其它功能字段	
	public final String expandText2Field="expandText2";	
	public final String expandType1Field="expandType1";	
	public final String expandType2Field="expandType2";	
	
	/**
	 * The only snake_case column name in this class, so queries must use this string and not a
	 * camelCase form of the field name.
	 */
	public final String uniqueIdField="unique_id";//唯一显示
	
}
