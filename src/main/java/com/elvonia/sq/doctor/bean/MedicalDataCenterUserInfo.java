/*
 * Holds personal details for one patient as nine private String fields with uppercase names, each
 * behind a getter and setter that keeps that spelling. Every value, including age and birth date,
 * stays as text, so a caller that needs a number or a date must parse it and handle a null or
 * badly formed value itself.
 */
package com.elvonia.sq.doctor.bean;

public class MedicalDataCenterUserInfo {
    /**
     * The accessors use the uppercase form, such as getNAME, so any code that matches accessors to
     * fields by name must use it too.
     */
    private String NAME;//姓名
    private String VISICARDNO;// 就诊卡号
    private String BIRTH_DATE;// 出生日期
    /**
     * Text with no check against BIRTH_DATE, so the two may disagree.
     */
    private String AGE;//年龄
    private String SEX_NAME;//姓别
    private String RH_NAME;// 血型，Rh
    private String ABO_NAME;// 血形，ABO值
    private String SEC_TYPE_NAME;// 病历号
    private String MEDICARDNO;//身份证号码

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getVISICARDNO() {
        return VISICARDNO;
    }

    public void setVISICARDNO(String VISICARDNO) {
        this.VISICARDNO = VISICARDNO;
    }

    public String getBIRTH_DATE() {
        return BIRTH_DATE;
    }

    public void setBIRTH_DATE(String BIRTH_DATE) {
        this.BIRTH_DATE = BIRTH_DATE;
    }

    public String getAGE() {
        return AGE;
    }

    public void setAGE(String AGE) {
        this.AGE = AGE;
    }

    public String getSEX_NAME() {
        return SEX_NAME;
    }

    public void setSEX_NAME(String SEX_NAME) {
        this.SEX_NAME = SEX_NAME;
    }

    public String getRH_NAME() {
        return RH_NAME;
    }

    public void setRH_NAME(String RH_NAME) {
        this.RH_NAME = RH_NAME;
    }

    public String getABO_NAME() {
        return ABO_NAME;
    }

    public void setABO_NAME(String ABO_NAME) {
        this.ABO_NAME = ABO_NAME;
    }

    public String getSEC_TYPE_NAME() {
        return SEC_TYPE_NAME;
    }

    public void setSEC_TYPE_NAME(String SEC_TYPE_NAME) {
        this.SEC_TYPE_NAME = SEC_TYPE_NAME;
    }

    public String getMEDICARDNO() {
        return MEDICARDNO;
    }

    public void setMEDICARDNO(String MEDICARDNO) {
        this.MEDICARDNO = MEDICARDNO;
    }
}
