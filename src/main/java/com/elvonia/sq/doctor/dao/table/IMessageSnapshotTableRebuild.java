/*
 * Extends the shared BaseTableRebuild columns for the messageSnapshot table with snapshot, group
 * member and location columns.
 */
package com.elvonia.sq.doctor.dao.table;

public class IMessageSnapshotTableRebuild extends BaseTableRebuild{
	/**
	 * toUsernameField hides the inherited field of the same name, which has an equal value. Code
	 * typed as BaseTableRebuild still reads the parent field.
	 */
	@Deprecated
	public final String toUsernameField="toUsername";
	/**
	 * toUidField and toTypeField are new names, since the parent declares toUid and toType without
	 * the Field suffix.
	 */
	@Deprecated
	public final String toUidField="toUid";
	@Deprecated
	public final String toTypeField="toType";
	
	public final String TABLENAME="messageSnapshot";
	
	public final String usernameSnapshootField="usernameSnapshoot";
	public final String uidSnapshoot="uidSnapshoot";
	public final String typeSnapshootField="typeSnapshoot";
	
	public final String missCountField="missCount";
	public final String msgListDisplayField="msgListDisplay";
	public final String memberField="member";	
	public final String disturbField="disturb";
	public final String nicknameField="nickname";
	
	public final String displayMemberNameField="displayMemberName";
	public final String contactField="contact";
	public final String groupOwnerNameField="groupOwnerName";
	public final String groupOwnerField="groupOwner";
	public final String maxUserField="maxUser";
	
	public final String latitudeField="latitude";
	public final String longitudeField="longitude";
	public final String msgType="msgType";//雪花数据的消息类型，是群聊还是个人
}
