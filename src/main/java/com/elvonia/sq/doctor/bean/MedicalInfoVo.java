/*
 * Holds one medical entry: city, hospital, department, doctor and an expected start and end time,
 * each the string it was set to.
 */
package com.elvonia.sq.doctor.bean;

public class MedicalInfoVo {
    private String city;
    private String department;
    private String doctor;
    /**
     * Both expected times are strings, so nothing here checks that either parses as a time or that
     * the start comes before the end.
     */
    private String expectedEndTime;
    private String expectedStartTime;
    private String hospital;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getExpectedEndTime() {
        return expectedEndTime;
    }

    public void setExpectedEndTime(String expectedEndTime) {
        this.expectedEndTime = expectedEndTime;
    }

    public String getExpectedStartTime() {
        return expectedStartTime;
    }

    public void setExpectedStartTime(String expectedStartTime) {
        this.expectedStartTime = expectedStartTime;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }
}
