/*
 * Holds a set of comment statistics as strings, all through getters and setters except middle and
 * negative, which are public and have setters only.
 */
package com.elvonia.sq.doctor.bean;

public class PatientCommentBeen {
    private String praise;
    private String attitude;
    /**
     * count is kept as text like the others; no total is derived from praise, middle or negative
     * here.
     */
    private String count;
    /**
     * middle and negative have no getters, so code reads them directly as public fields; their
     * setters write the same fields.
     */
    public String middle;
    public String negative;
    /**
     * quality, attitude and totality are independent strings; setting one never changes another,
     * and any numeric use must parse them first.
     */
    private String quality;
    private String totality;

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getAttitude() {
        return attitude;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getTotality() {
        return totality;
    }

    public void setTotality(String totality) {
        this.totality = totality;
    }
}
