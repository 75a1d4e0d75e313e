/*
 * Holds one record as eight private fields, each behind a getter and setter that store or return
 * the value unchanged, with no validation, defaulting or conversion.
 */
package com.elvonia.sq.doctor.bean;

public class TeamPatientVo {
    private String avatar;
    private String doctorName;
    /**
     * The int fields (fid, isElvonia, red_status, uid) read 0 until a setter runs, so an unset
     * value looks the same as a real 0. The String fields read null instead.
     */
    private int fid;
    private int isElvonia;
    private String realname;
    private int red_status;
    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    private String time;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getIsElvonia() {
        return isElvonia;
    }

    public void setIsElvonia(int isElvonia) {
        this.isElvonia = isElvonia;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getRed_status() {
        return red_status;
    }

    public void setRed_status(int red_status) {
        this.red_status = red_status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
