package com.elvonia.sq.doctor.dao.table;

/**
 * Takes the shared message columns from BaseTableRebuild and adds the secretary columns for the
 * elvoniaSecretary table.
 */
public class ElvoniaSecretaryTableRebuild extends BaseTableRebuild{
	/**
	 * These redeclare inherited fields with the same values. Fields hide rather than override, so
	 * code using a BaseTableRebuild reference still reads the base fields and gets no deprecation
	 * warning.
	 */
	@Deprecated
	public final String groupActionField="groupAction";
	@Deprecated
	public final String groupIdField="groupId";
	@Deprecated
	public final String groupNameField="groupName";
	public final String TABLENAME="elvoniaSecretary";////相关医助信息
	
	public final String secretaryDatelineField="secretaryDateline";
	public final String iteSecretaryTypeField="iteSecretaryType";
	public final String webSecretaryTypeField="webSecretaryType";
	public final String isReadField="isRead";
	public final String pnidField="pnid";
	public final String titleField="title";
	public final String contentField="content";	
	public final String psidField="psid";
	public final String listStringField="listString";
}
