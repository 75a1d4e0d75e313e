/*
 * Holds a name with two ints, num and aid, both 0 until set, through plain getters and setters.
 */
package com.elvonia.sq.doctor.bean;

public class SysAge {
    private String name;
    private int num;
    private int aid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }
}
