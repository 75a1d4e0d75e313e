/*
 * Stores one patient record as 37 String fields, each with a matching getter and setter. There is
 * no constructor beyond the implicit no-argument one, so every field starts as null. Callers fill
 * the object one setter at a time and read it back through the getters. No method reads, derives
 * or changes any field but its own, so there is no shared state and no required call order.
 */
package com.elvonia.sq.doctor.activity.yunyi.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances pass through standard Java serialization, and because
 * every field is a String no field needs special handling for that to work.
 */
public class MedicalDataRecordInfo implements Serializable {
    /**
     * REG_NUMBER, INPATIENT_NO and INPATIENT_NUMBER are separate fields: no method here copies one
     * into another or keeps them equal, so each must be set on its own.
     */
    private String REG_NUMBER;
    private String INPATIENT_NO;
    private String INPATIENT_NUMBER;
    private String PATIENT_TYPE;
    private String OUTMEDI_CARDNO;
    /**
     * VISI_DATE, like BIRTHDATE and AGE below, is kept as raw text with no parsing or format
     * check. For example, setAGE("42") followed by getAGE() gives back the string "42", not a
     * number, and a badly formatted date is stored unchanged.
     */
    private String VISI_DATE;
    private String INTIMES;
    private String ORG_CODE;
    private String ORG_NAME;
    private String VISTIEMS;
    private String HEALTH_NO;
    private String PATIENT_NAME;
    private String BIRTHDATE;
    private String AGE;
    /**
     * Code and name pairs such as SEXCODE and SEXNAME, ABO_CODE and ABO_NAME, or RELATION_CODE and
     * RELATION_NAME are independent fields. Setting a code never updates its name, so a caller
     * that changes one must also set the other to keep them matching.
     */
    private String SEXCODE;
    private String SEXNAME;
    private String ABO_CODE;
    private String ABO_NAME;
    private String RH_CODE;
    private String RH_NAME;
    private String SEC_TYPE_CODE;
    private String SEC_TYPE_NAME;
    private String JOB_CODE;
    private String JOB_NAME;
    private String MARRIAGE_CODE;
    private String MARRIAGE_NAME;
    private String HOME_ADDRESS;
    private String TEL_NO;
    private String EMAIL;
    private String LINKMAN;
    private String RELATION_CODE;
    private String RELATION_NAME;
    private String LINKMAN_ADDRESS;
    private String ID_NO;
    private String MEDICARDNO;
    private String VISICARDNO;
    private String LINKMAN_TEL;

    /**
     * Each getter returns the stored reference as is, so a field that was never set reads as null
     * rather than as an empty string.
     */
    public String getORG_CODE() {
        return ORG_CODE;
    }

    /**
     * Setters store their argument with no trimming, validation or null check, and calling one
     * twice keeps only the last value.
     */
    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    public String getORG_NAME() {
        return ORG_NAME;
    }

    public void setORG_NAME(String ORG_NAME) {
        this.ORG_NAME = ORG_NAME;
    }

    public String getHEALTH_NO() {
        return HEALTH_NO;
    }

    public void setHEALTH_NO(String HEALTH_NO) {
        this.HEALTH_NO = HEALTH_NO;
    }

    public String getID_NO() {
        return ID_NO;
    }

    /**
     * The parameter name differs from the field here and in several other setters, but the
     * assignment goes through this, so the field named in the getter is the one written.
     */
    public void setID_NO(String Id_no) {
        this.ID_NO = Id_no;
    }

    public String getMEDICARDNO() {
        return MEDICARDNO;
    }

    public void setMEDICARDNO(String medicardno) {
        this.MEDICARDNO = medicardno;
    }

    public String getVISICARDNO() {
        return VISICARDNO;
    }

    public void setVISICARDNO(String VISICARDNO) {
        this.VISICARDNO = VISICARDNO;
    }

    public String getPATIENT_TYPE() {
        return PATIENT_TYPE;
    }

    public void setPATIENT_TYPE(String PATIENT_TYPE) {
        this.PATIENT_TYPE = PATIENT_TYPE;
    }

    public String getINPATIENT_NUMBER() {
        return INPATIENT_NUMBER;
    }

    public void setINPATIENT_NUMBER(String INPATIENT_NUMBER) {
        this.INPATIENT_NUMBER = INPATIENT_NUMBER;
    }

    public String getINPATIENT_NO() {
        return INPATIENT_NO;
    }

    public void setINPATIENT_NO(String INPATIENT_NO) {
        this.INPATIENT_NO = INPATIENT_NO;
    }

    public String getINTIMES() {
        return INTIMES;
    }

    public void setINTIMES(String INTIMES) {
        this.INTIMES = INTIMES;
    }

    public String getREG_NUMBER() {
        return REG_NUMBER;
    }

    public void setREG_NUMBER(String REG_NUMBER) {
        this.REG_NUMBER = REG_NUMBER;
    }

    public String getVISI_DATE() {
        return VISI_DATE;
    }

    public void setVISI_DATE(String Visi_date) {
        this.VISI_DATE = Visi_date;
    }

    public String getOUTMEDI_CARDNO() {
        return OUTMEDI_CARDNO;
    }

