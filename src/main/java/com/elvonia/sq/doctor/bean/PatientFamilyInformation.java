/*
 * Wraps a list of PatientFamilyItemInformation together with two strings, have and addhave. The
 * accessors store and return values as given, and all three start null.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;

public class PatientFamilyInformation {

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList<PatientFamilyItemInformation> getList() {
		return list;
	}

	public void setList(ArrayList<PatientFamilyItemInformation> list) {
		this.list = list;
	}

	public String getHave() {
		return have;
	}

	public void setHave(String have) {
		this.have = have;
	}

	public String getAddhave() {
		return addhave;
	}

	public void setAddhave(String addhave) {
		this.addhave = addhave;
	}

	private ArrayList<PatientFamilyItemInformation> list;
     private String have;
    private String addhave;
}
