/*
 * Holds two int counts, each read and written through a plain getter and setter with no checks, so
 * either may be negative or larger than the other.
 */
package com.elvonia.sq.doctor.bean;

public class Hearltharr {
    private int hearltharrCount;
    private int totalNumber;

    public int getHearltharrCount() {
        return hearltharrCount;
    }

    public void setHearltharrCount(int hearltharrCount) {
        this.hearltharrCount = hearltharrCount;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
