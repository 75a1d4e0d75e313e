/*
 * Holds one credit record: credits, title, type, utime, record id, uid and usertype, read and
 * written through plain accessors.
 */
package com.elvonia.sq.doctor.bean;

public class CreditHelpDetailVo {
    /**
     * Every field, credits and ids included, is a string kept as set; arithmetic on credits needs
     * a parse first, and null means the field was never set.
     */
    private String credits;
    private String title;
    private String type;
    private String utime;
    private String id;
    private String uid;
    private String usertype;

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
