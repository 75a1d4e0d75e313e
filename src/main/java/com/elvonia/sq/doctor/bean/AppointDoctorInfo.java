/*
 * Plain data holder for one doctor entry: id, avatar, name, department, specialty and level name,
 * each with a getter and a setter and no checks. All values are strings, so the id stays text. Any
 * value never set stays null. The fields keep their snake_case names, so renaming one changes the
 * name that any reflection-based mapping sees.
 */
package com.elvonia.sq.doctor.bean;

public class AppointDoctorInfo {
	private String doctoruid;
	private String avatar;
	private String doctorname;
	private String department_name;
	private String specialty;//擅长
	private String doctor_level_name;//职务

	public String getDoctoruid() {
		return doctoruid;
	}
	public void setDoctoruid(String doctoruid) {
		this.doctoruid = doctoruid;
	}
	public String getDoctorname() {
		return doctorname;
	}
	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}
	public String getDepartment_name() {
		return department_name;
	}
	public void setDepartment_name(String department_name) {
		this.department_name = department_name;
	}
	public String getSpecialty() {
		return specialty;
	}
	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getDoctor_level_name() {
		return doctor_level_name;
	}
	public void setDoctor_level_name(String doctor_level_name) {
		this.doctor_level_name = doctor_level_name;
	}

}
