/*
 * Holds one outpatient visit record as a plain data object: every column, including the DATETIME
 * ones, is kept as a String field with a getter and a setter that copy values in and out
 * unchanged, with no parsing, defaults or checks. Field and accessor names copy the upper-case
 * column names, which the trailing field comments list with their types and widths, so a rename on
 * one side should be made on the other. The record joins the InpatientRegNum abstraction by
 * reporting REG_NUMBER through getREG_OR_INPATIENT_NUMBER. That lets code written against the
 * interface read this visit's registration number without knowing the concrete type.
 */
package com.elvonia.sq.doctor.activity.yunyi.bean;

/**
 * 门诊就诊信息
 */
public class OutpatientsBean implements InpatientRegNum{
    /**
     * 系统编号
     */
    private String ORG_CODE;//	ORG_CODE	VARCHAR(10)	系统编号
    /**
     * 系统名称
     */
    private String ORG_NAME;//	ORG_NAME	VARCHAR(50)	系统名称
    /**
     * 挂号编号
     */
    private String REG_NUMBER;//	REG_NUMBER	VARCHAR(25)	挂号编号
    /**
     * 就诊卡号
     */
    private String VISICARDNO;//	VISICARDNO	VARCHAR(25)	就诊卡号
    /**
     * 门诊号
     */
    private String OUTMEDI_CARDNO;//	OUTMEDI_CARDNO	VARCHAR(25)	门诊号
    /**
     * 病人姓名
     */
    private String PATIENT_NAME;//	PATIENT_NAME	VARCHAR(50)	病人姓名
    /**
     * 性别编码
     */
    private String SEX_CODE;//	SEX_CODE	VARCHAR(5)	性别编码
    /**
     * 性别
     */
    private String SEX_NAME;//	SEX_NAME	VARCHAR(15)	性别
    /**
     * 出生日期
     */
    private String BIRTHDATE;//	BIRTHDATE	DATETIME	出生日期
    /**
     * 挂号类别
     */
    private String REG_TYPE;//	REG_TYPE	VARCHAR(50)	挂号类别
    /**
     * 挂号费名称
     */
    private String REG_NAME;//	REG_NAME	VARCHAR(50)	挂号费名称
    /**
     * 就诊科别子科编码
     */
    private String VISI_DEPT_SUBCODE;//	VISI_DEPT_SUBCODE	VARCHAR(10)	就诊科别子科编码
    /**
     * 就诊科别编码
     */
    private String VISI_DEPT_CODE;//	VISI_DEPT_CODE	VARCHAR(10)	就诊科别编码
    /**
     * 就诊科别名称
     */
    private String VISI_DEPT_NAME;//	VISI_DEPT_NAME	VARCHAR(50)	就诊科别名称
    /**
     * 就诊医生编码
     */
    private String VISI_DOCT_CODE;//	VISI_DOCT_CODE	VARCHAR(10)	就诊医生编码
    /**
     * 就诊医生名称
     */
    private String VISI_DOCT_NAME;//	VISI_DOCT_NAME	VARCHAR(50)	就诊医生名称
    /**
     * 就诊日期
     */
    private String VISI_DATE;//	VISI_DATE	DATETIME	就诊日期
    /**
     * 主诊断编码
     */
    private String PRI_DIAG_CODE;//	PRI_DIAG_CODE	VARCHAR(20)	主诊断编码
    /**
     * 主诊断名称
     */
    private String PRI_DIAG_NAME;//	PRI_DIAG_NAME	VARCHAR(100)	主诊断名称
    /**
     * 次诊断编码
     */
    private String OTH_DIAG_CODE;//	OTH_DIAG_CODE	VARCHAR(20)	次诊断编码
    /**
     * 次诊断名称
     */
    private String OTH_DIAG_NAME;//	OTH_DIAG_NAME	VARCHAR(100)	次诊断名称
    /**
     * 其它诊断1编码
     */
    private String OTH_DIAG1_CODE;//    OTH_DIAG1_CODE	VARCHAR(20)	其它诊断1编码
    /**
     * 其它诊断1名称
     */
    private String OTH_DIAG1_NAME;//	OTH_DIAG1_NAME	VARCHAR(100)	其它诊断1名称
    /**
     * 其它诊断2编码
     */
    private String OTH_DIAG2_CODE;//	OTH_DIAG2_CODE	VARCHAR(20)	其它诊断2编码
    /**
     * 其它诊断2名称
     */
    private String OTH_DIAG2_NAME;//	OTH_DIAG2_NAME	VARCHAR(100)	其它诊断2名称
    /**
     * 其它诊断3编码
     */
    private String OTH_DIAG3_CODE;//	OTH_DIAG3_CODE	VARCHAR(20)	其它诊断3编码
    /**
     * 其它诊断3名称
     */
    private String OTH_DIAG3_NAME;//	OTH_DIAG3_NAME	VARCHAR(100)	其它诊断3名称
    /**
     * 其它诊断4编码
     */
    private String OTH_DIAG4_CODE;//	OTH_DIAG4_CODE	VARCHAR(20)	其它诊断4编码
    /**
     * 其它诊断4名称
     */
    private String OTH_DIAG4_NAME;//	OTH_DIAG4_NAME	VARCHAR(100)	其它诊断4名称
    /**
     * 传染病标志,是“Y”,否“N”
     */
    private String SUBVISI_FLAG;//	SUBVISI_FLAG	CHAR(1)	传染病标志,是“Y”,否“N”
    /**
     * 发热标志,是“Y”,否“N”
     */
    private String FEVER_FLAG;//	FEVER_FLAG	CHAR(1)	发热标志,是“Y”,否“N”

