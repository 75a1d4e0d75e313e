/*
 * Holds one record of data as plain fields, each read and written only through its own getter and
 * setter, with no logic beyond a single interface method. Except for COUNT, every value is kept as
 * a String exactly as it is set, including dates, prices, doses and codes, so nothing here parses,
 * validates or converts it. The class implements InpatientRegNum by returning INPATIENT_NUMBER
 * from getREG_OR_INPATIENT_NUMBER, so code that works through that interface sees that field and
 * never REG_NUMBER. Fields start as null (COUNT as 0) and keep whatever was last set, with no
 * required order of calls and no synchronization.
 */
package com.elvonia.sq.doctor.activity.yunyi.bean;

/**
 * 住院医生医嘱
 */
public class InpatientDoctorsAdviceBean implements InpatientRegNum {

    /**
     * Code and name fields such as ORG_CODE and ORG_NAME are stored independently, so setting one
     * never fills in or checks the other; a caller that changes a code must also set the matching
     * name itself, or the two will disagree.
     */
    private String ORG_CODE;
    private String ORG_NAME;
    /**
     * INPATIENT_NUMBER is the value handed out through the InpatientRegNum interface, so changing
     * how it is filled changes what every interface-based caller receives.
     */
    private String INPATIENT_NUMBER;
    /**
     * INPATIENT_NO is a separate field from INPATIENT_NUMBER; setting one leaves the other
     * untouched, so the two can hold different values or one can stay null.
     */
    private String INPATIENT_NO;
    /**
     * INTIMES is stored as a String even though it may carry a count; comparing or adding it needs
     * parsing by the caller, which must also handle null or non-numeric text.
     */
    private String INTIMES;
    private String PATIENT_NAME;
    private String SEX_CODE;
    private String SEX_NAME;
    /**
     * BIRTHDATE is kept as raw text with no format enforced here, so any date arithmetic depends
     * on whatever format the setter was given.
     */
    private String BIRTHDATE;
    private String SEC_TYPE_CODE;
    private String SEC_TYPE_NAME;
    /**
     * ORDER_NO and ORDER_SEQNO are independent strings; nothing here links them or checks that a
     * sequence number belongs to its order number.
     */
    private String ORDER_NO;
    private String ORDER_SEQNO;
    private String APPLYNO;
    /**
     * DEPT_SUBCODE, DEPT_CODE and DEPT_NAME form one set, separate from the APPLY_DEPT and
     * EXEC_DEPT sets below; each set is filled on its own and none is derived from another.
     */
    private String DEPT_SUBCODE;
    private String DEPT_CODE;
    private String DEPT_NAME;
    private String AREA_CODE;
    private String AREA_NAME;
    private String APPLY_DOCT_CODE;
    private String APPLY_DOCT_NAME;
    private String APPLY_DEPT_SUBCODE;
    private String APPLY_DEPT_CODE;
    private String APPLY_DEPT_NAME;
    /**
     * APPLY_DATE, like every other date field in this class, is a plain String with no parsing,
     * time zone or ordering check.
     */
    private String APPLY_DATE;
    private String ITEM_TYPE_CODE;
    private String ITEM_TYPE_NAME;
    private String ITEM_CODE;
    private String ITEM_NAME;
    private String ORDER_TYPE;
    private String ORDER_FREQ_CODE;
    private String ORDER_FREQ_NAME;
    private String DRUG_CODE;
    private String DRUG_NAME;
    private String PRIMARY_FLAG;
    private String DOSAGEFORM_CODE;
    private String DOSAGEFORM_NAME;
    /**
     * PRICE is text, not a number, so "12.50" and "12.5" are different values here and summing
     * prices requires the caller to parse each one and handle null or empty strings.
     */
    private String PRICE;
    private String SPEC;
    /**
     * TOTAL_DOSE and TOTAL_DOSE_UNIT are kept apart; a dose value is only meaningful with its
     * unit, yet either can be set or left null without the other.
     */
    private String TOTAL_DOSE;
    private String TOTAL_DOSE_UNIT;
    /**
     * PER_DOSE and PER_DOSE_UNIT pair the same way as the total dose fields; nothing checks that
     * per-dose and total-dose units agree.
     */
    private String PER_DOSE;
    private String PER_DOSE_UNIT;
    private String USING_FREQ_CODE;
    private String USING_FREQ_NAME;
    private String DRUG_ROUTE_CODE;
    private String DRUG_ROUTE_NAME;
    /**
     * ORDER_BEGIN_DATE and ORDER_END_DATE are not compared, so an end date earlier than the begin
     * date, or an end date with no begin date, is stored as given.
     */
    private String ORDER_BEGIN_DATE;
    private String ORDER_END_DATE;
    private String EXEC_FREQ_CODE;
    private String EXEC_FREQ_NAME;
    /**
     * EXEC_BEGIN_DATE and EXEC_END_DATE follow the same rule as the order dates: no ordering or
     * format check is made when either is set.
     */
    private String EXEC_BEGIN_DATE;
    private String EXEC_END_DATE;
    private String AUDIT_DOCT_CODE;
    private String AUDIT_DOCT_NAME;
    private String AUDIT_NURSE_CODE;
    private String AUDIT_NURSE_NAME;
    /**
     * AUDIT_DATE and CHECK_DATE are two distinct fields; setting one does not copy into the other.
     */
    private String AUDIT_DATE;
    private String CHECK_DATE;
    private String EXEC_DEPT_SUBCODE;
    private String EXEC_DEPT_CODE;
    private String EXEC_DEPT_NAME;
    private String EXEC_NURSE_CODE;
    private String EXEC_NURSE_NAME;
    private String STOP_DOCT_CODE;
    private String STOP_DOCT_NAME;
    /**
     * STOP_DATE stands apart from STOP_DOCT_CODE and STOP_DOCT_NAME, so a date can be present
     * while the other two stay null, or the reverse.
     */
    private String STOP_DATE;
    private String CANCEL_DOCT_CODE;
    private String CANCEL_DOCT_NAME;
    /**
     * CANCEL_DATE and CANCEL_BAK are stored alongside the cancel doctor fields with no rule tying
     * them together.
     */
    private String CANCEL_DATE;
    private String CANCEL_BAK;
    /**
     * REG_NUMBER is only reachable through getREG_NUMBER; getREG_OR_INPATIENT_NUMBER ignores it
     * even when INPATIENT_NUMBER is null.
     */
    private String REG_NUMBER;
    private String VISICARDNO;
    /**
     * COUNT is the only primitive field, so an instance that was never given a count reports 0
     * rather than null, and a caller cannot tell "unset" from an explicit zero.
     */
    private int COUNT;

