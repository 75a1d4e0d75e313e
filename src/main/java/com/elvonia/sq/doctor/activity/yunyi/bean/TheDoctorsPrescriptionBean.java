/*
 * Holds one prescription record as a flat set of values, with a plain getter and setter for each
 * field and no logic between them. Every field except COUNT is a String. Each String starts as
 * null and keeps whatever reference its setter last received, with no trimming, parsing or
 * validation, so empty, null or malformed text passes straight through to readers. REG_NUMBER is
 * the only field with two getters, getREG_OR_INPATIENT_NUMBER and getREG_NUMBER, and both return
 * the same stored value. Nothing is synchronized, so an instance shared between threads needs
 * outside coordination.
 */
package com.elvonia.sq.doctor.activity.yunyi.bean;

/**
 * The class is concrete, so any abstract method of InpatientRegNum must be met by one of the
 * public methods below or by an inherited default. The class does not override equals or hashCode,
 * so two instances with identical field values are still unequal and hash differently. This
 * matters if beans are put in a set or used as map keys.
 */
public class TheDoctorsPrescriptionBean implements InpatientRegNum {

    /**
     * Each _CODE field and its matching _NAME field are stored independently, here and in every
     * such pair below. Setting one never updates the other, so a caller that changes a code must
     * also set the matching name, or the two will disagree.
     */
    private String ORG_CODE;
    private String ORG_NAME;
    /**
     * This one field backs two getters but has only one setter, setREG_NUMBER, so both getters
     * always report the same value.
     */
    private String REG_NUMBER;
    private String VISICARDNO;
    private String OUTMEDI_CARDNO;
    private String PATIENT_NAME;
    private String SEX_CODE;
    private String SEX_NAME;
    /**
     * BIRTHDATE, DIAG_DATE, APPLY_DATE and FEE_DATE are kept as text in whatever form the setter
     * received. No format is enforced, so sorting or comparing them as strings matches date order
     * only if every value uses the same zero-padded, year-first layout.
     */
    private String BIRTHDATE;
    private String PRESCRIBE_NO;
    private String DIAG_DATE;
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
     * TERM_COUNT is text, unlike COUNT further down, which is an int. Code that needs it as a
     * number must parse it itself and decide what to do with null or non-numeric input.
     */
    private String TERM_COUNT;
    /**
     * FEE_FLAG, INVALID_FLAG, DRUG_FLAG and ANTIBACTERIAL_FLAG are strings rather than booleans,
     * and nothing here limits their values. Code testing them must compare text and choose how to
     * treat null, which is what an unset flag holds.
     */
    private String FEE_FLAG;
    private String FEE_DATE;
    /**
     * COST is text with no numeric check. Arithmetic on it requires parsing, which fails on null
     * or non-numeric content.
     */
    private String COST;
    private String INVALID_FLAG;
    private String PRES_DESCRIBE;
    private String ITEM_NAME;
    private String DRUG_FLAG;
    private String DRUG_TYPE_NAME;
    private String DOSAGEFORM_NAME;
    private String SPEC;
    /**
     * PRICE, QUANTITY and AMOUNT are set independently, and nothing here derives one from the
     * others. For example, PRICE "2.5" and QUANTITY "4" leave AMOUNT null, not "10", unless a
     * caller computes and sets it.
     */
    private String PRICE;
    private String QUANTITY;
    private String UNIT;
    private String AMOUNT;
    /**
     * DOSE and DOSE_UNIT are separate fields that may each be null. Joining them with string
     * concatenation turns a missing DOSE into the literal text "null", such as "null mg", so
     * display code has to check each part.
     */
    private String DOSE;
    private String DOSE_UNIT;
    private String USING_FREQ_NAME;
    private String USING_DAYS;
    private String DRUG_ROUTE_NAME;
    /**
     * The three PIEC_ fields are independent strings with no link between them. Setting one leaves
     * the other two unchanged, even when they describe the same item.
     */
    private String PIEC_PRESCRIBE;
    private String PIEC_DOSE_COUNT;
    private String PIEC_DOSE_METHOD;
    private String MDRUG_ROUTE_NAME;
    private String THERAPE_PRINCIPLE;
    private String NOTES;
    private String ANTIBACTERIAL_FLAG;
    private String DRUG_ADVERSE_REACTION;

