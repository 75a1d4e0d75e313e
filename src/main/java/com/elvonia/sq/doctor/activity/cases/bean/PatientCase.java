/*
 * Plain holder for one entry of a patient case list: record and case ids, a timestamp, hospital,
 * diagnosis, patient and doctor display fields, a type code and tags.
 */
package com.elvonia.sq.doctor.activity.cases.bean;

import com.elvonia.sq.doctor.bean.SysTags;

import java.util.List;

public class PatientCase {

	public int isMe;
	public int recordid;// 病例ID
	public long dateline;
	public String hospital_name;
	public String department_name;
	public String dignose;
	public String patient_name;
	public String patient_avatar;
	public String doctorname;
	public String doctor_avatar;
	public String doctor_id;
	public int type;//0：图文病历(老版)，1：语音病历、2：图文病历（新版）
	public int caseid;
	public List<SysTags> tagLists;//标签

}
