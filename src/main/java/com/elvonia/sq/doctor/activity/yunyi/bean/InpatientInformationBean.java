/*
 * Holds one inpatient record as a flat set of String values, each written by its own setter and
 * read back unchanged by the matching getter, with no parsing, validation or defaulting in
 * between. The class also implements InpatientRegNum, so code that handles several record kinds
 * through that interface can pull one identifying number from it; here that number is always
 * INPATIENT_NUMBER. No constructor is declared, so a new instance has every field null until its
 * setter runs.
 */
package com.elvonia.sq.doctor.activity.yunyi.bean;

/**
 * Implementing InpatientRegNum lets this bean go wherever only the interface is expected;
 * InspectionReportBean implements the same method but chooses between two fields, while this one
 * has a single source.
 */
public class InpatientInformationBean implements InpatientRegNum {

    /**
     * Field names are upper case and match their accessor names exactly, so each getter and setter
     * pair touches exactly one field and no accessor reads or writes more than one.
     */
    private String ID;
    private String ORG_CODE;
    private String ORG_NAME;
    private String EMPINO;
    private String VISICARDNO;
    /**
     * INPATIENT_NUMBER and INPATIENT_NO are two separate fields; only INPATIENT_NUMBER feeds
     * getREG_OR_INPATIENT_NUMBER, so setting INPATIENT_NO alone leaves that method returning null.
     */
    private String INPATIENT_NUMBER;
    private String INPATIENT_NO;
    /**
     * INTIMES is kept as a String; no arithmetic or parsing happens here, so a caller that needs a
     * number must convert it and handle null or non-numeric text itself.
     */
    private String INTIMES;
    private String CASE_NO;
    private String PATIENT_NAME;
    /**
     * Each code field sits beside a matching name field, such as SEX_CODE with SEX_NAME or
     * SEC_TYPE_CODE with SEC_TYPE_NAME; the two are set independently and nothing here checks that
     * they agree, so changing one does not update the other.
     */
    private String SEX_CODE;
    private String SEX_NAME;
    /**
     * Date and time values such as BIRTHDATE, ADMISSION_DATE and DISCHARGE_DATE are plain Strings
     * with no enforced format, so comparing them as text only orders them correctly when every
     * value uses the same fixed-width layout.
     */
    private String BIRTHDATE;
    private String SEC_TYPE_CODE;
    private String SEC_TYPE_NAME;
    private String LINKMAN;
    private String LINKTEL;
    private String ADMISSION_DATE;
    private String DEPTOFDATE;
    /**
     * The admission location (IN_DEPT_*, IN_AREA_*, BED_NO) and the current location (CURDEPT_*,
     * CURAREA_*, CURBED_NO) are separate fields; updating the current ones leaves the admission
     * ones untouched, so both sets can differ within one record.
     */
    private String IN_DEPT_SUBCODE;
    private String IN_DEPT_CODE;
    private String IN_DEPT_NAME;
    private String IN_AREA_CODE;
    private String IN_AREA_NAME;
    private String BED_NO;
    private String INWAY_CODE;
    private String INWAY_NAME;
    private String INMODE_CODE;
    private String INMODE_NAME;
    private String IN_SITUATION_CODE;
    private String IN_SITUATION_NAME;
    /**
     * PRI_DIAG_* and OTH_DIAG_* are single String fields, not lists; the bean keeps whatever text
     * is set without splitting, trimming or matching codes to names.
     */
    private String PRI_DIAG_CODE;
    private String PRI_DIAG_NAME;
    private String OTH_DIAG_CODE;
    private String OTH_DIAG_NAME;
    /**
     * The three doctor code and name pairs (BED_DOCT, CHARGE_DOCT, CHIEF_DOCT) are stored
     * independently, and none is filled in from another.
     */
    private String BED_DOCT_CODE;
    private String BED_DOCT_NAME;
    private String CURDEPT_SUBCODE;
    private String CURDEPT_CODE;
    private String CURDEPT_NAME;
    private String CURAREA_CODE;
    private String CURAREA_NAME;
    private String CURBED_NO;
    /**
     * Nothing here requires DISCHARGE_DATE to be set or to come after PLAN_OUTDATE; either may be
     * null on its own.
     */
    private String PLAN_OUTDATE;
    private String DISCHARGE_DATE;
    private String CHARGE_DOCT_CODE;
    private String CHARGE_DOCT_NAME;
    private String CHIEF_DOCT_CODE;
    private String CHIEF_DOCT_NAME;
    /**
     * The *_FLAG fields are Strings rather than booleans, so a caller must compare their text and
     * also allow for null, which is their value before any setter runs.
     */
    private String OPERATION_FLAG;
    private String NURS_GRADE_CODE;
    private String NURS_GRADE_NAME;
    private String RESCUE_FLAG;
    private String INFECTION_FLAG;
    private String BLOOD_FLAG;
    /**
     * OPERDATE, OPERID, OPERNAME, PROVIDER_* and LAST_DATE are never stamped automatically; they
     * change only when their own setters are called.
     */
    private String OPERDATE;
    private String OPERID;
    private String OPERNAME;
    private String PROVIDER_CODE;
    private String PROVIDER_NAME;
    private String LAST_DATE;