    /**
     * Each getter returns the stored reference as is, so a field never set yields null and callers
     * must check before using it.
     */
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

    /**
     * Returns INPATIENT_NUMBER and never falls back to REG_NUMBER: with INPATIENT_NUMBER null and
     * REG_NUMBER "B", this returns null; with INPATIENT_NUMBER "A" and REG_NUMBER "B", it returns
     * "A".
     */
    @Override
    public String getREG_OR_INPATIENT_NUMBER() {
        return INPATIENT_NUMBER;
    }

    /**
     * Returns the same field as getREG_OR_INPATIENT_NUMBER, so the two getters always agree on any
     * one instance.
     */
    public String getINPATIENT_NUMBER() {
        return INPATIENT_NUMBER;
    }

    /**
     * Setting INPATIENT_NUMBER also changes what the InpatientRegNum interface method reports,
     * since both read this one field.
     */
    public void setINPATIENT_NUMBER(String INPATIENT_NUMBER) {
        this.INPATIENT_NUMBER = INPATIENT_NUMBER;
    }

    public String getINPATIENT_NO() {
        return INPATIENT_NO;
    }

    /**
     * Writes only INPATIENT_NO; INPATIENT_NUMBER and the interface method are unaffected.
     */
    public void setINPATIENT_NO(String INPATIENT_NO) {
        this.INPATIENT_NO = INPATIENT_NO;
    }

    public String getINTIMES() {
        return INTIMES;
    }

