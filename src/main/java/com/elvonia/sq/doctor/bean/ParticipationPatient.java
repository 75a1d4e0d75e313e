/*
 * Public-field record of a participating patient with age, sex, names, uid and an int mytype; it
 * has no methods.
 */
package com.elvonia.sq.doctor.bean;

public class ParticipationPatient {
	public int age;
	public String avatar;
	public int mytype;
	public String name;
	public String sex;
	public String uid;
	public String username;
}
