/*
 * Holds a day and a score as two text values, each null until its setter is called.
 */
package com.elvonia.sq.doctor.bean;

public class SignData {
    private String day;
    private String score;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
