/*
 * Serializable record of one settled check: check type, report id, diagnosis time, patient name,
 * paid amount, settlement amount and settlement status. All values are Strings that are stored and
 * returned as given, so amounts have no numeric type here and any parsing or formatting falls to
 * the caller.
 */
package com.elvonia.sq.doctor.activity.medical_center.bean;

import java.io.Serializable;

public class ElectrocardioIcomeVo implements Serializable {
    private String check_type;
    private String checkreport_id;
    private String diagnosis_time;
    private String patient_name;
    /**
     * Amounts are text here, unlike the int total in ElectrocardioIcomeList, so summing entries
     * means parsing them first.
     */
    private String pay_money;
    private String statement_money;//结算金额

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

    /**
     * Declared after its accessors; where a field sits in the class body does not change how the
     * getter and setter reach it.
     */
    private String statement_status;//结算状态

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

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }


}
