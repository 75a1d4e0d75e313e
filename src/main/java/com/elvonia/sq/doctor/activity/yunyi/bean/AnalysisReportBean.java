/*
 * Holds one report row as plain string fields plus an int COUNT, with a getter and setter for
 * each, and answers the InpatientRegNum question of which number identifies the visit. Setters
 * store whatever they receive, including null, without parsing or checks. The only logic is
 * getREG_OR_INPATIENT_NUMBER, which prefers the registration number and falls back to the
 * inpatient number. getREG_NUMBER returns the raw registration value without that fallback.
 */
package com.elvonia.sq.doctor.activity.yunyi.bean;

import android.text.TextUtils;

public class AnalysisReportBean implements InpatientRegNum {
    /**
     * Code and name pairs such as ORG_CODE and ORG_NAME are separate fields set independently, and
     * nothing here keeps a pair consistent with each other.
     */
    private String ORG_CODE;
    private String ORG_NAME;
    private String VISICARDNO;
    /**
     * Read in two ways: directly by getREG_NUMBER, and as the result of getREG_OR_INPATIENT_NUMBER
     * when it is non-empty.
     */
    private String REG_NUMBER;
    /**
     * Used only as the fallback when REG_NUMBER is null or empty; it may itself be null, and then
     * the combined getter returns null.
     */
    private String INPATIENT_NUMBER;
    /**
     * A separate field from INPATIENT_NUMBER that plays no part in the fallback.
     */
    private String INPATIENT_NO;
    private String INTIMES;
    private String APPLY_NO;
    private String PATIENT_NAME;
    private String SEX_CODE;
    private String SEX_NAME;
    /**
     * BIRTHDATE and REPORT_DATE are kept as strings in whatever form they arrive; nothing here
     * parses or validates them.
     */
    private String BIRTHDATE;
    private String LAB_INSTRUMENT;
    private String BARCODE_NO;
    private String ITEM_TYPE_CODE;
    private String ITEM_TYPE_NAME;
    private String ITEM_CODE;
    private String ITEM_NAME;
    private String CLASS_CODE;
    private String CLASS_NAME;
    private String LAB_DEPT_SUBCODE;
    private String LAB_DEPT_CODE;
    private String LAB_DEPT_NAME;
    private String LAB_DOCT_CODE;
    private String LAB_DOCT_NAME;
    private String REPORT_DATE;
    private String REPORT_DOCT_CODE;
    private String REPORT_DOCT_NAME;
    private String MICRO_FLAG;
    private String MICRO_NAME;
    private String BACT_CULTURE_RESULTS;
    private String COLONY_COUNT;
    private String SMEAR_RESULT;
    private String MIC;
    private String DIAMETER;
    /**
     * REF_VALUES, the two limits and RESULT_VALUE are all kept as text, and nothing here parses or
     * compares them, so a caller that needs numbers must convert them and handle non-numeric
     * content.
     */
    private String REF_VALUES;
    private String NORM_UP_LIMIT;
    private String NORM_LOW_LIMIT;
    private String RESULT_UNIT;
    private String RESULT_VALUE;
    private String CONCLUSION;
    /**
     * The only non-string field; it is 0 when never set, while every String field starts as null.
     */
    private int COUNT;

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

    public String getVISICARDNO() {
        return VISICARDNO;
    }

