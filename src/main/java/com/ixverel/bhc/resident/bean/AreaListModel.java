/*
 * Holds one level of an area hierarchy: the AreaModel entries in list, the level number and the
 * isEnd flag. The setters do no checks. The class is Serializable, so every AreaModel in list must
 * be serializable too.
 */
package com.ixverel.bhc.resident.bean;

import com.ixverel.bhc.base.ahbean.AreaModel;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaListModel implements Serializable{
    private int isEnd;//0(否)，1(是)
    private int level;//地址的层级，1省，2市，3区县，4乡镇，5行政村
    private ArrayList<AreaModel> list;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public ArrayList<AreaModel> getList() {
        return list;
    }

    public void setList(ArrayList<AreaModel> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints list with ArrayList's own toString, so a null list shows as null.
        return "AreaListModel{" +
                "isEnd=" + isEnd +
                ", level=" + level +
                ", list=" + list +
                '}';
    }
}
