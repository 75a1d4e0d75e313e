/*
 * Stores one prescription record as 43 String fields, each with a getter and setter. It also
 * answers the InpatientRegNum interface by returning its REG_NUMBER field from
 * getREG_OR_INPATIENT_NUMBER. Callers create it with the implicit no-argument constructor and fill
 * it field by field. No method validates, converts or links values, so each field reads back
 * exactly as last set, or null if never set.
 */
package com.elvonia.sq.doctor.activity.yunyi.bean;

/**
 * Code typed against InpatientRegNum reads this bean's REG_NUMBER through
 * getREG_OR_INPATIENT_NUMBER without needing to know the concrete class.
 */
public class OutpatientMedicalAdviceBean implements InpatientRegNum {
    /**
     * REG_NUMBER is the single field behind two getters, getREG_NUMBER and the interface's
     * getREG_OR_INPATIENT_NUMBER, and setREG_NUMBER is the only method that changes what both
     * return.
     */
    private String REG_NUMBER;
    private String VISICARDNO;
    private String OUTMEDI_CARDNO;
    private String PATIENT_NAME;
    private String SEX_CODE;
    private String SEX_NAME;
    private String BIRTHDATE;
    private String PRESCRIBE_NO;
    /**
     * DIAG_DATE, APPLY_DATE and FEE_DATE are plain text. Nothing here parses them or checks their
     * order, so a FEE_DATE earlier than APPLY_DATE is stored as given.
     */
    private String DIAG_DATE;
    /**
     * Code and name pairs such as DIAGNOSIS_CODE and DIAGNOSIS_NAME, MIDDIAG_CODE and
     * MIDDIAG_NAME, or PRES_TYPE_CODE and PRES_TYPE_NAME are separate fields. Setting a code never
     * fills in or checks its name, so callers must keep each pair consistent themselves.
     */
    private String DIAGNOSIS_CODE;
    private String DIAGNOSIS_NAME;
    private String MIDDIAG_CODE;
    private String MIDDIAG_NAME;
    private String SYNDROME_CODE;
    private String SYNDROME_NAME;
    private String APPLY_DATE;
    private String PRES_TYPE_CODE;
    private String PRES_TYPE_NAME;
    private String APPLY_TYPE_SUBCODE;
    private String APPLY_DEPT_CODE;
    private String APPLY_DEPT_NAME;
    /**
     * Each role (apply, audit, distr, check, disp and perform) has its own code and name fields
     * with no shared holder. Setting APPLY_DOCT_CODE therefore leaves PERFORM_DOCT_CODE and the
     * others untouched, even when the same person fills several roles.
     */
    private String APPLY_DOCT_CODE;
    private String APPLY_DOCT_NAME;
    private String AUDIT_DOCT_CODE;
    private String AUDIT_DOCT_NAME;
    private String DISTR_DOCT_CODE;
    private String DISTR_DOCT_NAME;
    private String CHECK_DOCT_CODE;
    private String CHECK_DOCT_NAME;
    private String DISP_DOCT_CODE;
    private String DISP_DOCT_NAME;
    private String PERFORM_DEPT_CODE;
    private String PERFORM_DEPT_NAME;
    private String PERFORM_DOCT_CODE;
    private String PERFORM_DOCT_NAME;
    /**
     * TERM_COUNT and COST are Strings, so any arithmetic needs parsing by the caller. For example,
     * new BigDecimal("12.50") plus new BigDecimal("3") gives 15.50. By contrast, new
     * BigDecimal(null) throws NullPointerException and non-numeric text throws
     * NumberFormatException, so unset or malformed values must be handled before summing.
     */
    private String TERM_COUNT;
    /**
     * FEE_FLAG and INVALID_FLAG are free text, and no accepted set of values is enforced.
     * Comparisons against them belong to callers, who must allow for null when a flag was never
     * set.
     */
    private String FEE_FLAG;
    private String FEE_DATE;
    private String COST;
    private String INVALID_FLAG;
    private String ORG_CODE;
    private String ORG_NAME;
    private String PRES_DESCRIBE ;


