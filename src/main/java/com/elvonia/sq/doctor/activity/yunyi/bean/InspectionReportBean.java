/*
 * Holds one inspection report as String fields plus an int COUNT, each set and read through its
 * own accessor with no validation. Its interface method picks the identifying number at read time:
 * REG_NUMBER when it has text, otherwise INPATIENT_NUMBER. Together those two fields decide what
 * callers of InpatientRegNum see. No constructor is declared, so the Strings start null and COUNT
 * starts at 0.
 */
package com.elvonia.sq.doctor.activity.yunyi.bean;

import android.text.TextUtils;

public class InspectionReportBean implements InpatientRegNum {

    /**
     * REG_NUMBER's setter sits beside the interface method and its getter at the end of the class,
     * and both of those, along with getREG_OR_INPATIENT_NUMBER, read this one field.
     */
    private String REG_NUMBER;
    private String ORG_CODE;
    private String ORG_NAME;
    private String VISICARDNO;
    /**
     * INPATIENT_NUMBER is the fallback for getREG_OR_INPATIENT_NUMBER, while INPATIENT_NO is never
     * consulted by it; setting only INPATIENT_NO leaves the interface value null whenever
     * REG_NUMBER is also empty.
     */
    private String INPATIENT_NUMBER;
    private String INPATIENT_NO;
    private String INTIMES;
    private String APPLY_NO;
    private String PATIENT_NAME;
    private String SEX_CODE;
    private String SEX_NAME;
    private String BIRTHDATE;
    /**
     * REPORT_DATE and EXAM_DATE are unparsed Strings; nothing checks that one follows the other or
     * that they share a format.
     */
    private String REPORT_DATE;
    private String REPORT_DOCT_CODE;
    private String REPORT_DOCT_NAME;
    private String EXAM_DATE;
    private String ITEM_TYPE_CODE;
    private String ITEM_TYPE_NAME;
    private String ITEM_CODE;
    private String ITEM_NAME;
    private String EXAM_MODE_CODE;
    private String EXAM_MODE_NAME;
    private String EXAM_PART_CODE;
    private String EXAM_PART_NAME;
    private String EXAM_DEVICE_CODE;
    private String EXAM_DEVICE_NAME;
    private String EXAM_DEPT_SUBCODE;
    private String EXAM_DEPT_CODE;
    private String EXAM_DEPT_NAME;
    private String EXAM_DOCT_CODE;
    private String EXAM_DOCT_NAME;
    /**
     * IMAGE_DESCR and CONCLUSION take free text that is kept exactly as set, with no trimming or
     * length limit here.
     */
    private String IMAGE_DESCR;
    private String CONCLUSION;
    /**
     * CRITICAL_FLAG is a String, so callers must compare its text and handle null rather than test
     * it as a boolean.
     */
    private String CRITICAL_FLAG;
    /**
     * COUNT is the only primitive field; it defaults to 0 rather than null, so an unset COUNT
     * cannot be told apart from one explicitly set to 0.
     */
    private int COUNT;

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

    public String getVISICARDNO() {
        return VISICARDNO;
    }

    public void setVISICARDNO(String value) {
        this.VISICARDNO = value;
    }

    /**
     * TextUtils.isEmpty treats null and zero-length text as empty, so either of those in
     * REG_NUMBER yields INPATIENT_NUMBER, while any non-empty REG_NUMBER wins, even one made only
     * of spaces. For example, REG_NUMBER "R1" with INPATIENT_NUMBER "Z9" gives "R1", and
     * REG_NUMBER null gives "Z9". If both are empty, INPATIENT_NUMBER's own value is returned
     * unchanged.
     */
    @Override
    public String getREG_OR_INPATIENT_NUMBER() {
        return TextUtils.isEmpty(REG_NUMBER) ? INPATIENT_NUMBER : REG_NUMBER;
    }

    /**
     * Setting any non-empty value here makes REG_NUMBER take priority over INPATIENT_NUMBER in the
     * interface method; setting it back to null or empty restores the fallback.
     */
    public void setREG_NUMBER(String value) {
        this.REG_NUMBER = value;
    }

    public String getINPATIENT_NUMBER() {
        return INPATIENT_NUMBER;
    }

    /**
     * Changing INPATIENT_NUMBER alters the interface value only while REG_NUMBER is null or empty.
     */
    public void setINPATIENT_NUMBER(String value) {
        this.INPATIENT_NUMBER = value;
    }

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

    public String getAPPLY_NO() {
        return APPLY_NO;
    }