    public void setINTIMES(String INTIMES) {
        this.INTIMES = INTIMES;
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

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    public String getORDER_SEQNO() {
        return ORDER_SEQNO;
    }

    public void setORDER_SEQNO(String ORDER_SEQNO) {
        this.ORDER_SEQNO = ORDER_SEQNO;
    }

    public String getAPPLYNO() {
        return APPLYNO;
    }

    public void setAPPLYNO(String APPLYNO) {
        this.APPLYNO = APPLYNO;
    }

    public String getDEPT_SUBCODE() {
        return DEPT_SUBCODE;
    }

    public void setDEPT_SUBCODE(String DEPT_SUBCODE) {
        this.DEPT_SUBCODE = DEPT_SUBCODE;
    }

    public String getDEPT_CODE() {
        return DEPT_CODE;
    }

    public void setDEPT_CODE(String DEPT_CODE) {
        this.DEPT_CODE = DEPT_CODE;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String DEPT_NAME) {
        this.DEPT_NAME = DEPT_NAME;
    }

    public String getAREA_CODE() {
        return AREA_CODE;
    }

    public void setAREA_CODE(String AREA_CODE) {
        this.AREA_CODE = AREA_CODE;
    }

    public String getAREA_NAME() {
        return AREA_NAME;
    }

    public void setAREA_NAME(String AREA_NAME) {
        this.AREA_NAME = AREA_NAME;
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

    public String getAPPLY_DEPT_SUBCODE() {
        return APPLY_DEPT_SUBCODE;
    }

    public void setAPPLY_DEPT_SUBCODE(String APPLY_DEPT_SUBCODE) {
        this.APPLY_DEPT_SUBCODE = APPLY_DEPT_SUBCODE;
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

    public String getAPPLY_DATE() {
        return APPLY_DATE;
    }

    public void setAPPLY_DATE(String APPLY_DATE) {
        this.APPLY_DATE = APPLY_DATE;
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

    public String getORDER_TYPE() {
        return ORDER_TYPE;
    }

    public void setORDER_TYPE(String ORDER_TYPE) {
        this.ORDER_TYPE = ORDER_TYPE;
    }

    public String getORDER_FREQ_CODE() {
        return ORDER_FREQ_CODE;
    }

    public void setORDER_FREQ_CODE(String ORDER_FREQ_CODE) {
        this.ORDER_FREQ_CODE = ORDER_FREQ_CODE;
    }

    public String getORDER_FREQ_NAME() {
        return ORDER_FREQ_NAME;
    }

    public void setORDER_FREQ_NAME(String ORDER_FREQ_NAME) {
        this.ORDER_FREQ_NAME = ORDER_FREQ_NAME;
    }

    public String getDRUG_CODE() {
        return DRUG_CODE;
    }

    public void setDRUG_CODE(String DRUG_CODE) {
        this.DRUG_CODE = DRUG_CODE;
    }

    public String getDRUG_NAME() {
        return DRUG_NAME;
    }

    public void setDRUG_NAME(String DRUG_NAME) {
        this.DRUG_NAME = DRUG_NAME;
    }

    public String getPRIMARY_FLAG() {
        return PRIMARY_FLAG;
    }

    public void setPRIMARY_FLAG(String PRIMARY_FLAG) {
        this.PRIMARY_FLAG = PRIMARY_FLAG;
    }

    public String getDOSAGEFORM_CODE() {
        return DOSAGEFORM_CODE;
    }

    public void setDOSAGEFORM_CODE(String DOSAGEFORM_CODE) {
        this.DOSAGEFORM_CODE = DOSAGEFORM_CODE;
    }

    public String getDOSAGEFORM_NAME() {
        return DOSAGEFORM_NAME;
    }

    public void setDOSAGEFORM_NAME(String DOSAGEFORM_NAME) {
        this.DOSAGEFORM_NAME = DOSAGEFORM_NAME;
    }

    /**
     * Returns the price text unchanged; an empty string and null are both possible and mean
     * different things to a caller that parses the value.
     */
    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getSPEC() {
        return SPEC;
    }

    public void setSPEC(String SPEC) {
        this.SPEC = SPEC;
    }

    /**
     * Returns the raw total dose text without its unit; pair it with getTOTAL_DOSE_UNIT before
     * display or calculation.
     */
    public String getTOTAL_DOSE() {
        return TOTAL_DOSE;
    }

    public void setTOTAL_DOSE(String TOTAL_DOSE) {
        this.TOTAL_DOSE = TOTAL_DOSE;
    }

    public String getTOTAL_DOSE_UNIT() {
        return TOTAL_DOSE_UNIT;
    }

    public void setTOTAL_DOSE_UNIT(String TOTAL_DOSE_UNIT) {
        this.TOTAL_DOSE_UNIT = TOTAL_DOSE_UNIT;
    }

    public String getPER_DOSE() {
        return PER_DOSE;
    }

    public void setPER_DOSE(String PER_DOSE) {
        this.PER_DOSE = PER_DOSE;
    }

    public String getPER_DOSE_UNIT() {
        return PER_DOSE_UNIT;
    }

    public void setPER_DOSE_UNIT(String PER_DOSE_UNIT) {
        this.PER_DOSE_UNIT = PER_DOSE_UNIT;
    }

    public String getUSING_FREQ_CODE() {
        return USING_FREQ_CODE;
    }

    public void setUSING_FREQ_CODE(String USING_FREQ_CODE) {
        this.USING_FREQ_CODE = USING_FREQ_CODE;
    }

    public String getUSING_FREQ_NAME() {
        return USING_FREQ_NAME;
    }

    public void setUSING_FREQ_NAME(String USING_FREQ_NAME) {
        this.USING_FREQ_NAME = USING_FREQ_NAME;
    }

    public String getDRUG_ROUTE_CODE() {
        return DRUG_ROUTE_CODE;
    }

    public void setDRUG_ROUTE_CODE(String DRUG_ROUTE_CODE) {
        this.DRUG_ROUTE_CODE = DRUG_ROUTE_CODE;
    }

    public String getDRUG_ROUTE_NAME() {
        return DRUG_ROUTE_NAME;
    }

    public void setDRUG_ROUTE_NAME(String DRUG_ROUTE_NAME) {
        this.DRUG_ROUTE_NAME = DRUG_ROUTE_NAME;
    }

    /**
     * Returns the begin date text exactly as stored, so sorting records by this value sorts by
     * string order, which matches date order only if every value shares one fixed-width format.
     */
    public String getORDER_BEGIN_DATE() {
        return ORDER_BEGIN_DATE;
    }

    public void setORDER_BEGIN_DATE(String ORDER_BEGIN_DATE) {
        this.ORDER_BEGIN_DATE = ORDER_BEGIN_DATE;
    }

    public String getORDER_END_DATE() {
        return ORDER_END_DATE;
    }

    public void setORDER_END_DATE(String ORDER_END_DATE) {
        this.ORDER_END_DATE = ORDER_END_DATE;
    }

    public String getEXEC_FREQ_CODE() {
        return EXEC_FREQ_CODE;
    }

    public void setEXEC_FREQ_CODE(String EXEC_FREQ_CODE) {
        this.EXEC_FREQ_CODE = EXEC_FREQ_CODE;
    }

    public String getEXEC_FREQ_NAME() {
        return EXEC_FREQ_NAME;
    }

    public void setEXEC_FREQ_NAME(String EXEC_FREQ_NAME) {
        this.EXEC_FREQ_NAME = EXEC_FREQ_NAME;
    }

    public String getEXEC_BEGIN_DATE() {
        return EXEC_BEGIN_DATE;
    }

    public void setEXEC_BEGIN_DATE(String EXEC_BEGIN_DATE) {
        this.EXEC_BEGIN_DATE = EXEC_BEGIN_DATE;
    }

    public String getEXEC_END_DATE() {
        return EXEC_END_DATE;
    }

    public void setEXEC_END_DATE(String EXEC_END_DATE) {
        this.EXEC_END_DATE = EXEC_END_DATE;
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

    public String getAUDIT_NURSE_CODE() {
        return AUDIT_NURSE_CODE;
    }

    public void setAUDIT_NURSE_CODE(String AUDIT_NURSE_CODE) {
        this.AUDIT_NURSE_CODE = AUDIT_NURSE_CODE;
    }

    public String getAUDIT_NURSE_NAME() {
        return AUDIT_NURSE_NAME;
    }

    public void setAUDIT_NURSE_NAME(String AUDIT_NURSE_NAME) {
        this.AUDIT_NURSE_NAME = AUDIT_NURSE_NAME;
    }

    public String getAUDIT_DATE() {
        return AUDIT_DATE;
    }

    public void setAUDIT_DATE(String AUDIT_DATE) {
        this.AUDIT_DATE = AUDIT_DATE;
    }

    public String getCHECK_DATE() {
        return CHECK_DATE;
    }

    public void setCHECK_DATE(String CHECK_DATE) {
        this.CHECK_DATE = CHECK_DATE;
    }

    public String getEXEC_DEPT_SUBCODE() {
        return EXEC_DEPT_SUBCODE;
    }

    public void setEXEC_DEPT_SUBCODE(String EXEC_DEPT_SUBCODE) {
        this.EXEC_DEPT_SUBCODE = EXEC_DEPT_SUBCODE;
    }

    public String getEXEC_DEPT_CODE() {
        return EXEC_DEPT_CODE;
    }

    public void setEXEC_DEPT_CODE(String EXEC_DEPT_CODE) {
        this.EXEC_DEPT_CODE = EXEC_DEPT_CODE;
    }

    public String getEXEC_DEPT_NAME() {
        return EXEC_DEPT_NAME;
    }

    public void setEXEC_DEPT_NAME(String EXEC_DEPT_NAME) {
        this.EXEC_DEPT_NAME = EXEC_DEPT_NAME;
    }

    public String getEXEC_NURSE_CODE() {
        return EXEC_NURSE_CODE;
    }

    public void setEXEC_NURSE_CODE(String EXEC_NURSE_CODE) {
        this.EXEC_NURSE_CODE = EXEC_NURSE_CODE;
    }

    public String getEXEC_NURSE_NAME() {
        return EXEC_NURSE_NAME;
    }

    public void setEXEC_NURSE_NAME(String EXEC_NURSE_NAME) {
        this.EXEC_NURSE_NAME = EXEC_NURSE_NAME;
    }

    public String getSTOP_DOCT_CODE() {
        return STOP_DOCT_CODE;
    }

    public void setSTOP_DOCT_CODE(String STOP_DOCT_CODE) {
        this.STOP_DOCT_CODE = STOP_DOCT_CODE;
    }

    public String getSTOP_DOCT_NAME() {
        return STOP_DOCT_NAME;
    }

    public void setSTOP_DOCT_NAME(String STOP_DOCT_NAME) {
        this.STOP_DOCT_NAME = STOP_DOCT_NAME;
    }

    public String getSTOP_DATE() {
        return STOP_DATE;
    }

    /**
     * Stores the stop date text without checking it against the order or execution dates.
     */
    public void setSTOP_DATE(String STOP_DATE) {
        this.STOP_DATE = STOP_DATE;
    }

    public String getCANCEL_DOCT_CODE() {
        return CANCEL_DOCT_CODE;
    }

    public void setCANCEL_DOCT_CODE(String CANCEL_DOCT_CODE) {
        this.CANCEL_DOCT_CODE = CANCEL_DOCT_CODE;
    }

    public String getCANCEL_DOCT_NAME() {
        return CANCEL_DOCT_NAME;
    }

    public void setCANCEL_DOCT_NAME(String CANCEL_DOCT_NAME) {
        this.CANCEL_DOCT_NAME = CANCEL_DOCT_NAME;
    }

    public String getCANCEL_DATE() {
        return CANCEL_DATE;
    }

    public void setCANCEL_DATE(String CANCEL_DATE) {
        this.CANCEL_DATE = CANCEL_DATE;
    }

    public String getCANCEL_BAK() {
        return CANCEL_BAK;
    }

    public void setCANCEL_BAK(String CANCEL_BAK) {
        this.CANCEL_BAK = CANCEL_BAK;
    }

    /**
     * Returns REG_NUMBER directly; this is the only way to read it, since the interface method
     * returns INPATIENT_NUMBER instead.
     */
    public String getREG_NUMBER() {
        return REG_NUMBER;
    }

    public void setREG_NUMBER(String REG_NUMBER) {
        this.REG_NUMBER = REG_NUMBER;
    }

    /**
     * The setter for VISICARDNO comes before its getter, unlike the other pairs; the order has no
     * effect on behaviour.
     */
    public void setVISICARDNO(String VISICARDNO) {
        this.VISICARDNO = VISICARDNO;
    }

    public String getVISICARDNO() {
        return VISICARDNO;
    }


    /**
     * Returns 0 when setCOUNT was never called, because an int field starts at zero.
     */
    public int getCOUNT() {
        return COUNT;
    }

    /**
     * Accepts any int, including negative values, without a range check.
     */
    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

}