    public String getORG_CODE() {
        return ORG_CODE;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    public String getORG_NAME() {
        return ORG_NAME;
    }

    public void setORG_NAME(String ORG_NAME) {
        this.ORG_NAME = ORG_NAME;
    }

    @Override
    public String getREG_OR_INPATIENT_NUMBER() {
        return REG_NUMBER;
    }

    /**
     * For example, setREG_NUMBER("R1") makes both getREG_NUMBER() and getREG_OR_INPATIENT_NUMBER()
     * return "R1", because both read the same field.
     */
    public void setREG_NUMBER(String REG_NUMBER) {
        this.REG_NUMBER = REG_NUMBER;
    }

    public String getREG_NUMBER() {
        return REG_NUMBER;
    }

    public String getVISICARDNO() {
        return VISICARDNO;
    }

    public void setVISICARDNO(String VISICARDNO) {
        this.VISICARDNO = VISICARDNO;
    }

    public String getOUTMEDI_CARDNO() {
        return OUTMEDI_CARDNO;
    }

    public void setOUTMEDI_CARDNO(String OUTMEDI_CARDNO) {
        this.OUTMEDI_CARDNO = OUTMEDI_CARDNO;
    }

    public String getPATIENT_NAME() {
        return PATIENT_NAME;
    }

    public void setPATIENT_NAME(String PATIENT_NAME) {
        this.PATIENT_NAME = PATIENT_NAME;
    }

    public String getSEX_CODE() {
        return SEX_CODE;
    }

    public void setSEX_CODE(String SEX_CODE) {
        this.SEX_CODE = SEX_CODE;
    }

    public String getSEX_NAME() {
        return SEX_NAME;
    }

    public void setSEX_NAME(String SEX_NAME) {
        this.SEX_NAME = SEX_NAME;
    }

    public String getBIRTHDATE() {
        return BIRTHDATE;
    }

    public void setBIRTHDATE(String BIRTHDATE) {
        this.BIRTHDATE = BIRTHDATE;
    }

    public String getPRESCRIBE_NO() {
        return PRESCRIBE_NO;
    }

    public void setPRESCRIBE_NO(String PRESCRIBE_NO) {
        this.PRESCRIBE_NO = PRESCRIBE_NO;
    }

    public String getDIAG_DATE() {
        return DIAG_DATE;
    }

    public void setDIAG_DATE(String DIAG_DATE) {
        this.DIAG_DATE = DIAG_DATE;
    }

    public String getDIAGNOSIS_CODE() {
        return DIAGNOSIS_CODE;
    }

    public void setDIAGNOSIS_CODE(String DIAGNOSIS_CODE) {
        this.DIAGNOSIS_CODE = DIAGNOSIS_CODE;
    }

    public String getDIAGNOSIS_NAME() {
        return DIAGNOSIS_NAME;
    }

    public void setDIAGNOSIS_NAME(String DIAGNOSIS_NAME) {
        this.DIAGNOSIS_NAME = DIAGNOSIS_NAME;
    }

    public String getMIDDIAG_CODE() {
        return MIDDIAG_CODE;
    }

    public void setMIDDIAG_CODE(String MIDDIAG_CODE) {
        this.MIDDIAG_CODE = MIDDIAG_CODE;
    }

    public String getMIDDIAG_NAME() {
        return MIDDIAG_NAME;
    }

    public void setMIDDIAG_NAME(String MIDDIAG_NAME) {
        this.MIDDIAG_NAME = MIDDIAG_NAME;
    }

    public String getSYNDROME_CODE() {
        return SYNDROME_CODE;
    }

    public void setSYNDROME_CODE(String SYNDROME_CODE) {
        this.SYNDROME_CODE = SYNDROME_CODE;
    }

    public String getSYNDROME_NAME() {
        return SYNDROME_NAME;
    }

    public void setSYNDROME_NAME(String SYNDROME_NAME) {
        this.SYNDROME_NAME = SYNDROME_NAME;
    }

    public String getAPPLY_DATE() {
        return APPLY_DATE;
    }

    public void setAPPLY_DATE(String APPLY_DATE) {
        this.APPLY_DATE = APPLY_DATE;
    }

    public String getPRES_TYPE_CODE() {
        return PRES_TYPE_CODE;
    }

    public void setPRES_TYPE_CODE(String PRES_TYPE_CODE) {
        this.PRES_TYPE_CODE = PRES_TYPE_CODE;
    }

    public String getPRES_TYPE_NAME() {
        return PRES_TYPE_NAME;
    }

    public void setPRES_TYPE_NAME(String PRES_TYPE_NAME) {
        this.PRES_TYPE_NAME = PRES_TYPE_NAME;
    }

    public String getAPPLY_TYPE_SUBCODE() {
        return APPLY_TYPE_SUBCODE;
    }

    public void setAPPLY_TYPE_SUBCODE(String APPLY_TYPE_SUBCODE) {
        this.APPLY_TYPE_SUBCODE = APPLY_TYPE_SUBCODE;
    }

    public String getAPPLY_DEPT_CODE() {
        return APPLY_DEPT_CODE;
    }

    public void setAPPLY_DEPT_CODE(String APPLY_DEPT_CODE) {
        this.APPLY_DEPT_CODE = APPLY_DEPT_CODE;
    }

    public String getAPPLY_DEPT_NAME() {
        return APPLY_DEPT_NAME;
    }

    public void setAPPLY_DEPT_NAME(String APPLY_DEPT_NAME) {
        this.APPLY_DEPT_NAME = APPLY_DEPT_NAME;
    }

    public String getAPPLY_DOCT_CODE() {
        return APPLY_DOCT_CODE;
    }

    public void setAPPLY_DOCT_CODE(String APPLY_DOCT_CODE) {
        this.APPLY_DOCT_CODE = APPLY_DOCT_CODE;
    }

    public String getAPPLY_DOCT_NAME() {
        return APPLY_DOCT_NAME;
    }

    public void setAPPLY_DOCT_NAME(String APPLY_DOCT_NAME) {
        this.APPLY_DOCT_NAME = APPLY_DOCT_NAME;
    }

    public String getAUDIT_DOCT_CODE() {
        return AUDIT_DOCT_CODE;
    }

    public void setAUDIT_DOCT_CODE(String AUDIT_DOCT_CODE) {
        this.AUDIT_DOCT_CODE = AUDIT_DOCT_CODE;
    }

    public String getAUDIT_DOCT_NAME() {
        return AUDIT_DOCT_NAME;
    }

    public void setAUDIT_DOCT_NAME(String AUDIT_DOCT_NAME) {
        this.AUDIT_DOCT_NAME = AUDIT_DOCT_NAME;
    }

    public String getDISTR_DOCT_CODE() {
        return DISTR_DOCT_CODE;
    }

    public void setDISTR_DOCT_CODE(String DISTR_DOCT_CODE) {
        this.DISTR_DOCT_CODE = DISTR_DOCT_CODE;
    }

    public String getDISTR_DOCT_NAME() {
        return DISTR_DOCT_NAME;
    }

    public void setDISTR_DOCT_NAME(String DISTR_DOCT_NAME) {
        this.DISTR_DOCT_NAME = DISTR_DOCT_NAME;
    }

    public String getCHECK_DOCT_CODE() {
        return CHECK_DOCT_CODE;
    }

    public void setCHECK_DOCT_CODE(String CHECK_DOCT_CODE) {
        this.CHECK_DOCT_CODE = CHECK_DOCT_CODE;
    }

    public String getCHECK_DOCT_NAME() {
        return CHECK_DOCT_NAME;
    }

    public void setCHECK_DOCT_NAME(String CHECK_DOCT_NAME) {
        this.CHECK_DOCT_NAME = CHECK_DOCT_NAME;
    }

    public String getDISP_DOCT_CODE() {
        return DISP_DOCT_CODE;
    }

    public void setDISP_DOCT_CODE(String DISP_DOCT_CODE) {
        this.DISP_DOCT_CODE = DISP_DOCT_CODE;
    }

    public String getDISP_DOCT_NAME() {
        return DISP_DOCT_NAME;
    }

    public void setDISP_DOCT_NAME(String DISP_DOCT_NAME) {
        this.DISP_DOCT_NAME = DISP_DOCT_NAME;
    }

    public String getPERFORM_DEPT_CODE() {
        return PERFORM_DEPT_CODE;
    }

    public void setPERFORM_DEPT_CODE(String PERFORM_DEPT_CODE) {
        this.PERFORM_DEPT_CODE = PERFORM_DEPT_CODE;
    }

    public String getPERFORM_DEPT_NAME() {
        return PERFORM_DEPT_NAME;
    }

    public void setPERFORM_DEPT_NAME(String PERFORM_DEPT_NAME) {
        this.PERFORM_DEPT_NAME = PERFORM_DEPT_NAME;
    }

    public String getPERFORM_DOCT_CODE() {
        return PERFORM_DOCT_CODE;
    }

    public void setPERFORM_DOCT_CODE(String PERFORM_DOCT_CODE) {
        this.PERFORM_DOCT_CODE = PERFORM_DOCT_CODE;
    }

    public String getPERFORM_DOCT_NAME() {
        return PERFORM_DOCT_NAME;
    }

    public void setPERFORM_DOCT_NAME(String PERFORM_DOCT_NAME) {
        this.PERFORM_DOCT_NAME = PERFORM_DOCT_NAME;
    }

    public String getTERM_COUNT() {
        return TERM_COUNT;
    }

    public void setTERM_COUNT(String TERM_COUNT) {
        this.TERM_COUNT = TERM_COUNT;
    }

    public String getFEE_FLAG() {
        return FEE_FLAG;
    }

    public void setFEE_FLAG(String FEE_FLAG) {
        this.FEE_FLAG = FEE_FLAG;
    }

    public String getFEE_DATE() {
        return FEE_DATE;
    }

    public void setFEE_DATE(String FEE_DATE) {
        this.FEE_DATE = FEE_DATE;
    }

    public String getCOST() {
        return COST;
    }

    public void setCOST(String COST) {
        this.COST = COST;
    }

    /**
     * Returns null when the flag was never set. A check written as
     * EXPECTED.equals(getINVALID_FLAG()) stays false in that case, whereas
     * getINVALID_FLAG().equals(EXPECTED) would throw a NullPointerException.
     */
    public String getINVALID_FLAG() {
        return INVALID_FLAG;
    }

    public void setINVALID_FLAG(String INVALID_FLAG) {
        this.INVALID_FLAG = INVALID_FLAG;
    }

    public String getPRES_DESCRIBE() {
        return PRES_DESCRIBE;
    }

    /**
     * No length limit or trimming is applied, so a description keeps any leading or trailing
     * spaces it was given.
     */
    public void setPRES_DESCRIBE(String PRES_DESCRIBE) {
        this.PRES_DESCRIBE = PRES_DESCRIBE;
    }
}
