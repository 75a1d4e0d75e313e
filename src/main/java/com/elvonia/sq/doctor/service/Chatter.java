/*
 * Plain holder for a conversation partner: the other side's type, id and name plus a group id and
 * question id, all public and mutable, set by the five-argument constructor or left at defaults.
 */
package com.elvonia.sq.doctor.service;

public class Chatter {
    public int otherType;
	public int otherId;
    public String otherUsername;
	public int groupId;
	public int qid;

	public Chatter() {
	}

	public Chatter(int otherType, int otherId, String otherUsername, int groupId, int qid) {
        super();
		this.otherType = otherType;
		this.otherId = otherId;
        this.otherUsername = otherUsername;
		this.groupId = groupId;
		this.qid = qid;
	}

}
