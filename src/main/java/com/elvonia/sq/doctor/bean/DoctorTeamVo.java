/*
 * Describes one doctor team: teamid, name, introduce text, status, the isleader flag, a
 * doctorname, and arrays of avatars and professional titles.
 */
package com.elvonia.sq.doctor.bean;

public class DoctorTeamVo {
    /**
     * The array getters and setters hand over the same array object, so edits through a returned
     * avatar or professional array change this object too.
     */
    private String[] avatar;
    private String doctorname;
    private String introduce;
    /**
     * Kept as a string rather than a boolean, so any test of it compares text.
     */
    private String isleader;
    private String name;
    private String[] professional;
    private String status;
    private String teamid;

    public String[] getAvatar() {
        return avatar;
    }

    public void setAvatar(String[] avatar) {
        this.avatar = avatar;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIsleader() {
        return isleader;
    }

    public void setIsleader(String isleader) {
        this.isleader = isleader;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getProfessional() {
        return professional;
    }

    public void setProfessional(String[] professional) {
        this.professional = professional;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }
}
