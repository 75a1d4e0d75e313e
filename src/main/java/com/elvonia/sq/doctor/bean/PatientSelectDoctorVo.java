/*
 * Holds one doctor entry for a selection list, with display strings, an int doctorId and a boolean
 * select flag, all behind plain getters and setters.
 */
package com.elvonia.sq.doctor.bean;

public class PatientSelectDoctorVo {
    private String avatar;
    private String departmentName;
    /**
     * doctorId is an int, so an unset id reads as 0 rather than null.
     */
    private int doctorId;
    private String doctorName;
    private String hospitalName;
    private String specialty;
    /**
     * select starts false and is the only boolean here, so its getter uses the is-prefix form
     * isSelect. Nothing in this class clears the flag on other entries, so callers of setSelect
     * keep any one-at-a-time choice across a list themselves.
     */
    private boolean select;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
