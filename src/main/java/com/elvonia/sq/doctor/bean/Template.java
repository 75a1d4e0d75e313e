/*
 * Holds a medical record template as public fields that are read and written directly: complaint,
 * illness history, examination, diagnosis and advice texts, plus an id, a type and a creation
 * time.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

public class Template implements Serializable {

	private static final long serialVersionUID = 363048663335100322L;

	public String chief_complaint;
	public String history_of_present_illness;
	public int template_id;// 主键id
	public String physical_examination;
	public int template_type;// 0代表个人 1代表科室
	public long template_ctime;

	public String template_name;
	public String diagnose;
	public String examination;
	public String doctor_advice;
}
