/*
 * Carries one sign record's address, contact, identity and timing details as seven text fields.
 * Each field has a plain getter and setter and no checks.
 */
package com.elvonia.sq.doctor.bean;

public class SignInfoVo {
    private String addr;
    /**
     * The end time is held as text, so ordering it against signtime needs parsing first; nothing
     * here checks that it comes after the start.
     */
    private String endtime;
    /**
     * The identity card number and mobile are stored exactly as given, with no format or length
     * validation.
     */
    private String idcard;
    private String mobile;
    private String realname;
    /**
     * The sign identifier is a String, not a number, so compare it with equals rather than ==.
     */
    private String signId;
    private String signtime;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
