/*
 * Holds three day periods (am, pm, night), each as a value string paired with an _open string; all
 * are null until set, and the accessors pass them through unchanged.
 */
package com.elvonia.sq.doctor.bean;

public class TimeQuantum {
	private String am;
	/**
	 * Each _open field belongs to the period named before it, but nothing here checks that a
	 * period and its _open value are set together.
	 */
	private String am_open;
	private String pm;
	private String pm_open;
	private String night;
	private String night_open;

	public String getAm() {
		return am;
	}

	public void setAm(String am) {
		this.am = am;
	}

	public String getAm_open() {
		return am_open;
	}

	public void setAm_open(String am_open) {
		this.am_open = am_open;
	}

	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getPm_open() {
		return pm_open;
	}

	public void setPm_open(String pm_open) {
		this.pm_open = pm_open;
	}

	public String getNight() {
		return night;
	}

	public void setNight(String night) {
		this.night = night;
	}

	public String getNight_open() {
		return night_open;
	}

	public void setNight_open(String night_open) {
		this.night_open = night_open;
	}

}
