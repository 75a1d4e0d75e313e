/*
 * Holds one outpatient or emergency registration as plain string fields, each with its own getter
 * and setter. The registration number is also exposed through the shared InpatientRegNum method,
 * so callers can read one identifier without knowing which record type they hold. No value is
 * validated, converted or defaulted: each is stored exactly as set and stays null until its setter
 * runs.
 */
package com.elvonia.sq.doctor.activity.yunyi.bean;

/**
 * 门 急诊 挂号记录 实体类
 */
public class Emergen implements InpatientRegNum {

  

    private String ORG_CODE;
    private String ORG_NAME;
    /**
     * REG_NUMBER is the only identifier the interface method reads. getREG_OR_INPATIENT_NUMBER and
     * getREG_NUMBER both return it, and setREG_NUMBER is its sole writer.
     */
    private String REG_NUMBER;
    private String VISICARDNO;
    private String OUTMEDI_CARDNO;// 门诊卡号
    private String PATIENT_NAME;
    /**
     * SEX_CODE and SEX_NAME are set separately, so nothing keeps the name in step with the code;
     * callers that change one must set the other themselves.
     */
    private String SEX_CODE;
    private String SEX_NAME;
    /**
     * BIRTHDATE, VISIDATE and LEAVEDATE are raw strings. Any format check or date parsing is left
     * to the code that reads them.
     */
    private String BIRTHDATE;
    private String REG_TYPE;
    private String REG_NAME;
    
    private String VISI_DEPT_SUBCODE;
    private String VISI_DEPT_CODE;
    private String VISI_DEPT_NAME;
    private String VISI_DOCT_CODE;
    private String VISI_DOCT_NAME;
    private String VISI_NURSE_CODE;
    private String VISI_NURSE_NAME;
    private String VISIDATE;
    private String DIAG_CODE;
    private String DIAG_NAME;
    
    private String LEAVEDATE;

  

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public void setORG_CODE(String value) {
        this.ORG_CODE = value;
    }

    public String getORG_NAME() {
        return ORG_NAME;
    }

    public void setORG_NAME(String value) {
        this.ORG_NAME = value;
    }

    /**
     * Answers the interface with REG_NUMBER, so these records can be keyed on one getter alongside
     * InitialDeseaseRecord, which answers with its inpatient serial number instead.
     */
    @Override
    public String getREG_OR_INPATIENT_NUMBER() {
        return REG_NUMBER;
    }

    /**
     * Changes what both getREG_NUMBER and getREG_OR_INPATIENT_NUMBER return. For example, after
     * setREG_NUMBER("R1") both give "R1", and passing null makes both return null.
     */
    public void setREG_NUMBER(String value) {
        this.REG_NUMBER = value;
    }

    public String getVISICARDNO() {
        return VISICARDNO;
    }

    public void setVISICARDNO(String value) {
        this.VISICARDNO = value;
    }

    public String getOUTMEDI_CARDNO() {
        return OUTMEDI_CARDNO;
    }

    public void setOUTMEDI_CARDNO(String value) {
        this.OUTMEDI_CARDNO = value;
    }

    public String getPATIENT_NAME() {
        return PATIENT_NAME;
    }

    public void setPATIENT_NAME(String value) {
        this.PATIENT_NAME = value;
    }

    public String getSEX_CODE() {
        return SEX_CODE;
    }

    public void setSEX_CODE(String value) {
        this.SEX_CODE = value;
    }

    public String getSEX_NAME() {
        return SEX_NAME;
    }

    public void setSEX_NAME(String value) {
        this.SEX_NAME = value;
    }

    public String getBIRTHDATE() {
        return BIRTHDATE;
    }

    public void setBIRTHDATE(String value) {
        this.BIRTHDATE = value;
    }

    public String getREG_TYPE() {
        return REG_TYPE;
    }

    public void setREG_TYPE(String value) {
        this.REG_TYPE = value;
    }

    public String getREG_NAME() {
        return REG_NAME;
    }

    public void setREG_NAME(String value) {
        this.REG_NAME = value;
    }

    public String getVISI_DEPT_SUBCODE() {
        return VISI_DEPT_SUBCODE;
    }

    public void setVISI_DEPT_SUBCODE(String value) {
        this.VISI_DEPT_SUBCODE = value;
    }

    public String getVISI_DEPT_CODE() {
        return VISI_DEPT_CODE;
    }

    public void setVISI_DEPT_CODE(String value) {
        this.VISI_DEPT_CODE = value;
    }

    public String getVISI_DEPT_NAME() {
        return VISI_DEPT_NAME;
    }

    public void setVISI_DEPT_NAME(String value) {
        this.VISI_DEPT_NAME = value;
    }

    public String getVISI_DOCT_CODE() {
        return VISI_DOCT_CODE;
    }

    public void setVISI_DOCT_CODE(String value) {
        this.VISI_DOCT_CODE = value;
    }

    public String getVISI_DOCT_NAME() {
        return VISI_DOCT_NAME;
    }

    public void setVISI_DOCT_NAME(String value) {
        this.VISI_DOCT_NAME = value;
    }

    public String getVISI_NURSE_CODE() {
        return VISI_NURSE_CODE;
    }

    public void setVISI_NURSE_CODE(String value) {
        this.VISI_NURSE_CODE = value;
    }

    public String getVISI_NURSE_NAME() {
        return VISI_NURSE_NAME;
    }

    public void setVISI_NURSE_NAME(String value) {
        this.VISI_NURSE_NAME = value;
    }

    public String getVISIDATE() {
        return VISIDATE;
    }

    public void setVISIDATE(String value) {
        this.VISIDATE = value;
    }

    public String getDIAG_CODE() {
        return DIAG_CODE;
    }

    public void setDIAG_CODE(String value) {
        this.DIAG_CODE = value;
    }

    public String getDIAG_NAME() {
        return DIAG_NAME;
    }

    public void setDIAG_NAME(String value) {
        this.DIAG_NAME = value;
    }

  
   

    public String getLEAVEDATE() {
        return LEAVEDATE;
    }

    public void setLEAVEDATE(String value) {
        this.LEAVEDATE = value;
    }

    /**
     * Reads the same field as the interface method above, so the two always return the same value.
     */
    public String getREG_NUMBER() {
        return REG_NUMBER;
    }

}
