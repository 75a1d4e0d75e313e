/*
 * One level of a region list: the level number, an isEnd flag and the AreaModel entries at that
 * level. It uses Java serialization, so AreaModel must also be Serializable; otherwise writing a
 * non-empty list throws NotSerializableException.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：省市数据list
 */

public class AreaListModel implements Serializable {
    private int level; //1：省、直辖市、自治区；2：市；3：县区
    private int isEnd;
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

    /**
     * Prints the list through ArrayList.toString, which calls toString on each AreaModel. A null
     * list prints as null.
     */
    @Override
    public String toString() {
        return "AreaListModel{" +
                "isEnd=" + isEnd +
                ", level=" + level +
                ", list=" + list +
                '}';
    }
}
