/*
 * One check report entry: diagnosis status, report id, check time, patient name, ID number and a
 * page link, all kept as strings with plain getters and setters. The type uses Java serialization,
 * so every field is written out with the object.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

/**
 * 功能：检测报告
 */
public class ElectrocardioCheckVo implements Serializable{
    /**
     * The status is text, so it is tested with string equality; for example
     * "0".equals(getDiagnosis_status()) means the report still waits for diagnosis.
     */
    private String diagnosis_status;//0等待诊断 1诊断完毕
    private String checkreport_id;
    private String created_at;// 检测时间
    private String patient_name;// 病人姓名
    private String patient_idcard;//身份证号
    /**
     * Link to a page for the report. It is stored as given and not checked.
     */
    private String h5_url;

    public String getDiagnosis_status() {
        return diagnosis_status;
    }

    public void setDiagnosis_status(String diagnosis_status) {
        this.diagnosis_status = diagnosis_status;
    }

    public String getCheckreport_id() {
        return checkreport_id;
    }

    public void setCheckreport_id(String checkreport_id) {
        this.checkreport_id = checkreport_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getPatient_idcard() {
        return patient_idcard;
    }

    public void setPatient_idcard(String patient_idcard) {
        this.patient_idcard = patient_idcard;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }
}
