/*
 * Holds one person's values, an int age and gender plus name, avatar, fid, pid and two result
 * strings, through plain getters and setters.
 */
package com.elvonia.sq.doctor.bean;

public class PhysiqueUser {
    /**
     * age and gender are ints that read as 0 when unset; nothing here checks their range, so a
     * negative age is stored as given.
     */
    private int age;
    private String anotherResult;
    private String avatar;
    /**
     * fid and pid are kept as strings exactly as passed, and this class does not relate them to
     * each other.
     */
    private String fid;
    /**
     * finalResult and anotherResult are independent strings; setting one never fills or clears the
     * other.
     */
    private String finalResult;
    private int gender;
    private String name;
    private String pid;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAnotherResult() {
        return anotherResult;
    }

    public void setAnotherResult(String anotherResult) {
        this.anotherResult = anotherResult;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFinalResult() {
        return finalResult;
    }

    public void setFinalResult(String finalResult) {
        this.finalResult = finalResult;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