    /**
     * 院感标志,是“Y”,否“N”
     */
    private String INFECT_FLAG;//	INFECT_FLAG	CHAR(1)	院感标志,是“Y”,否“N”
    /**
     * 婴幼儿标识,是“Y”,否“N”
     */
    private String BABAY_FLAG;//	BABAY_FLAG	CHAR(1)	婴幼儿标识,是“Y”,否“N”

    /**
     * Every getter in this class returns the field exactly as last set, and null if it was never
     * set, because no field is initialised.
     */
    public String getORG_CODE() {
        return ORG_CODE;
    }

    /**
     * Stores the value as given with no trimming or length check, even though the column is
     * VARCHAR(10); the setters below behave the same way.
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

    /**
     * Satisfies InpatientRegNum by returning REG_NUMBER, the same field getREG_NUMBER reads, so
     * both report one value; there is no separate setter under this name.
     */
    @Override
    public String getREG_OR_INPATIENT_NUMBER() {
        return REG_NUMBER;
    }

    /**
     * This is the only writer of REG_NUMBER, so it sets the value seen through both getREG_NUMBER
     * and getREG_OR_INPATIENT_NUMBER.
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

    /**
     * OUTMEDI_CARDNO is stored apart from VISICARDNO, and nothing keeps the two in step; setting
     * one leaves the other unchanged.
     */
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

    /**
     * BIRTHDATE backs a DATETIME column but is held as text, so its format is whatever the caller
     * supplied, and any date comparison must parse it first.
     */
    public String getBIRTHDATE() {
        return BIRTHDATE;
    }

