/*
 * Groups the ECG detail with the list of opened services. This type does not implement
 * Serializable, although its info part does.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;

/**
 * 功能：心电信息
 */

public class ElectrocardioVo {
    private ElectrocardioInfor info;
    private ArrayList<ElectrocardioService> open_service;

    /**
     * Returns the stored reference; both this and getOpen_service give null until set.
     */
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
