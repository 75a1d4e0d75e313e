/*
 * Holds one inpatient record as plain string fields, each with a getter and setter. It covers
 * admission identifiers, department and bed location, patient details, free-text clinical notes
 * and the doctors' names. Its identifier is reported through InpatientRegNum using
 * INPATIENT_NUMBER. Nothing is parsed or checked: ages, counts and dates are strings, any field
 * not yet set is null, and setters may be called in any order.
 */
package com.elvonia.sq.doctor.activity.yunyi.bean;

/**
 * 入院病程记录 实体类
 */
public class InitialDeseaseRecord implements InpatientRegNum {

    private String  ORG_CODE;
    private String  ORG_NAME;
    // 住院号
    private String  INPATIENT_NO;
    // 住院流水号
    private String  INPATIENT_NUMBER;
    private String  VISICARDNO;        // 就诊卡号
    private String  CASE_NO;         // 病历号
    /**
     * The admission count is a string, so a value such as "3" is not treated as a number here;
     * callers must convert it before doing arithmetic or numeric comparison.
     */
    private String  INTIMES;         // 住院次数
    private String  INPAT_FORM_NO;      // 住院单号
    private String  DEPT_CODE;         // 科别编码
    private String  DEPT_NAME;         // 科别名称
    private String  WARD_NAME;         // 病区名称
    private String  DEPT_ROOM;         // 科室房间
    private String  BED_NO;           // 床位编号
    private String  OPERATION_RECORD_TIME;
    private String  PATIENT_NAME;
    private String  SEX_CODE;
    /**
     * Age is split into AGE_YEAR and AGE_MONTH, both strings. Nothing derives them from BIRTHDATE
     * or checks that they agree with it.
     */
    private String  AGE_YEAR;
    private String  AGE_MONTH;
    /**
     * The narrative fields from CHIEF_COMPLAINTS through THERAPEUTIC_PRINCIPLES are free text, and
     * no length or content limit is imposed here.
     */
    private String  CHIEF_COMPLAINTS;   // 主诉
    private String  CASE_CHARACTE;      // 病例特点
    private String  TCM_OBSERVE;        // 中医观察
    private String  DIAGNOSIS_BASIS;    // 诊断依据
    private String  DIAG_TREAT_PLAN;    // 诊疗计划
    private String  THERAPEUTIC_PRINCIPLES;// 治疗原则和依据
    private String  RESIDENT_DOCTOR_NAME;// 住院医生名字
    private String  SUPERIOR_PHYSICIAN_NAME;
    private String  NOTES;
    private String  BIRTHDATE;
    private String  DOCTEXT;
    private String  SEX_NAME;
    
    /**
     * Stored and returned as given, handled the same way as the fields above even though it is
     * declared apart from them.
     */
    private String LAST_DATE;

   

    public String getLAST_DATE() {
        return LAST_DATE;
    }

    /**
     * The unqualified assignment writes the field only because the parameter name differs in case
     * from LAST_DATE. Renaming the parameter to LAST_DATE would make it assign to itself and
     * silently drop the value.
     */
    public void setLAST_DATE(String lAST_DATE) {
        LAST_DATE = lAST_DATE;
    }

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public void setORG_CODE(String value) {
        this.ORG_CODE = value;
    }

    public String getINPATIENT_NO() {
        return INPATIENT_NO;
    }

    public void setINPATIENT_NO(String value) {
        this.INPATIENT_NO = value;
    }

    public String getINPATIENT_NUMBER() {
        return INPATIENT_NUMBER;
    }

    /**
     * INPATIENT_NO and INPATIENT_NUMBER are separate fields with separate setters, and only
     * INPATIENT_NUMBER is returned here. Filling INPATIENT_NO alone therefore leaves this method
     * returning null.
     */
    @Override
    public String getREG_OR_INPATIENT_NUMBER() {
        return INPATIENT_NUMBER;
    }
    
    /**
     * Changes what both getINPATIENT_NUMBER and getREG_OR_INPATIENT_NUMBER return. For example,
     * setINPATIENT_NUMBER("A7") makes both return "A7", while INPATIENT_NO keeps whatever it held.
     */
    public void setINPATIENT_NUMBER(String value) {
        this.INPATIENT_NUMBER = value;
    }

    public String getVISICARDNO() {
        return VISICARDNO;
    }

    public void setVISICARDNO(String value) {
        this.VISICARDNO = value;
    }

    public String getCASE_NO() {
        return CASE_NO;
    }

    public void setCASE_NO(String value) {
        this.CASE_NO = value;
    }

    public String getINTIMES() {
        return INTIMES;
    }

    public void setINTIMES(String value) {
        this.INTIMES = value;
    }

