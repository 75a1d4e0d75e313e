/*
 * Part of a doctor's ECG setup: hospital name, upper hospital, ylt_name and hospital
 * authorization, all strings. The type uses Java serialization.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

/**
 * 功能：医生心电图详细信息（部分）
 */

public class ElectrocardioInfor implements Serializable {
    private String hospital_name;
    private String sup_hospital;
    private String ylt_name;
    /**
     * Compared as text: "0", "1" or "2". A null or other value matches none of the three.
     */
    private String hospital_auth; // 医院授权情况;0=未授权，1=一般授权，2=独立授权
    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getSup_hospital() {
        return sup_hospital;
    }

    public void setSup_hospital(String sup_hospital) {
        this.sup_hospital = sup_hospital;
    }

    public String getYlt_name() {
        return ylt_name;
    }

    public void setYlt_name(String ylt_name) {
        this.ylt_name = ylt_name;
    }

    public String getHospital_auth() {
        return hospital_auth;
    }

    public void setHospital_auth(String hospital_auth) {
        this.hospital_auth = hospital_auth;
    }
}
