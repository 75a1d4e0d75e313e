/*
 * Holds one question or message entry as public fields. Most strings start as "" and picture
 * starts as an empty array, so those fields are never null unless a caller assigns null.
 */
package com.elvonia.sq.doctor.bean;

public class Question {
	public int id = 0;
	public long remoteId = 0;
	public int role = 0;
	public String dateline = "";
	public int msgStatus = 0;
	/**
	 * Starts as a zero-length array rather than null, so a loop over it simply runs zero times.
	 */
	public String[] picture = new String[] {};
	public String pictureStr = "";
	public String voice = "";
	public String content = "";

	public int problemId;
	public long cid;
	public int type;
	public int method;

	public int isAssign;

	public int isOver;
	public int isMyProblem;
	public int isReply;
	public int replayType;
	public int referralStatus;

	public int isFail;
    public int isOtherReply;
	public int missCount;
	public long createTime;
	public long lastMsgDateline;
	public String lastMsg = "";

	public String expandText1 = "";
	public String expandText2 = "";
	public int expandType1 = 0;
	public int expandType2 = 0;
	public String departmentName="";
	public int uid = 0;

	public int owner;

	public int age;

	public int gender;
	public int isVip;

	public String username = "";
	public String realname = "";
	public String voiceLength = "";
	/**
	 * Leaves every field at the defaults declared above.
	 */
	public Question() {

	}



}
