/*
 * One income entry: a check type, report id, patient name, diagnosis time, paid amount, income
 * amount and settlement status, all strings with plain getters and setters. Amounts stay text, so
 * any sum or comparison has to parse them first. The type uses Java serialization.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

/**
 * 功能：收入
 */
public class ElectrocardioIcomeVo implements Serializable{
    /**
     * Compared as text: "1" is a completed check and "2" a maintenance fee. Any other value
     * matches neither case.
     */
    private String check_type;// 1检测患者完成某项检测 2检测维护费
    private String checkreport_id;// 心脏监护报告id

    private String patient_name;

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    private String diagnosis_time;//诊断时间
    /**
     * Kept as text in the given format. Parsing with BigDecimal keeps decimal amounts exact, while
     * float or double parsing can round them.
     */
    private String pay_money;//支付金额
    private String statement_money;//收入
    /**
     * Free text rather than a code, so any logic on it has to match the exact strings.
     */
    private String statement_status;// 结算状态：提及处理中 ，已结算（结算成功后），结算中（T+1 次日结算转台），匹配医生中（无匹配到医生）

    public String getCheck_type() {
        return check_type;
    }

    public void setCheck_type(String check_type) {
        this.check_type = check_type;
    }

    public String getCheckreport_id() {
        return checkreport_id;
    }

    public void setCheckreport_id(String checkreport_id) {
        this.checkreport_id = checkreport_id;
    }

    public String getDiagnosis_time() {
        return diagnosis_time;
    }

    public void setDiagnosis_time(String diagnosis_time) {
        this.diagnosis_time = diagnosis_time;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getStatement_money() {
        return statement_money;
    }

    public void setStatement_money(String statement_money) {
        this.statement_money = statement_money;
    }

    public String getStatement_status() {
        return statement_status;
    }

    public void setStatement_status(String statement_status) {
        this.statement_status = statement_status;
    }
}
