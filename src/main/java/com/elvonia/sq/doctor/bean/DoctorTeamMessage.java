/*
 * One team notice: a mark that tells which outcome the notice reports, a fixed type value, and
 * text fields for audit time, message, team id and doctor id, each with a getter and a setter.
 */
package com.elvonia.sq.doctor.bean;

/**
 * @title 医生团队消息
 */
public class DoctorTeamMessage {
	
	/**
	 * Until set, this holds 0, which matches none of the four listed cases.
	 */
	private int mark;//判断是那种类型，1申请成功，2申请失败，3退出成功，4被管理员剔除
	private int type;//消息类型(固定的)
	
	private String audit_time;
	private String msg;
	private String teamid;
	private String doctoruid;

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getAudit_time() {
		return audit_time;
	}
	public void setAudit_time(String audit_time) {
		this.audit_time = audit_time;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getTeamid() {
		return teamid;
	}
	public void setTeamid(String teamid) {
		this.teamid = teamid;
	}
	public String getDoctoruid() {
		return doctoruid;
	}
	public void setDoctoruid(String doctoruid) {
		this.doctoruid = doctoruid;
	}
	public int getMark() {
		return mark;
	}
	public void setMark(int mark) {
		this.mark = mark;
	}
	
}