    public String getINPAT_FORM_NO() {
        return INPAT_FORM_NO;
    }

    public void setINPAT_FORM_NO(String value) {
        this.INPAT_FORM_NO = value;
    }

    public String getDEPT_CODE() {
        return DEPT_CODE;
    }

    public void setDEPT_CODE(String value) {
        this.DEPT_CODE = value;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String value) {
        this.DEPT_NAME = value;
    }

    public String getWARD_NAME() {
        return WARD_NAME;
    }

    public void setWARD_NAME(String value) {
        this.WARD_NAME = value;
    }

    public String getDEPT_ROOM() {
        return DEPT_ROOM;
    }

    public void setDEPT_ROOM(String value) {
        this.DEPT_ROOM = value;
    }

    public String getBED_NO() {
        return BED_NO;
    }

    public void setBED_NO(String value) {
        this.BED_NO = value;
    }

    public String getOPERATION_RECORD_TIME() {
        return OPERATION_RECORD_TIME;
    }

    public void setOPERATION_RECORD_TIME(String value) {
        this.OPERATION_RECORD_TIME = value;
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

    public String getAGE_YEAR() {
        return AGE_YEAR;
    }

    public void setAGE_YEAR(String value) {
        this.AGE_YEAR = value;
    }

    public String getAGE_MONTH() {
        return AGE_MONTH;
    }

    public void setAGE_MONTH(String value) {
        this.AGE_MONTH = value;
    }

    public String getCHIEF_COMPLAINTS() {
        return CHIEF_COMPLAINTS;
    }

    public void setCHIEF_COMPLAINTS(String value) {
        this.CHIEF_COMPLAINTS = value;
    }

    public String getCASE_CHARACTE() {
        return CASE_CHARACTE;
    }

    public void setCASE_CHARACTE(String value) {
        this.CASE_CHARACTE = value;
    }

    public String getTCM_OBSERVE() {
        return TCM_OBSERVE;
    }

    public void setTCM_OBSERVE(String value) {
        this.TCM_OBSERVE = value;
    }

    public String getDIAGNOSIS_BASIS() {
        return DIAGNOSIS_BASIS;
    }

    public void setDIAGNOSIS_BASIS(String value) {
        this.DIAGNOSIS_BASIS = value;
    }

    public String getDIAG_TREAT_PLAN() {
        return DIAG_TREAT_PLAN;
    }

    public void setDIAG_TREAT_PLAN(String value) {
        this.DIAG_TREAT_PLAN = value;
    }

    public String getTHERAPEUTIC_PRINCIPLES() {
        return THERAPEUTIC_PRINCIPLES;
    }

    public void setTHERAPEUTIC_PRINCIPLES(String value) {
        this.THERAPEUTIC_PRINCIPLES = value;
    }

    public String getRESIDENT_DOCTOR_NAME() {
        return RESIDENT_DOCTOR_NAME;
    }

    public void setRESIDENT_DOCTOR_NAME(String value) {
        this.RESIDENT_DOCTOR_NAME = value;
    }

    public String getSUPERIOR_PHYSICIAN_NAME() {
        return SUPERIOR_PHYSICIAN_NAME;
    }

    public void setSUPERIOR_PHYSICIAN_NAME(String value) {
        this.SUPERIOR_PHYSICIAN_NAME = value;
    }

    public String getNOTES() {
        return NOTES;
    }

    public void setNOTES(String value) {
        this.NOTES = value;
    }

    public String getORG_NAME() {
        return ORG_NAME;
    }

    /**
     * Like setLAST_DATE, this assigns without this., which works only while the parameter name
     * orgName differs from the field ORG_NAME.
     */
    public void setORG_NAME(String orgName) {
        ORG_NAME = orgName;
    }

    public String getSEX_NAME() {
        return SEX_NAME;
    }

    /**
     * Relies on the parameter sexName not shadowing SEX_NAME, since the assignment omits this.;
     * nothing ties this value to SEX_CODE.
     */
    public void setSEX_NAME(String sexName) {
        SEX_NAME = sexName;
    }

    public String getDOCTEXT() {
        return DOCTEXT;
    }

    /**
     * The same unqualified assignment pattern: it reaches the field only because doctext and
     * DOCTEXT differ in case.
     */
    public void setDOCTEXT(String doctext) {
        DOCTEXT = doctext;
    }

    /**
     * The parameter b does not shadow BIRTHDATE, so the bare assignment reaches the field. The
     * value is kept as a string with no date check, and this setter being declared before its
     * getter has no effect.
     */
    public void setBIRTHDATE(String b){  
        BIRTHDATE = b;
    }
    
    public String getBIRTHDATE(){
        return BIRTHDATE;
    }
}
