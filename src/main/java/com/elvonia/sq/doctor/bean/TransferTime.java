/*
 * Holds one time slot as public fields: week, date, time, department name, an int isAppointment
 * and a String status.
 */
package com.elvonia.sq.doctor.bean;

/**
 * 转诊或预约时间日期对象
 *
 */
public class TransferTime {

	public int isAppointment;
	public String week;
	public String date;
	public String time;
	public String department_name;
	public String status;//预约状态
}
