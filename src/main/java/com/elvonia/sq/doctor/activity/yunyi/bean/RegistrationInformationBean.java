/*
 * Holds one registration record as a flat data object: each column, including dates and the fee,
 * is a String field with a getter and a setter that copy values unchanged. It implements
 * InpatientRegNum by exposing REG_NUMBER through getREG_OR_INPATIENT_NUMBER, so code written
 * against that interface can read this record's registration number. No field is initialised or
 * validated, and nothing links related fields to each other.
 */
package com.elvonia.sq.doctor.activity.yunyi.bean;

/**
 * 注册信息
 */
public class RegistrationInformationBean implements InpatientRegNum {
    /**
     * The trailing comment on each field gives the column name, type and width; every field is
     * declared as String whatever that type says, and widths are not enforced.
     */
    private String ORG_CODE;//	ORG_CODE	VARCHAR(10)	系统编号
    private String ORG_NAME;//	ORG_NAME	VARCHAR(50)	系统名称
    private String REG_NUMBER;//	REG_NUMBER	VARCHAR(25)	挂号编号
    private String VISICARDNO;//	VISICARDNO	VARCHAR(25)	就诊卡号
    private String PATIENT_NAME;//	PATIENT_NAME	VARCHAR(50)	病人姓名
    private String SEX_CODE;//	SEX_CODE	VARCHAR(5)	性别编码
    private String SEX_NAME;//	SEX_NAME	VARCHAR(15)	性别
    private String BIRTHDATE;//	BIRTHDATE	DATETIME	出生日期
    /**
     * The insurance type code and name are set separately; nothing derives one from the other.
     */
    private String SEC_TYPE_CODE;//	SEC_TYPE_CODE	VARCHAR(5)	医保类型
    private String SEC_TYPE_NAME;//	SEC_TYPE_NAME	VARCHAR(50)	医保名称
    /**
     * REG_DATE is kept as unparsed text, so comparing two registrations by date means parsing it
     * in the caller's expected format first.
     */
    private String REG_DATE;//	REG_DATE	DATETIME	挂号日期
    private String REG_TYPE;//	REG_TYPE	VARCHAR(50)	挂号类别
    private String REG_NAME;//	REG_NAME	VARCHAR(50)	挂号费名称
    private String REG_SOURCECODE;//	REG_SOURCECODE	VARCHAR(5)	挂号来源编码
    private String REG_SOURCENAME;//	REG_SOURCENAME	VARCHAR(25)	挂号来源名称
    private String REG_DEPT_SUBCODE;//	REG_DEPT_SUBCODE	VARCHAR(5)	挂号科别子科编码
    private String REG_DEPT_CODE;//	REG_DEPT_CODE	VARCHAR(5)	挂号科别编码
    private String REG_DEPT_NAME;//	REG_DEPT_NAME	VARCHAR(50)	挂号科别名称
    private String REG_DOCT_CODE;//	REG_DOCT_CODE	VARCHAR(5)	挂号医生编码
    private String REG_DOCT_NAME;//	REG_DOCT_NAME	VARCHAR(50)	挂号医生名称
    /**
     * REG_FEE backs a DECIMAL(18, 2) column but is stored as text, for example "12.50" stays that
     * exact string; totals need parsing, such as with BigDecimal.
     */
    private String REG_FEE;//	REG_FEE	DECIMAL(18, 2)	挂号费
    /**
     * BACKFLAG, BACKDATE and the two BACKOPER fields describe a returned registration, but each is
     * set on its own, so a set flag does not guarantee the date or operator is filled.
     */
    private String BACKFLAG;//	BACKFLAG	VARCHAR(2)	退号标志
    private String BACKDATE;//	BACKDATE	DATETIME	退号日期
    private String BACKOPER_CODE;//	BACKOPER_CODE	VARCHAR(5)	退号操作员编码
    private String BACKOPER_NAME;//	BACKOPER_NAME	VARCHAR(50)	退号操作员名称
    /**
     * VISI_STATE and the three flags after it are two-character codes taken verbatim; their
     * meanings are not checked here.
     */
    private String VISI_STATE;//	VISI_STATE	VARCHAR(2)	就诊状态
    private String SUBSEQ_FLAG;//	SUBSEQ_FLAG	VARCHAR(2)	复诊标志
    private String ORDER_FLAG;//	ORDER_FLAG	VARCHAR(2)	预约标志
    private String EMERG_FLAG;//	EMERG_FLAG	VARCHAR(2)	急诊标志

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
     * Satisfies InpatientRegNum with REG_NUMBER, the same field getREG_NUMBER returns; no setter
     * exists under this name.
     */
    @Override
    public String getREG_OR_INPATIENT_NUMBER() {
        return REG_NUMBER;
    }

