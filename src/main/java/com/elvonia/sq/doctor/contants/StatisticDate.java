/*
 * Pairs each statistics range with a string type code and a day count; ThirtyDay covers 31 days
 * and NinetyDay 91, one more than their names suggest.
 */
package com.elvonia.sq.doctor.contants;

public enum StatisticDate {

	SevenDay("1", 7), ThirtyDay("2", 31), NinetyDay("3", 91);

	private String type;
	private int dayNumber;

	private StatisticDate(String type, int dayNumber) {
		this.type = type;
		this.dayNumber = dayNumber;
	}

	public String getType() {
		return type;
	}

	public int getDayNumber() {
		return dayNumber;
	}

}
