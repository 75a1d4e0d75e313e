/*
 * Record of one package use: an isOver flag plus strings for package name, service length, service
 * item, remaining count and use time. Each has a getter and a setter with no checks.
 */
package com.elvonia.sq.doctor.bean;

public class ComboRecordInfo {

	/**
	 * isOver:1 已过期 2未过期
	 */
	private int isOver;
	
	private String combo_name;//套餐名称
	private String service_time;//服务时长
	private String service_name;//服务项目
	/**
	 * Stored as text, so any count arithmetic has to parse it first and handle non-numeric input.
	 */
	private String service_residue_degree;//剩余次数
	private String service_use_time;//使用时间

	public int getIsOver() {
		return isOver;
	}
	public void setIsOver(int isOver) {
		this.isOver = isOver;
	}
	public String getCombo_name() {
		return combo_name;
	}
	public void setCombo_name(String combo_name) {
		this.combo_name = combo_name;
	}
	public String getService_time() {
		return service_time;
	}
	public void setService_time(String service_time) {
		this.service_time = service_time;
	}
	public String getService_name() {
		return service_name;
	}
	public void setService_name(String service_name) {
		this.service_name = service_name;
	}
	public String getService_residue_degree() {
		return service_residue_degree;
	}
	public void setService_residue_degree(String service_residue_degree) {
		this.service_residue_degree = service_residue_degree;
	}
	public String getService_use_time() {
		return service_use_time;
	}
	public void setService_use_time(String service_use_time) {
		this.service_use_time = service_use_time;
	}

}
