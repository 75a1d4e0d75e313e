/*
 * Records one drug entry for a user: drugName, frequencyNum and frequencyUnit, doctorName and
 * doctorRole, enjoin, inTime, dealStatus, otherSymptom and a symptom list. Every scalar field is a
 * string kept as set. The symptom list holds HealthDrugSymptomList items, each an int id and a
 * name.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;
import java.util.List;

public class HealthDrugRecordVo {
    private String dealStatus;
    private String doctorName;
    private String doctorRole;
    private String drugName;
    private String enjoin;
    /**
     * Frequency is split into a number and a unit, both strings, so nothing checks that
     * frequencyNum is numeric.
     */
    private String frequencyNum;
    private String frequencyUnit;
    private String inTime;
    /**
     * otherSymptom is free text kept apart from symptomList.
     */
    private String otherSymptom;
    /**
     * Held by reference: getSymptomList returns this same list, and null means none was set.
     */
    private ArrayList<HealthDrugSymptomList> symptomList;
    private String uid;

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorRole() {
        return doctorRole;
    }

    public void setDoctorRole(String doctorRole) {
        this.doctorRole = doctorRole;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getEnjoin() {
        return enjoin;
    }

    public void setEnjoin(String enjoin) {
        this.enjoin = enjoin;
    }

    public String getFrequencyNum() {
        return frequencyNum;
    }

    public void setFrequencyNum(String frequencyNum) {
        this.frequencyNum = frequencyNum;
    }

    public String getFrequencyUnit() {
        return frequencyUnit;
    }

    public void setFrequencyUnit(String frequencyUnit) {
        this.frequencyUnit = frequencyUnit;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOtherSymptom() {
        return otherSymptom;
    }

    public void setOtherSymptom(String otherSymptom) {
        this.otherSymptom = otherSymptom;
    }

    public ArrayList<HealthDrugSymptomList> getSymptomList() {
        return symptomList;
    }

    public void setSymptomList(ArrayList<HealthDrugSymptomList> symptomList) {
        this.symptomList = symptomList;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