    /**
     * Every getter returns the stored reference as it is, null included; because String is
     * immutable, a caller cannot change the bean through a returned value.
     */
    public String getID() {
        return ID;
    }

    /**
     * Every setter accepts any value, including null or empty text, and overwrites the previous
     * one with no check and no effect on other fields.
     */
    public void setID(String value) {
        this.ID = value;
    }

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

    public String getEMPINO() {
        return EMPINO;
    }

    public void setEMPINO(String value) {
        this.EMPINO = value;
    }

    public String getVISICARDNO() {
        return VISICARDNO;
    }

    public void setVISICARDNO(String value) {
        this.VISICARDNO = value;
    }

    /**
     * getINPATIENT_NUMBER and getREG_OR_INPATIENT_NUMBER read the same field, so they always
     * return the same value.
     */
    public String getINPATIENT_NUMBER() {
        return INPATIENT_NUMBER;
    }

    /**
     * This bean has no REG_NUMBER field, so unlike InspectionReportBean there is no fallback: the
     * interface value is INPATIENT_NUMBER even when that is null or empty.
     */
    @Override
    public String getREG_OR_INPATIENT_NUMBER() {
        return INPATIENT_NUMBER;
    }

    /**
     * Calling this setter also changes what getREG_OR_INPATIENT_NUMBER returns, since both read
     * INPATIENT_NUMBER.
     */
    public void setINPATIENT_NUMBER(String value) {
        this.INPATIENT_NUMBER = value;
    }

    /**
     * INPATIENT_NO has no link to the interface method; setting it leaves
     * getREG_OR_INPATIENT_NUMBER unchanged.
     */
    public String getINPATIENT_NO() {
        return INPATIENT_NO;
    }

    public void setINPATIENT_NO(String value) {
        this.INPATIENT_NO = value;
    }

    public String getINTIMES() {
        return INTIMES;
    }

    public void setINTIMES(String value) {
        this.INTIMES = value;
    }

    public String getCASE_NO() {
        return CASE_NO;
    }

