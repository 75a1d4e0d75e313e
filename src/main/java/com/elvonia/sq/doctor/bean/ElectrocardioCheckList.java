/*
 * Wraps a list of ElectrocardioCheckVo items with a separate count string; nothing ties count to
 * the list's size.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;
import java.util.List;

public class ElectrocardioCheckList {
    private String count;
    private ArrayList<ElectrocardioCheckVo> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, so edits to it change this object.
     */
    public ArrayList<ElectrocardioCheckVo> getList() {
        return list;
    }

    public void setList(ArrayList<ElectrocardioCheckVo> list) {
        this.list = list;
    }
}