    public void setAPPLY_NO(String value) {
        this.APPLY_NO = value;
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

    public String getREPORT_DATE() {
        return REPORT_DATE;
    }

    public void setREPORT_DATE(String value) {
        this.REPORT_DATE = value;
    }

    public String getREPORT_DOCT_CODE() {
        return REPORT_DOCT_CODE;
    }

    public void setREPORT_DOCT_CODE(String value) {
        this.REPORT_DOCT_CODE = value;
    }

    public String getREPORT_DOCT_NAME() {
        return REPORT_DOCT_NAME;
    }

    public void setREPORT_DOCT_NAME(String value) {
        this.REPORT_DOCT_NAME = value;
    }

    public String getEXAM_DATE() {
        return EXAM_DATE;
    }

    public void setEXAM_DATE(String value) {
        this.EXAM_DATE = value;
    }

    public String getITEM_TYPE_CODE() {
        return ITEM_TYPE_CODE;
    }

    public void setITEM_TYPE_CODE(String value) {
        this.ITEM_TYPE_CODE = value;
    }

    public String getITEM_TYPE_NAME() {
        return ITEM_TYPE_NAME;
    }

    public void setITEM_TYPE_NAME(String value) {
        this.ITEM_TYPE_NAME = value;
    }

    public String getITEM_CODE() {
        return ITEM_CODE;
    }

    public void setITEM_CODE(String value) {
        this.ITEM_CODE = value;
    }

    public String getITEM_NAME() {
        return ITEM_NAME;
    }

    public void setITEM_NAME(String value) {
        this.ITEM_NAME = value;
    }

    public String getEXAM_MODE_CODE() {
        return EXAM_MODE_CODE;
    }

    public void setEXAM_MODE_CODE(String value) {
        this.EXAM_MODE_CODE = value;
    }

    public String getEXAM_MODE_NAME() {
        return EXAM_MODE_NAME;
    }

    public void setEXAM_MODE_NAME(String value) {
        this.EXAM_MODE_NAME = value;
    }

    public String getEXAM_PART_CODE() {
        return EXAM_PART_CODE;
    }

    public void setEXAM_PART_CODE(String value) {
        this.EXAM_PART_CODE = value;
    }

    public String getEXAM_PART_NAME() {
        return EXAM_PART_NAME;
    }

    public void setEXAM_PART_NAME(String value) {
        this.EXAM_PART_NAME = value;
    }

    public String getEXAM_DEVICE_CODE() {
        return EXAM_DEVICE_CODE;
    }

    public void setEXAM_DEVICE_CODE(String value) {
        this.EXAM_DEVICE_CODE = value;
    }

    public String getEXAM_DEVICE_NAME() {
        return EXAM_DEVICE_NAME;
    }

    public void setEXAM_DEVICE_NAME(String value) {
        this.EXAM_DEVICE_NAME = value;
    }

    public String getEXAM_DEPT_SUBCODE() {
        return EXAM_DEPT_SUBCODE;
    }

    public void setEXAM_DEPT_SUBCODE(String value) {
        this.EXAM_DEPT_SUBCODE = value;
    }

    public String getEXAM_DEPT_CODE() {
        return EXAM_DEPT_CODE;
    }

    public void setEXAM_DEPT_CODE(String value) {
        this.EXAM_DEPT_CODE = value;
    }

    public String getEXAM_DEPT_NAME() {
        return EXAM_DEPT_NAME;
    }

    public void setEXAM_DEPT_NAME(String value) {
        this.EXAM_DEPT_NAME = value;
    }

    public String getEXAM_DOCT_CODE() {
        return EXAM_DOCT_CODE;
    }

    public void setEXAM_DOCT_CODE(String value) {
        this.EXAM_DOCT_CODE = value;
    }

    public String getEXAM_DOCT_NAME() {
        return EXAM_DOCT_NAME;
    }

    public void setEXAM_DOCT_NAME(String value) {
        this.EXAM_DOCT_NAME = value;
    }

    public String getIMAGE_DESCR() {
        return IMAGE_DESCR;
    }

    public void setIMAGE_DESCR(String value) {
        this.IMAGE_DESCR = value;
    }

    public String getCONCLUSION() {
        return CONCLUSION;
    }

    public void setCONCLUSION(String value) {
        this.CONCLUSION = value;
    }

    public String getCRITICAL_FLAG() {
        return CRITICAL_FLAG;
    }

    public void setCRITICAL_FLAG(String value) {
        this.CRITICAL_FLAG = value;
    }

    /**
     * Returns the raw REG_NUMBER, so it can be null or empty in cases where
     * getREG_OR_INPATIENT_NUMBER would fall back to INPATIENT_NUMBER.
     */
    public String getREG_NUMBER() {
        return REG_NUMBER;
    }

    public int getCOUNT() {
        return COUNT;
    }

    /**
     * Accepts any int, negatives included, and stores it as given.
     */
    public void setCOUNT(int count) {
        COUNT = count;
    }
}