    public void setBIRTHDATE(String BIRTHDATE) {
        this.BIRTHDATE = BIRTHDATE;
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

    public String getVISI_DEPT_SUBCODE() {
        return VISI_DEPT_SUBCODE;
    }

    public void setVISI_DEPT_SUBCODE(String VISI_DEPT_SUBCODE) {
        this.VISI_DEPT_SUBCODE = VISI_DEPT_SUBCODE;
    }

    public String getVISI_DEPT_CODE() {
        return VISI_DEPT_CODE;
    }

    public void setVISI_DEPT_CODE(String VISI_DEPT_CODE) {
        this.VISI_DEPT_CODE = VISI_DEPT_CODE;
    }

    public String getVISI_DEPT_NAME() {
        return VISI_DEPT_NAME;
    }

    public void setVISI_DEPT_NAME(String VISI_DEPT_NAME) {
        this.VISI_DEPT_NAME = VISI_DEPT_NAME;
    }

    public String getVISI_DOCT_CODE() {
        return VISI_DOCT_CODE;
    }

    public void setVISI_DOCT_CODE(String VISI_DOCT_CODE) {
        this.VISI_DOCT_CODE = VISI_DOCT_CODE;
    }

    public String getVISI_DOCT_NAME() {
        return VISI_DOCT_NAME;
    }

    public void setVISI_DOCT_NAME(String VISI_DOCT_NAME) {
        this.VISI_DOCT_NAME = VISI_DOCT_NAME;
    }

    /**
     * VISI_DATE is unparsed text in the same way as BIRTHDATE, so ordering visits by this string
     * sorts by characters, not by time.
     */
    public String getVISI_DATE() {
        return VISI_DATE;
    }

    public void setVISI_DATE(String VISI_DATE) {
        this.VISI_DATE = VISI_DATE;
    }

    /**
     * The primary diagnosis code and name are separate fields with separate setters, so a caller
     * that changes the code must also set the matching name.
     */
    public String getPRI_DIAG_CODE() {
        return PRI_DIAG_CODE;
    }

    public void setPRI_DIAG_CODE(String PRI_DIAG_CODE) {
        this.PRI_DIAG_CODE = PRI_DIAG_CODE;
    }

    public String getPRI_DIAG_NAME() {
        return PRI_DIAG_NAME;
    }

    public void setPRI_DIAG_NAME(String PRI_DIAG_NAME) {
        this.PRI_DIAG_NAME = PRI_DIAG_NAME;
    }

    /**
     * Diagnosis slots are fixed: besides the primary there are OTH_DIAG plus OTH_DIAG1 to
     * OTH_DIAG4, five more code/name pairs, so a sixth diagnosis would need a new field pair and
     * accessors.
     */
    public String getOTH_DIAG_CODE() {
        return OTH_DIAG_CODE;
    }

    public void setOTH_DIAG_CODE(String OTH_DIAG_CODE) {
        this.OTH_DIAG_CODE = OTH_DIAG_CODE;
    }

    public String getOTH_DIAG_NAME() {
        return OTH_DIAG_NAME;
    }

    public void setOTH_DIAG_NAME(String OTH_DIAG_NAME) {
        this.OTH_DIAG_NAME = OTH_DIAG_NAME;
    }

    public String getOTH_DIAG1_CODE() {
        return OTH_DIAG1_CODE;
    }

    public void setOTH_DIAG1_CODE(String OTH_DIAG1_CODE) {
        this.OTH_DIAG1_CODE = OTH_DIAG1_CODE;
    }

    public String getOTH_DIAG1_NAME() {
        return OTH_DIAG1_NAME;
    }

    public void setOTH_DIAG1_NAME(String OTH_DIAG1_NAME) {
        this.OTH_DIAG1_NAME = OTH_DIAG1_NAME;
    }

    public String getOTH_DIAG2_CODE() {
        return OTH_DIAG2_CODE;
    }

    public void setOTH_DIAG2_CODE(String OTH_DIAG2_CODE) {
        this.OTH_DIAG2_CODE = OTH_DIAG2_CODE;
    }

    public String getOTH_DIAG2_NAME() {
        return OTH_DIAG2_NAME;
    }

    public void setOTH_DIAG2_NAME(String OTH_DIAG2_NAME) {
        this.OTH_DIAG2_NAME = OTH_DIAG2_NAME;
    }

    public String getOTH_DIAG3_CODE() {
        return OTH_DIAG3_CODE;
    }

    public void setOTH_DIAG3_CODE(String OTH_DIAG3_CODE) {
        this.OTH_DIAG3_CODE = OTH_DIAG3_CODE;
    }

    public String getOTH_DIAG3_NAME() {
        return OTH_DIAG3_NAME;
    }

    public void setOTH_DIAG3_NAME(String OTH_DIAG3_NAME) {
        this.OTH_DIAG3_NAME = OTH_DIAG3_NAME;
    }

    public String getOTH_DIAG4_CODE() {
        return OTH_DIAG4_CODE;
    }

    public void setOTH_DIAG4_CODE(String OTH_DIAG4_CODE) {
        this.OTH_DIAG4_CODE = OTH_DIAG4_CODE;
    }

    public String getOTH_DIAG4_NAME() {
        return OTH_DIAG4_NAME;
    }

    public void setOTH_DIAG4_NAME(String OTH_DIAG4_NAME) {
        this.OTH_DIAG4_NAME = OTH_DIAG4_NAME;
    }

    /**
     * The field comment expects "Y" or "N", but the setter takes any string, including null or
     * lower case; code that tests this flag should decide how it treats such values.
     */
    public String getSUBVISI_FLAG() {
        return SUBVISI_FLAG;
    }

    public void setSUBVISI_FLAG(String SUBVISI_FLAG) {
        this.SUBVISI_FLAG = SUBVISI_FLAG;
    }

    public String getFEVER_FLAG() {
        return FEVER_FLAG;
    }

    public void setFEVER_FLAG(String FEVER_FLAG) {
        this.FEVER_FLAG = FEVER_FLAG;
    }

    /**
     * INFECT_FLAG follows the same "Y"/"N" convention with no enforcement, so a null here is
     * neither yes nor no.
     */
    public String getINFECT_FLAG() {
        return INFECT_FLAG;
    }

    public void setINFECT_FLAG(String INFECT_FLAG) {
        this.INFECT_FLAG = INFECT_FLAG;
    }

    /**
     * BABAY_FLAG is spelt as it stands in the column name; its accessors keep that spelling, and
     * it takes "Y"/"N" by convention only.
     */
    public String getBABAY_FLAG() {
        return BABAY_FLAG;
    }

    public void setBABAY_FLAG(String BABAY_FLAG) {
        this.BABAY_FLAG = BABAY_FLAG;
    }


    /**
     * Returns the same REG_NUMBER field as getREG_OR_INPATIENT_NUMBER, for callers that hold the
     * concrete class rather than the interface.
     */
    public String getREG_NUMBER() {
        return REG_NUMBER;
    }

}
