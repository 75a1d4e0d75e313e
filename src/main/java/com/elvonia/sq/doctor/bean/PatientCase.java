/*
 * Public-field record of one patient case entry, with a long dateline, ids, doctor and patient
 * display fields, SysTags tags and an isMe flag.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class PatientCase {
	public long dateline;
	public int caseid;
	public int type;
		public int recordid;
	public String department_name;
	public String doctor_id;
	public String doctor_avatar;
	public String doctorname;
	public String hospital_name;
	public List<SysTags> tagLists;
	public String patient_avatar;
	public String patient_name;
	public int isMe;
}