    /**
     * Every getter returns the stored reference, and every setter replaces it. Since String is
     * immutable, a caller holding a returned value cannot alter the bean's state, which only
     * changes through a setter.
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
     * Reads REG_NUMBER, the same field getREG_NUMBER reads. After setREG_NUMBER("A1"), both
     * methods return "A1". Before any set, both return null.
     */
    public String getREG_OR_INPATIENT_NUMBER() {

        return REG_NUMBER;
    }
    /**
     * This is the single writer for REG_NUMBER. Renaming or splitting it would affect both
     * getREG_OR_INPATIENT_NUMBER and getREG_NUMBER, since they share one field.
     */
    public void setREG_NUMBER(String REG_NUMBER) {
        this.REG_NUMBER = REG_NUMBER;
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

    /**
     * Stores the value as given. Passing null clears a COST set earlier, and the bean will not
     * reject an empty or non-numeric string.
     */
    public void setCOST(String COST) {
        this.COST = COST;
    }

    public String getINVALID_FLAG() {
        return INVALID_FLAG;
    }

    /**
     * Accepts any text, so the bean cannot tell a deliberately empty flag from one that was never
     * set unless callers agree on a convention outside this class.
     */
    public void setINVALID_FLAG(String INVALID_FLAG) {
        this.INVALID_FLAG = INVALID_FLAG;
    }

    public String getPRES_DESCRIBE() {
        return PRES_DESCRIBE;
    }

    public void setPRES_DESCRIBE(String PRES_DESCRIBE) {
        this.PRES_DESCRIBE = PRES_DESCRIBE;
    }

    public String getITEM_NAME() {
        return ITEM_NAME;
    }

    public void setITEM_NAME(String ITEM_NAME) {
        this.ITEM_NAME = ITEM_NAME;
    }

    public String getDRUG_FLAG() {
        return DRUG_FLAG;
    }

    public void setDRUG_FLAG(String DRUG_FLAG) {
        this.DRUG_FLAG = DRUG_FLAG;
    }

    public String getDRUG_TYPE_NAME() {
        return DRUG_TYPE_NAME;
    }

    public void setDRUG_TYPE_NAME(String DRUG_TYPE_NAME) {
        this.DRUG_TYPE_NAME = DRUG_TYPE_NAME;
    }

    public String getDOSAGEFORM_NAME() {
        return DOSAGEFORM_NAME;
    }

    public void setDOSAGEFORM_NAME(String DOSAGEFORM_NAME) {
        this.DOSAGEFORM_NAME = DOSAGEFORM_NAME;
    }

    public String getSPEC() {
        return SPEC;
    }

    public void setSPEC(String SPEC) {
        this.SPEC = SPEC;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getQUANTITY() {
        return QUANTITY;
    }

    public void setQUANTITY(String QUANTITY) {
        this.QUANTITY = QUANTITY;
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getDOSE() {
        return DOSE;
    }

    /**
     * Replaces only DOSE. DOSE_UNIT keeps its earlier value, so changing a dose to another unit
     * needs both setters called.
     */
    public void setDOSE(String DOSE) {
        this.DOSE = DOSE;
    }

    public String getDOSE_UNIT() {
        return DOSE_UNIT;
    }

    public void setDOSE_UNIT(String DOSE_UNIT) {
        this.DOSE_UNIT = DOSE_UNIT;
    }

    public String getUSING_FREQ_NAME() {
        return USING_FREQ_NAME;
    }

    public void setUSING_FREQ_NAME(String USING_FREQ_NAME) {
        this.USING_FREQ_NAME = USING_FREQ_NAME;
    }

    public String getUSING_DAYS() {
        return USING_DAYS;
    }

    public void setUSING_DAYS(String USING_DAYS) {
        this.USING_DAYS = USING_DAYS;
    }

    public String getDRUG_ROUTE_NAME() {
        return DRUG_ROUTE_NAME;
    }

    public void setDRUG_ROUTE_NAME(String DRUG_ROUTE_NAME) {
        this.DRUG_ROUTE_NAME = DRUG_ROUTE_NAME;
    }

    public String getPIEC_PRESCRIBE() {
        return PIEC_PRESCRIBE;
    }

    public void setPIEC_PRESCRIBE(String PIEC_PRESCRIBE) {
        this.PIEC_PRESCRIBE = PIEC_PRESCRIBE;
    }

    public String getPIEC_DOSE_COUNT() {
        return PIEC_DOSE_COUNT;
    }

    public void setPIEC_DOSE_COUNT(String PIEC_DOSE_COUNT) {
        this.PIEC_DOSE_COUNT = PIEC_DOSE_COUNT;
    }

    public String getPIEC_DOSE_METHOD() {
        return PIEC_DOSE_METHOD;
    }

    public void setPIEC_DOSE_METHOD(String PIEC_DOSE_METHOD) {
        this.PIEC_DOSE_METHOD = PIEC_DOSE_METHOD;
    }

    public String getMDRUG_ROUTE_NAME() {
        return MDRUG_ROUTE_NAME;
    }

    public void setMDRUG_ROUTE_NAME(String MDRUG_ROUTE_NAME) {
        this.MDRUG_ROUTE_NAME = MDRUG_ROUTE_NAME;
    }

    public String getTHERAPE_PRINCIPLE() {
        return THERAPE_PRINCIPLE;
    }

    public void setTHERAPE_PRINCIPLE(String THERAPE_PRINCIPLE) {
        this.THERAPE_PRINCIPLE = THERAPE_PRINCIPLE;
    }

    public String getNOTES() {
        return NOTES;
    }

    public void setNOTES(String NOTES) {
        this.NOTES = NOTES;
    }

    public String getANTIBACTERIAL_FLAG() {
        return ANTIBACTERIAL_FLAG;
    }

    public void setANTIBACTERIAL_FLAG(String ANTIBACTERIAL_FLAG) {
        this.ANTIBACTERIAL_FLAG = ANTIBACTERIAL_FLAG;
    }

    public String getDRUG_ADVERSE_REACTION() {
        return DRUG_ADVERSE_REACTION;
    }

    /**
     * Like the other setters, this stores the argument unchanged, and passing null returns the
     * field to its unset state.
     */
    public void setDRUG_ADVERSE_REACTION(String DRUG_ADVERSE_REACTION) {
        this.DRUG_ADVERSE_REACTION = DRUG_ADVERSE_REACTION;
    }

    /**
     * Returns exactly what getREG_OR_INPATIENT_NUMBER returns, because both read REG_NUMBER. The
     * two can never disagree.
     */
    public String getREG_NUMBER() {
        return REG_NUMBER;
    }


    /**
     * COUNT is a primitive int, so it cannot be null and starts at 0. An instance whose count was
     * never set reads the same as one explicitly set to 0.
     */
    private int COUNT;

    /**
     * Returns the stored int directly, so it is 0 on a fresh instance.
     */
    public int getCOUNT() {
        return COUNT;
    }

    /**
     * Accepts any int, including negative values and Integer.MIN_VALUE, with no range check.
     * Callers must apply any bounds they need.
     */
    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }
}
