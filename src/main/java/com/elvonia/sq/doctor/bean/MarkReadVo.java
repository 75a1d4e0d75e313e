/*
 * Holds six int values, a login uid, first and second status, first and second level, and an id,
 * each behind a plain getter and setter.
 */
package com.elvonia.sq.doctor.bean;

public class MarkReadVo {
    /**
     * All fields are int, so they read 0 when unset and cannot hold values above
     * Integer.MAX_VALUE.
     */
    private int loginuid;
    private int firststatus;//第一维度病态数量
    /**
     * Typed like firststatus; nothing here links a status value to its matching level.
     */
    private int secondstatus;
    private int firstlevel;
    private int secondlevel;
    private int id;

    public int getLoginuid() {
        return loginuid;
    }

    public void setLoginuid(int loginuid) {
        this.loginuid = loginuid;
    }

    public int getSecondstatus() {
        return secondstatus;
    }

    public void setSecondstatus(int secondstatus) {
        this.secondstatus = secondstatus;
    }

    public int getFirstlevel() {
        return firstlevel;
    }

    public void setFirstlevel(int firstlevel) {
        this.firstlevel = firstlevel;
    }

    public int getFirststatus() {
        return firststatus;
    }

    public void setFirststatus(int firststatus) {
        this.firststatus = firststatus;
    }

    public int getSecondlevel() {
        return secondlevel;
    }

    public void setSecondlevel(int secondlevel) {
        this.secondlevel = secondlevel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
