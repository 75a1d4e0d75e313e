/*
 * Holds only a name string, set and read through a plain getter and setter.
 */
package com.elvonia.sq.doctor.bean;

/**
 * 处方记录里的患者信息
 */
public class PrescriptionPatientInfoDetailVo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
