/*
 * Message record for secretary notifications. It extends the base message with a timestamp, type
 * codes, read state, notification ids, title, content, a list of article items and a string form
 * of that list. The copy constructor takes the shared fields from a base message; a null source
 * leaves every field at its default.
 */
package com.elvonia.sq.doctor.dao.bean;

import java.util.List;

/**
 * 手机端秘书以及莞邻小秘书消息集合的数据库操作类
 */
public class ElvoniaSecretaryRebuild extends IMessageRebuild {
	private static final long serialVersionUID = -5626661538522857325L;

	@Deprecated
	public String action = "";
	@Deprecated
	public int groupId;
	@Deprecated
	public String groupName = "";

	/**
	 * w微校时间戳
	 */
	public long secretaryDateline = 0;
	/**
	 * 手机秘书消息类型：Secretary
	 */
	public int iteSecretaryType = 0;
	/**
	 * w微校消息类型 com.elvonia.sq.doctor.imessage.object.ElvoniaSecretary.secretary_type_XX
	 */
	public int webSecretaryType = 0;

	/**
	 * 是否已读
	 */
	public int isRead = 0;
	/**
	 * 消息通知id
	 */
	public int pnid;
	/**
	 * 消息标题
	 */
	public String title = "";
	/**
	 * 消息内容
	 */
	public String content = "";
	/**
	 * 消息子id
	 */
	public int psid;
	/**
	 * List<SecretaryItem>
	 */
	public List<SecretaryItem> list;
	/**
	 * Kept beside list. Nothing shown here converts between the two, so the code that fills them
	 * must keep them in step.
	 */
	public String listString = "";

	public ElvoniaSecretaryRebuild() {
		super();
	}

	public ElvoniaSecretaryRebuild(IMessageRebuild iMessage) {
		// With a null source the object ends up the same as one from the no-argument constructor.
		if (iMessage == null) {
			return;
		}

		// Only the base fields listed here are copied; id, groupAction, canPlay and isSelected are
		// not. groupId and groupName in this class are its own deprecated fields, which hide the
		// base ones, and they are not copied either.
		role = iMessage.role;
		remoteId = iMessage.remoteId;
		cid = iMessage.cid;
		message = iMessage.message;
		pic = iMessage.pic;
		voice = iMessage.voice;
		voiceLength = iMessage.voiceLength;
		method = iMessage.method;
		dateline = iMessage.dateline;
		remoteDateline = iMessage.remoteDateline;
		msgUploadTag = iMessage.msgUploadTag;
		msgStatus = iMessage.msgStatus;
		qid = iMessage.qid;
		fromUsername = iMessage.fromUsername;
		fromUid = iMessage.fromUid;
		fromType = iMessage.fromType;
		toUsername = iMessage.toUsername;
		toUid = iMessage.toUid;
		toType = iMessage.toType;
		expandText1 = iMessage.expandText1;
		expandText2 = iMessage.expandText2;
		expandType1 = iMessage.expandType1;
		expandType2 = iMessage.expandType2;
		owner = iMessage.owner;
	}

	@Override
	public String toString() {
		// Prints only the fields declared in this class, not the inherited message fields.
		return "ElvoniaSecretaryRebuild{" +
				"action='" + action + '\'' +
				", groupId=" + groupId +
				", groupName='" + groupName + '\'' +
				", secretaryDateline=" + secretaryDateline +
				", iteSecretaryType=" + iteSecretaryType +
				", webSecretaryType=" + webSecretaryType +
				", isRead=" + isRead +
				", pnid=" + pnid +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", psid=" + psid +
				", list=" + list +
				", listString='" + listString + '\'' +
				'}';
	}
}