    /**
     * This is the only writer of REG_NUMBER, so it changes what both getREG_NUMBER and
     * getREG_OR_INPATIENT_NUMBER return.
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

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getREG_TYPE() {
        return REG_TYPE;
    }

    public void setREG_TYPE(String REG_TYPE) {
        this.REG_TYPE = REG_TYPE;
    }

    public String getREG_NAME() {
        return REG_NAME;
    }

    public void setREG_NAME(String REG_NAME) {
        this.REG_NAME = REG_NAME;
    }

    public String getREG_SOURCECODE() {
        return REG_SOURCECODE;
    }

    public void setREG_SOURCECODE(String REG_SOURCECODE) {
        this.REG_SOURCECODE = REG_SOURCECODE;
    }

    public String getREG_SOURCENAME() {
        return REG_SOURCENAME;
    }

    public void setREG_SOURCENAME(String REG_SOURCENAME) {
        this.REG_SOURCENAME = REG_SOURCENAME;
    }

    public String getREG_DEPT_SUBCODE() {
        return REG_DEPT_SUBCODE;
    }

    public void setREG_DEPT_SUBCODE(String REG_DEPT_SUBCODE) {
        this.REG_DEPT_SUBCODE = REG_DEPT_SUBCODE;
    }

    public String getREG_DEPT_CODE() {
        return REG_DEPT_CODE;
    }

    public void setREG_DEPT_CODE(String REG_DEPT_CODE) {
        this.REG_DEPT_CODE = REG_DEPT_CODE;
    }

    public String getREG_DEPT_NAME() {
        return REG_DEPT_NAME;
    }

    public void setREG_DEPT_NAME(String REG_DEPT_NAME) {
        this.REG_DEPT_NAME = REG_DEPT_NAME;
    }

    public String getREG_DOCT_CODE() {
        return REG_DOCT_CODE;
    }

    public void setREG_DOCT_CODE(String REG_DOCT_CODE) {
        this.REG_DOCT_CODE = REG_DOCT_CODE;
    }

    public String getREG_DOCT_NAME() {
        return REG_DOCT_NAME;
    }

    public void setREG_DOCT_NAME(String REG_DOCT_NAME) {
        this.REG_DOCT_NAME = REG_DOCT_NAME;
    }

    /**
     * Returns the fee text exactly as set, or null if it was never set, so callers must handle
     * null before parsing.
     */
    public String getREG_FEE() {
        return REG_FEE;
    }

    public void setREG_FEE(String REG_FEE) {
        this.REG_FEE = REG_FEE;
    }

    public String getBACKFLAG() {
        return BACKFLAG;
    }

    /**
     * Accepts any string; setting it does not clear or fill BACKDATE or the operator fields.
     */
    public void setBACKFLAG(String BACKFLAG) {
        this.BACKFLAG = BACKFLAG;
    }

    public String getBACKDATE() {
        return BACKDATE;
    }

    public void setBACKDATE(String BACKDATE) {
        this.BACKDATE = BACKDATE;
    }

    public String getBACKOPER_CODE() {
        return BACKOPER_CODE;
    }

    public void setBACKOPER_CODE(String BACKOPER_CODE) {
        this.BACKOPER_CODE = BACKOPER_CODE;
    }

    public String getBACKOPER_NAME() {
        return BACKOPER_NAME;
    }

    public void setBACKOPER_NAME(String BACKOPER_NAME) {
        this.BACKOPER_NAME = BACKOPER_NAME;
    }

    public String getVISI_STATE() {
        return VISI_STATE;
    }

    public void setVISI_STATE(String VISI_STATE) {
        this.VISI_STATE = VISI_STATE;
    }

    public String getSUBSEQ_FLAG() {
        return SUBSEQ_FLAG;
    }

    public void setSUBSEQ_FLAG(String SUBSEQ_FLAG) {
        this.SUBSEQ_FLAG = SUBSEQ_FLAG;
    }

    public String getORDER_FLAG() {
        return ORDER_FLAG;
    }

    public void setORDER_FLAG(String ORDER_FLAG) {
        this.ORDER_FLAG = ORDER_FLAG;
    }

    public String getEMERG_FLAG() {
        return EMERG_FLAG;
    }

    public void setEMERG_FLAG(String EMERG_FLAG) {
        this.EMERG_FLAG = EMERG_FLAG;
    }

    /**
     * Reads the same field as getREG_OR_INPATIENT_NUMBER, for callers that use the concrete class.
     */
    public String getREG_NUMBER() {
        return REG_NUMBER;
    }
}
