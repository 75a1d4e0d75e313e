/*
 * Public-field comment record with uids, text content and a float totality rating; no methods.
 */
package com.elvonia.sq.doctor.bean;

public class PatientComment {
	public String ctime;

	public String uid;
	public String doctoruid;
	public String id;
	public String service;
	public String url;
	public String username;
	public float totality;
	public String content;
}
