/*
 * Wraps a list of DrugInforVo entries together with an int remaintime and a text status.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;

public class DrugListVo {
    private int remaintime;
    private String status;
    private ArrayList<DrugInforVo> info;

    public int getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(int remaintime) {
        this.remaintime = remaintime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     * It is null until set.
     */
    public ArrayList<DrugInforVo> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<DrugInforVo> info) {
        this.info = info;
    }
}
