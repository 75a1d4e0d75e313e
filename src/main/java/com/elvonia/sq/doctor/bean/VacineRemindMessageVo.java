/*
 * Holds one reminder entry: person details (name, gender, age text, avatar), several identifiers,
 * a message, a vaccine name with an expected time, counters and a boolean ischecked flag. It is
 * Serializable and no field is transient, so all of them, ischecked included, survive a round trip
 * through Java serialization.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

public class VacineRemindMessageVo implements Serializable {
    private String age_string;
    private String avatar;
    private String doctoruid;
    private String gender;
    private String id;
    private String message;
    private String name;
    private String number;
    private String sendnumber;
    /**
     * status and count are ints defaulting to 0, whereas number and sendnumber are strings that
     * need parsing before arithmetic.
     */
    private int status;
    private String time;
    private String vaccine_name;
    private int count;
    private String expect_ino_time;
    /**
     * fid and uid are strings here, while TeamPatientVo holds its fid and uid as ints, so values
     * moved between the two need conversion.
     */
    private String fid;
    /**
     * ino_status is a String while status is an int; the two are independent fields.
     */
    private String ino_status;
    /**
     * A primitive boolean that stays false until set; both getIschecked and ischecked() return
     * this same field.
     */
    private boolean ischecked;
    private String uid;

    public String getAge_string() {
        return age_string;
    }

    public void setAge_string(String age_string) {
        this.age_string = age_string;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDoctoruid() {
        return doctoruid;
    }

    public void setDoctoruid(String doctoruid) {
        this.doctoruid = doctoruid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSendnumber() {
        return sendnumber;
    }

    public void setSendnumber(String sendnumber) {
        this.sendnumber = sendnumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVaccine_name() {
        return vaccine_name;
    }

    public void setVaccine_name(String vaccine_name) {
        this.vaccine_name = vaccine_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * expect_ino_time stays raw text; no date parsing happens here.
     */
    public String getExpect_ino_time() {
        return expect_ino_time;
    }

    public void setExpect_ino_time(String expect_ino_time) {
        this.expect_ino_time = expect_ino_time;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getIno_status() {
        return ino_status;
    }

    public void setIno_status(String ino_status) {
        this.ino_status = ino_status;
    }

    public boolean getIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the same value as getIschecked(), so either may be used, and renaming the field
     * means updating both methods.
     */
    public boolean ischecked() {
        return ischecked;
    }
}
