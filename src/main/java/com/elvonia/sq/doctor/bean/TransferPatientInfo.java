/*
 * Holds a patient's name, photo, ID card number and mobile number as public strings.
 */
package com.elvonia.sq.doctor.bean;

public class TransferPatientInfo {

	public String realname;
	public String head_pic;
	public String idcard;
	public String mobile;
}
