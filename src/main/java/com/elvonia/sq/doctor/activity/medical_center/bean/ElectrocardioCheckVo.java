/*
 * Plain serializable record of one check report: report id, creation time, diagnosis status,
 * patient name, patient id card and a page address, all held as Strings. Each getter and setter
 * stores or returns the value unchanged, with no checks, so any field stays null until it is set.
 */
package com.elvonia.sq.doctor.activity.medical_center.bean;

import java.io.Serializable;

/**
 * Serializable lets the record go through Java serialization, and since every field is a String,
 * no member needs special handling.
 */
public class ElectrocardioCheckVo implements Serializable{
   private String checkreport_id;
   private String created_at;
   private String diagnosis_status;

    public String getDiagnosis_status() {
        return diagnosis_status;
    }


    public void setDiagnosis_status(String diagnosis_status) {
        this.diagnosis_status = diagnosis_status;
    }

    private String patient_name;
   private String patient_idcard;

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

    private String h5_url;
}
