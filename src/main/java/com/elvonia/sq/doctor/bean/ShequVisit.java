/*
 * Holds two int counts behind getters and setters; both start at 0.
 */
package com.elvonia.sq.doctor.bean;

public class ShequVisit {

	/**
	 * Stored and returned as given; nothing here relates it to totalNumber.
	 */
	private int shequVisitCount;
	private int  totalNumber;

	public int getShequVisitCount() {
		return shequVisitCount;
	}

	public void setShequVisitCount(int shequVisitCount) {
		this.shequVisitCount = shequVisitCount;
	}

	public int getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}

}