    public void setOUTMEDI_CARDNO(String OUTMEDI_CARDNO) {
        this.OUTMEDI_CARDNO = OUTMEDI_CARDNO;
    }

    /**
     * The accessor pair keeps the field's spelling VISTIEMS exactly; renaming either side changes
     * the property name that reflection-based bean tools would see.
     */
    public String getVISTIEMS() {
        return VISTIEMS;
    }

    public void setVISTIEMS(String VISTIEMS) {
        this.VISTIEMS = VISTIEMS;
    }

    public String getPATIENT_NAME() {
        return PATIENT_NAME;
    }

    public void setPATIENT_NAME(String PATIENT_NAME) {
        this.PATIENT_NAME = PATIENT_NAME;
    }

    public String getBIRTHDATE() {
        return BIRTHDATE;
    }

    public void setBIRTHDATE(String Birthdate) {
        this.BIRTHDATE = Birthdate;
    }

    public String getAGE() {
        return AGE;
    }

    public void setAGE(String AGE) {
        this.AGE = AGE;
    }

    public String getSEXCODE() {
        return SEXCODE;
    }

    /**
     * SEXCODE and SEXNAME have no underscore, while OutpatientMedicalAdviceBean in the same
     * package uses SEX_CODE and SEX_NAME, so copying values between the two classes has to map
     * these names by hand.
     */
    public void setSEXCODE(String Sex_code) {
        this.SEXCODE = Sex_code;
    }

    public String getSEXNAME() {
        return SEXNAME;
    }

    public void setSEXNAME(String Sex_name) {
        this.SEXNAME = Sex_name;
    }

    public String getABO_CODE() {
        return ABO_CODE;
    }

    public void setABO_CODE(String ABO_CODE) {
        this.ABO_CODE = ABO_CODE;
    }

    public String getABO_NAME() {
        return ABO_NAME;
    }

    public void setABO_NAME(String ABO_NAME) {
        this.ABO_NAME = ABO_NAME;
    }

    public String getRH_CODE() {
        return RH_CODE;
    }

    public void setRH_CODE(String RH_CODE) {
        this.RH_CODE = RH_CODE;
    }

    public String getRH_NAME() {
        return RH_NAME;
    }

    public void setRH_NAME(String RH_NAME) {
        this.RH_NAME = RH_NAME;
    }

    public String getSEC_TYPE_CODE() {
        return SEC_TYPE_CODE;
    }

    public void setSEC_TYPE_CODE(String SEC_TYPE_CODE) {
        this.SEC_TYPE_CODE = SEC_TYPE_CODE;
    }

    public String getSEC_TYPE_NAME() {
        return SEC_TYPE_NAME;
    }

    public void setSEC_TYPE_NAME(String SEC_TYPE_NAME) {
        this.SEC_TYPE_NAME = SEC_TYPE_NAME;
    }

    public String getJOB_CODE() {
        return JOB_CODE;
    }

    public void setJOB_CODE(String JOB_CODE) {
        this.JOB_CODE = JOB_CODE;
    }

    public String getJOB_NAME() {
        return JOB_NAME;
    }

    public void setJOB_NAME(String JOB_NAME) {
        this.JOB_NAME = JOB_NAME;
    }

    public String getMARRIAGE_CODE() {
        return MARRIAGE_CODE;
    }

    public void setMARRIAGE_CODE(String MARRIAGE_CODE) {
        this.MARRIAGE_CODE = MARRIAGE_CODE;
    }

    public String getMARRIAGE_NAME() {
        return MARRIAGE_NAME;
    }

    public void setMARRIAGE_NAME(String MARRIAGE_NAME) {
        this.MARRIAGE_NAME = MARRIAGE_NAME;
    }

    public String getHOME_ADDRESS() {
        return HOME_ADDRESS;
    }

    public void setHOME_ADDRESS(String Home_address) {
        this.HOME_ADDRESS = Home_address;
    }

    public String getTEL_NO() {
        return TEL_NO;
    }

    public void setTEL_NO(String Tel_no) {
        this.TEL_NO = Tel_no;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String Email) {
        this.EMAIL = Email;
    }

    public String getLINKMAN() {
        return LINKMAN;
    }

    public void setLINKMAN(String LINKMAN) {
        this.LINKMAN = LINKMAN;
    }

    public String getRELATION_CODE() {
        return RELATION_CODE;
    }

    public void setRELATION_CODE(String RELATION_CODE) {
        this.RELATION_CODE = RELATION_CODE;
    }

    public String getRELATION_NAME() {
        return RELATION_NAME;
    }

    public void setRELATION_NAME(String RELATION_NAME) {
        this.RELATION_NAME = RELATION_NAME;
    }

    public String getLINKMAN_ADDRESS() {
        return LINKMAN_ADDRESS;
    }

    public void setLINKMAN_ADDRESS(String LINKMAN_ADDRESS) {
        this.LINKMAN_ADDRESS = LINKMAN_ADDRESS;
    }

    public String getLINKMAN_TEL() {
        return LINKMAN_TEL;
    }

    public void setLINKMAN_TEL(String linkman_tel) {
        this.LINKMAN_TEL = linkman_tel;
    }
}
