/*
 * Holds one team doctor's profile: names, avatar, hospital and department, level, specialty,
 * intro, scores, flags, a service count and a servicelist array. Every field except doctoruid and
 * servicelist is a String, so flag-like values such as isleader, isFamily, status and teamStatus
 * are text rather than booleans or ints.
 */
package com.elvonia.sq.doctor.bean;

public class TeamDoctorDetail {
    private String achievement;
    private String avatar;
    private String department_name;
    private String doctor_level;
    private String doctorname;
    /**
     * doctoruid is the only int field and reads 0 until set.
     */
    private int doctoruid;
    private String expert;
    /**
     * fraction and service_number look numeric but are text, so any arithmetic on them needs
     * parsing first.
     */
    private String fraction;
    private String hospital_name;
    private String intro;
    /**
     * isFamily and isleader are Strings, so tests must use equals against whatever text the value
     * holds. They start null, not false.
     */
    private String isFamily;
    private String isleader;
    private String service_number;
    /**
     * servicelist is an array, and getServicelist returns that same array, so writes to its
     * elements change this object. It is null until set.
     */
    private String[] servicelist;
    private String special_signed;
    private String specialty;
    /**
     * status and teamStatus are two separate text values, and setting one leaves the other
     * unchanged.
     */
    private String status;
    private String teamStatus;

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getDoctor_level() {
        return doctor_level;
    }

    public void setDoctor_level(String doctor_level) {
        this.doctor_level = doctor_level;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public int getDoctoruid() {
        return doctoruid;
    }

    public void setDoctoruid(int doctoruid) {
        this.doctoruid = doctoruid;
    }

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIsFamily() {
        return isFamily;
    }

    public void setIsFamily(String isFamily) {
        this.isFamily = isFamily;
    }

    public String getIsleader() {
        return isleader;
    }

    public void setIsleader(String isleader) {
        this.isleader = isleader;
    }

    public String getService_number() {
        return service_number;
    }

    public void setService_number(String service_number) {
        this.service_number = service_number;
    }

    public String[] getServicelist() {
        return servicelist;
    }

    public void setServicelist(String[] servicelist) {
        this.servicelist = servicelist;
    }

    public String getSpecial_signed() {
        return special_signed;
    }

    public void setSpecial_signed(String special_signed) {
        this.special_signed = special_signed;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTeamStatus() {
        return teamStatus;
    }

    public void setTeamStatus(String teamStatus) {
        this.teamStatus = teamStatus;
    }
}