    public void setVISICARDNO(String VISICARDNO) {
        this.VISICARDNO = VISICARDNO;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. For example, REG_NUMBER "" with
     * INPATIENT_NUMBER "Z01" gives "Z01", and REG_NUMBER "R5" gives "R5" whatever INPATIENT_NUMBER
     * holds.
     */
    @Override
    public String getREG_OR_INPATIENT_NUMBER() {
        return TextUtils.isEmpty(REG_NUMBER) ? INPATIENT_NUMBER : REG_NUMBER;
    }

    /**
     * Setting this to null or "" makes getREG_OR_INPATIENT_NUMBER switch to INPATIENT_NUMBER.
     */
    public void setREG_NUMBER(String REG_NUMBER) {
        this.REG_NUMBER = REG_NUMBER;
    }

    public String getINPATIENT_NUMBER() {
        return INPATIENT_NUMBER;
    }

    /**
     * Also changes what getREG_OR_INPATIENT_NUMBER returns whenever REG_NUMBER is empty.
     */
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

    public String getAPPLY_NO() {
        return APPLY_NO;
    }

    public void setAPPLY_NO(String APPLY_NO) {
        this.APPLY_NO = APPLY_NO;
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

    public String getLAB_INSTRUMENT() {
        return LAB_INSTRUMENT;
    }

    public void setLAB_INSTRUMENT(String LAB_INSTRUMENT) {
        this.LAB_INSTRUMENT = LAB_INSTRUMENT;
    }

    public String getBARCODE_NO() {
        return BARCODE_NO;
    }

    public void setBARCODE_NO(String BARCODE_NO) {
        this.BARCODE_NO = BARCODE_NO;
    }

    public String getITEM_TYPE_CODE() {
        return ITEM_TYPE_CODE;
    }

    public void setITEM_TYPE_CODE(String ITEM_TYPE_CODE) {
        this.ITEM_TYPE_CODE = ITEM_TYPE_CODE;
    }

    public String getITEM_TYPE_NAME() {
        return ITEM_TYPE_NAME;
    }

    public void setITEM_TYPE_NAME(String ITEM_TYPE_NAME) {
        this.ITEM_TYPE_NAME = ITEM_TYPE_NAME;
    }

    public String getITEM_CODE() {
        return ITEM_CODE;
    }

    public void setITEM_CODE(String ITEM_CODE) {
        this.ITEM_CODE = ITEM_CODE;
    }

    public String getITEM_NAME() {
        return ITEM_NAME;
    }

    public void setITEM_NAME(String ITEM_NAME) {
        this.ITEM_NAME = ITEM_NAME;
    }

    public String getCLASS_CODE() {
        return CLASS_CODE;
    }

    public void setCLASS_CODE(String CLASS_CODE) {
        this.CLASS_CODE = CLASS_CODE;
    }

    public String getCLASS_NAME() {
        return CLASS_NAME;
    }

    public void setCLASS_NAME(String CLASS_NAME) {
        this.CLASS_NAME = CLASS_NAME;
    }

    public String getLAB_DEPT_SUBCODE() {
        return LAB_DEPT_SUBCODE;
    }

    public void setLAB_DEPT_SUBCODE(String LAB_DEPT_SUBCODE) {
        this.LAB_DEPT_SUBCODE = LAB_DEPT_SUBCODE;
    }

    public String getLAB_DEPT_CODE() {
        return LAB_DEPT_CODE;
    }

    public void setLAB_DEPT_CODE(String LAB_DEPT_CODE) {
        this.LAB_DEPT_CODE = LAB_DEPT_CODE;
    }

    public String getLAB_DEPT_NAME() {
        return LAB_DEPT_NAME;
    }

    public void setLAB_DEPT_NAME(String LAB_DEPT_NAME) {
        this.LAB_DEPT_NAME = LAB_DEPT_NAME;
    }

    public String getLAB_DOCT_CODE() {
        return LAB_DOCT_CODE;
    }

    public void setLAB_DOCT_CODE(String LAB_DOCT_CODE) {
        this.LAB_DOCT_CODE = LAB_DOCT_CODE;
    }

    public String getLAB_DOCT_NAME() {
        return LAB_DOCT_NAME;
    }

    public void setLAB_DOCT_NAME(String LAB_DOCT_NAME) {
        this.LAB_DOCT_NAME = LAB_DOCT_NAME;
    }

    public String getREPORT_DATE() {
        return REPORT_DATE;
    }

    public void setREPORT_DATE(String REPORT_DATE) {
        this.REPORT_DATE = REPORT_DATE;
    }

    public String getREPORT_DOCT_CODE() {
        return REPORT_DOCT_CODE;
    }

    public void setREPORT_DOCT_CODE(String REPORT_DOCT_CODE) {
        this.REPORT_DOCT_CODE = REPORT_DOCT_CODE;
    }

    public String getREPORT_DOCT_NAME() {
        return REPORT_DOCT_NAME;
    }

    public void setREPORT_DOCT_NAME(String REPORT_DOCT_NAME) {
        this.REPORT_DOCT_NAME = REPORT_DOCT_NAME;
    }

    public String getMICRO_FLAG() {
        return MICRO_FLAG;
    }

    public void setMICRO_FLAG(String MICRO_FLAG) {
        this.MICRO_FLAG = MICRO_FLAG;
    }

    public String getMICRO_NAME() {
        return MICRO_NAME;
    }

    public void setMICRO_NAME(String MICRO_NAME) {
        this.MICRO_NAME = MICRO_NAME;
    }

    public String getBACT_CULTURE_RESULTS() {
        return BACT_CULTURE_RESULTS;
    }

    public void setBACT_CULTURE_RESULTS(String BACT_CULTURE_RESULTS) {
        this.BACT_CULTURE_RESULTS = BACT_CULTURE_RESULTS;
    }

    public String getCOLONY_COUNT() {
        return COLONY_COUNT;
    }

    public void setCOLONY_COUNT(String COLONY_COUNT) {
        this.COLONY_COUNT = COLONY_COUNT;
    }

    public String getSMEAR_RESULT() {
        return SMEAR_RESULT;
    }

    public void setSMEAR_RESULT(String SMEAR_RESULT) {
        this.SMEAR_RESULT = SMEAR_RESULT;
    }

    public String getMIC() {
        return MIC;
    }

    public void setMIC(String MIC) {
        this.MIC = MIC;
    }

    public String getDIAMETER() {
        return DIAMETER;
    }

    public void setDIAMETER(String DIAMETER) {
        this.DIAMETER = DIAMETER;
    }

    public String getREF_VALUES() {
        return REF_VALUES;
    }

    public void setREF_VALUES(String REF_VALUES) {
        this.REF_VALUES = REF_VALUES;
    }

    public String getNORM_UP_LIMIT() {
        return NORM_UP_LIMIT;
    }

    public void setNORM_UP_LIMIT(String NORM_UP_LIMIT) {
        this.NORM_UP_LIMIT = NORM_UP_LIMIT;
    }

    public String getNORM_LOW_LIMIT() {
        return NORM_LOW_LIMIT;
    }

    public void setNORM_LOW_LIMIT(String NORM_LOW_LIMIT) {
        this.NORM_LOW_LIMIT = NORM_LOW_LIMIT;
    }

    public String getRESULT_UNIT() {
        return RESULT_UNIT;
    }

    public void setRESULT_UNIT(String RESULT_UNIT) {
        this.RESULT_UNIT = RESULT_UNIT;
    }

    public String getRESULT_VALUE() {
        return RESULT_VALUE;
    }

    public void setRESULT_VALUE(String RESULT_VALUE) {
        this.RESULT_VALUE = RESULT_VALUE;
    }

    public String getCONCLUSION() {
        return CONCLUSION;
    }

    public void setCONCLUSION(String CONCLUSION) {
        this.CONCLUSION = CONCLUSION;
    }

    /**
     * Returns the stored value unchanged, so it can be null or empty in exactly the cases where
     * the interface method would fall back.
     */
    public String getREG_NUMBER() {
        return REG_NUMBER;
    }

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }
}
