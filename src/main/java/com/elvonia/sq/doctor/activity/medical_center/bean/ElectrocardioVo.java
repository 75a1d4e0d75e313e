/*
 * Pairs one ElectrocardioInfor with a list of ElectrocardioService entries kept under
 * open_service. Unlike ElectrocardioInfor it does not implement Serializable, and both references
 * stay null until their setters run.
 */
package com.elvonia.sq.doctor.activity.medical_center.bean;

import com.elvonia.sq.doctor.bean.ElectrocardioService;

import java.util.ArrayList;

public class ElectrocardioVo {

    private ElectrocardioInfor info;
    private ArrayList<ElectrocardioService> open_service;

    public ElectrocardioInfor getInfo() {
        return info;
    }

    public void setInfo(ElectrocardioInfor info) {
        this.info = info;
    }

    public ArrayList<ElectrocardioService> getOpen_service() {
        return open_service;
    }

    public void setOpen_service(ArrayList<ElectrocardioService> open_service) {
        this.open_service = open_service;
    }
}
