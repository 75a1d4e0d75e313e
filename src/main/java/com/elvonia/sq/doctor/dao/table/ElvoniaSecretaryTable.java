package com.elvonia.sq.doctor.dao.table;

/**
 * Column names for the elvonia_secretary table. They are instance fields, so an instance is needed
 * to read them. Changing a string makes queries name a column that existing databases do not have.
 */
public class ElvoniaSecretaryTable {
	public final String tableName="elvonia_secretary";
	
	public final String idField="id";
	public final String remoteIdField="remote_id";
	public final String cidField="cid";

	public final String pnidField="pnid";
	public final String titleField="title";
	public final String contentField="content";	

	public final String psidField="psid";
	public final String listStrField="listStr";
	
	public final String secretary_datelineField="secretary_dateline";
	
	/**
	 * The Java name does not match the column, which is ite_type.
	 */
	public final String iteSecretaryTypeField="ite_type";
	public final String qidField="qid";
	
	public final String from_usernameField="from_username";
	public final String from_uidField="from_uid";
	public final String from_typeField="from_type";
	
	public final String to_uidField="to_uid";
	public final String to_typeField="to_type";
	public final String to_usernameField="to_username";
	
	public final String messageField="message";
	public final String picField="pic";
	public final String voiceField="voice";
	public final String voicelengthField="voicelength";
	public final String datelineField="dateline";
	
	public final String methodField="method";
	public final String isfailField="isfail";
	public final String isreadField="isread";
	/**
	 * Maps to webType, a camelCase name among snake_case columns.
	 */
	public final String webSecretaryTypeField="webType";
	public final String statusField="status";
	public final String ownerField="owner";
}
