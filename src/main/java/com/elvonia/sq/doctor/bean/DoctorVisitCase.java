/*
 * Visit case entry with id, name and doctor id as public strings, plus a selected flag that
 * defaults to false.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

public class DoctorVisitCase implements Serializable{
	
	private static final long serialVersionUID = -8261545496609246676L;

	public DoctorVisitCase() {
		
	}
	public String vid;
	public String visitName;
	public String doctoruid;
	
	//xmpp消息未回复，查看回复的列表，根据这个默认勾中的问题
	public boolean selected;
}