    public void setCASE_NO(String value) {
        this.CASE_NO = value;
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

    public String getSEC_TYPE_CODE() {
        return SEC_TYPE_CODE;
    }

    public void setSEC_TYPE_CODE(String value) {
        this.SEC_TYPE_CODE = value;
    }

    public String getSEC_TYPE_NAME() {
        return SEC_TYPE_NAME;
    }

    public void setSEC_TYPE_NAME(String value) {
        this.SEC_TYPE_NAME = value;
    }

    public String getLINKMAN() {
        return LINKMAN;
    }

    public void setLINKMAN(String value) {
        this.LINKMAN = value;
    }

    public String getLINKTEL() {
        return LINKTEL;
    }

    public void setLINKTEL(String value) {
        this.LINKTEL = value;
    }

    public String getADMISSION_DATE() {
        return ADMISSION_DATE;
    }

    public void setADMISSION_DATE(String value) {
        this.ADMISSION_DATE = value;
    }

    public String getDEPTOFDATE() {
        return DEPTOFDATE;
    }

    public void setDEPTOFDATE(String value) {
        this.DEPTOFDATE = value;
    }

    public String getIN_DEPT_SUBCODE() {
        return IN_DEPT_SUBCODE;
    }

    public void setIN_DEPT_SUBCODE(String value) {
        this.IN_DEPT_SUBCODE = value;
    }

    public String getIN_DEPT_CODE() {
        return IN_DEPT_CODE;
    }

    public void setIN_DEPT_CODE(String value) {
        this.IN_DEPT_CODE = value;
    }

    public String getIN_DEPT_NAME() {
        return IN_DEPT_NAME;
    }

    public void setIN_DEPT_NAME(String value) {
        this.IN_DEPT_NAME = value;
    }

    public String getIN_AREA_CODE() {
        return IN_AREA_CODE;
    }

    public void setIN_AREA_CODE(String value) {
        this.IN_AREA_CODE = value;
    }

    public String getIN_AREA_NAME() {
        return IN_AREA_NAME;
    }

    public void setIN_AREA_NAME(String value) {
        this.IN_AREA_NAME = value;
    }

    public String getBED_NO() {
        return BED_NO;
    }

    public void setBED_NO(String value) {
        this.BED_NO = value;
    }

    public String getINWAY_CODE() {
        return INWAY_CODE;
    }

    public void setINWAY_CODE(String value) {
        this.INWAY_CODE = value;
    }

    public String getINWAY_NAME() {
        return INWAY_NAME;
    }

    public void setINWAY_NAME(String value) {
        this.INWAY_NAME = value;
    }

    public String getINMODE_CODE() {
        return INMODE_CODE;
    }

    public void setINMODE_CODE(String value) {
        this.INMODE_CODE = value;
    }

    public String getINMODE_NAME() {
        return INMODE_NAME;
    }

    public void setINMODE_NAME(String value) {
        this.INMODE_NAME = value;
    }

    public String getIN_SITUATION_CODE() {
        return IN_SITUATION_CODE;
    }

    public void setIN_SITUATION_CODE(String value) {
        this.IN_SITUATION_CODE = value;
    }

    public String getIN_SITUATION_NAME() {
        return IN_SITUATION_NAME;
    }

    public void setIN_SITUATION_NAME(String value) {
        this.IN_SITUATION_NAME = value;
    }

    public String getPRI_DIAG_CODE() {
        return PRI_DIAG_CODE;
    }

    public void setPRI_DIAG_CODE(String value) {
        this.PRI_DIAG_CODE = value;
    }

    public String getPRI_DIAG_NAME() {
        return PRI_DIAG_NAME;
    }

    public void setPRI_DIAG_NAME(String value) {
        this.PRI_DIAG_NAME = value;
    }

    public String getOTH_DIAG_CODE() {
        return OTH_DIAG_CODE;
    }

    public void setOTH_DIAG_CODE(String value) {
        this.OTH_DIAG_CODE = value;
    }

    public String getOTH_DIAG_NAME() {
        return OTH_DIAG_NAME;
    }

    public void setOTH_DIAG_NAME(String value) {
        this.OTH_DIAG_NAME = value;
    }

    public String getBED_DOCT_CODE() {
        return BED_DOCT_CODE;
    }

    public void setBED_DOCT_CODE(String value) {
        this.BED_DOCT_CODE = value;
    }

    public String getBED_DOCT_NAME() {
        return BED_DOCT_NAME;
    }

    public void setBED_DOCT_NAME(String value) {
        this.BED_DOCT_NAME = value;
    }

    public String getCURDEPT_SUBCODE() {
        return CURDEPT_SUBCODE;
    }

    public void setCURDEPT_SUBCODE(String value) {
        this.CURDEPT_SUBCODE = value;
    }

    public String getCURDEPT_CODE() {
        return CURDEPT_CODE;
    }

    public void setCURDEPT_CODE(String value) {
        this.CURDEPT_CODE = value;
    }

    public String getCURDEPT_NAME() {
        return CURDEPT_NAME;
    }

    public void setCURDEPT_NAME(String value) {
        this.CURDEPT_NAME = value;
    }

    public String getCURAREA_CODE() {
        return CURAREA_CODE;
    }

    public void setCURAREA_CODE(String value) {
        this.CURAREA_CODE = value;
    }

    public String getCURAREA_NAME() {
        return CURAREA_NAME;
    }

    public void setCURAREA_NAME(String value) {
        this.CURAREA_NAME = value;
    }

    public String getCURBED_NO() {
        return CURBED_NO;
    }

    public void setCURBED_NO(String value) {
        this.CURBED_NO = value;
    }

    public String getPLAN_OUTDATE() {
        return PLAN_OUTDATE;
    }

    public void setPLAN_OUTDATE(String value) {
        this.PLAN_OUTDATE = value;
    }

    public String getDISCHARGE_DATE() {
        return DISCHARGE_DATE;
    }

    public void setDISCHARGE_DATE(String value) {
        this.DISCHARGE_DATE = value;
    }

    public String getCHARGE_DOCT_CODE() {
        return CHARGE_DOCT_CODE;
    }

    public void setCHARGE_DOCT_CODE(String value) {
        this.CHARGE_DOCT_CODE = value;
    }

    public String getCHARGE_DOCT_NAME() {
        return CHARGE_DOCT_NAME;
    }

    public void setCHARGE_DOCT_NAME(String value) {
        this.CHARGE_DOCT_NAME = value;
    }

    public String getCHIEF_DOCT_CODE() {
        return CHIEF_DOCT_CODE;
    }

    public void setCHIEF_DOCT_CODE(String value) {
        this.CHIEF_DOCT_CODE = value;
    }

    public String getCHIEF_DOCT_NAME() {
        return CHIEF_DOCT_NAME;
    }

    public void setCHIEF_DOCT_NAME(String value) {
        this.CHIEF_DOCT_NAME = value;
    }

    public String getOPERATION_FLAG() {
        return OPERATION_FLAG;
    }

    public void setOPERATION_FLAG(String value) {
        this.OPERATION_FLAG = value;
    }

    public String getNURS_GRADE_CODE() {
        return NURS_GRADE_CODE;
    }

    public void setNURS_GRADE_CODE(String value) {
        this.NURS_GRADE_CODE = value;
    }

    public String getNURS_GRADE_NAME() {
        return NURS_GRADE_NAME;
    }

    public void setNURS_GRADE_NAME(String value) {
        this.NURS_GRADE_NAME = value;
    }

    public String getRESCUE_FLAG() {
        return RESCUE_FLAG;
    }

    public void setRESCUE_FLAG(String value) {
        this.RESCUE_FLAG = value;
    }

    public String getINFECTION_FLAG() {
        return INFECTION_FLAG;
    }

    public void setINFECTION_FLAG(String value) {
        this.INFECTION_FLAG = value;
    }

    public String getBLOOD_FLAG() {
        return BLOOD_FLAG;
    }

    public void setBLOOD_FLAG(String value) {
        this.BLOOD_FLAG = value;
    }

    public String getOPERDATE() {
        return OPERDATE;
    }

    public void setOPERDATE(String value) {
        this.OPERDATE = value;
    }

    public String getOPERID() {
        return OPERID;
    }

    public void setOPERID(String value) {
        this.OPERID = value;
    }

    public String getOPERNAME() {
        return OPERNAME;
    }

    public void setOPERNAME(String value) {
        this.OPERNAME = value;
    }

    public String getPROVIDER_CODE() {
        return PROVIDER_CODE;
    }

    public void setPROVIDER_CODE(String value) {
        this.PROVIDER_CODE = value;
    }

    public String getPROVIDER_NAME() {
        return PROVIDER_NAME;
    }

    public void setPROVIDER_NAME(String value) {
        this.PROVIDER_NAME = value;
    }

    public String getLAST_DATE() {
        return LAST_DATE;
    }

    public void setLAST_DATE(String value) {
        this.LAST_DATE = value;
    }

}
