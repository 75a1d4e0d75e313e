package com.ixverel.bhc.health.bean;

/**
 * A day on the x axis of a health-data chart; empty month and day mark a padded day.
 */
public class DayBean {
    public String year;
    public String month;
    public String day;

    public DayBean(String year, String month, String day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
