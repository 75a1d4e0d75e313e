/*
 * Holds one person's summary details as nine String fields, each written by its setter and
 * returned unchanged by its getter; it implements no interface and does no conversion or checking.
 */
package com.elvonia.sq.doctor.activity.yunyi.bean;

public class MedicalDataCenterUserInfo {

    private String NAME;
    private String VISICARDNO;
    /**
     * Field names here differ from the other beans (BIRTH_DATE versus BIRTHDATE, NAME versus
     * PATIENT_NAME), so code copying values between them must map each name by hand.
     */
    private String BIRTH_DATE;
    /**
     * AGE is a String kept apart from BIRTH_DATE; nothing here derives one from the other, so the
     * two can disagree when set separately.
     */
    private String AGE;
    private String SEX_NAME;
    private String RH_NAME;
    private String ABO_NAME;
    private String SEC_TYPE_NAME;
    private String MEDICARDNO;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String value) {
        this.NAME = value;
    }

    public String getVISICARDNO() {
        return VISICARDNO;
    }

    public void setVISICARDNO(String value) {
        this.VISICARDNO = value;
    }

    public String getBIRTH_DATE() {
        return BIRTH_DATE;
    }

    public void setBIRTH_DATE(String value) {
        this.BIRTH_DATE = value;
    }

    public String getAGE() {
        return AGE;
    }

    public void setAGE(String value) {
        this.AGE = value;
    }

    public String getSEX_NAME() {
        return SEX_NAME;
    }

    public void setSEX_NAME(String value) {
        this.SEX_NAME = value;
    }

    public String getRH_NAME() {
        return RH_NAME;
    }

    public void setRH_NAME(String value) {
        this.RH_NAME = value;
    }

    public String getABO_NAME() {
        return ABO_NAME;
    }

    public void setABO_NAME(String value) {
        this.ABO_NAME = value;
    }

    public String getSEC_TYPE_NAME() {
        return SEC_TYPE_NAME;
    }

    public void setSEC_TYPE_NAME(String value) {
        this.SEC_TYPE_NAME = value;
    }

    public String getMEDICARDNO() {
        return MEDICARDNO;
    }

    public void setMEDICARDNO(String value) {
        this.MEDICARDNO = value;
    }

}
