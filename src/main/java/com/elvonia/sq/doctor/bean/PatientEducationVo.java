/*
 * Holds one education item's values as ten strings behind getter and setter pairs, with no
 * conversion or checking, so an unset field reads as null.
 */
package com.elvonia.sq.doctor.bean;

public class PatientEducationVo {
    private String desc;
    private String id;
    private String image;
    /**
     * readnum is a String, so any numeric use must parse it; "120" comes back as the text "120",
     * and a null or non-numeric value is not caught here.
     */
    private String readnum;
    private String send;
    /**
     * shareurl and url are separate fields; setting one leaves the other unchanged.
     */
    private String shareurl;
    /**
     * status and send are strings too, so comparisons against them compare text, such as "1"
     * rather than the number 1.
     */
    private String status;
    /**
     * time is not parsed, so it keeps whatever format it was set with, and ordering by it would be
     * textual.
     */
    private String time;
    private String title;
    private String url;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getReadnum() {
        return readnum;
    }

    public void setReadnum(String readnum) {
        this.readnum = readnum;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
